/*
 * Account data filled by Gson from the JSON names in the annotations. It implements Serializable
 * so a User can be stored or passed whole. isAuth stays a raw int with no boolean accessor.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * 用户
 */
public class User implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("nickname")
    public String nickname;

    /**
     * 头像地址
     */
    @SerializedName("icon")
    public String avatar;

    @SerializedName("is_auth")
    public int isAuth;

    @SerializedName("auth_name")
    public String authName;

    @SerializedName("detail")
    public UserDetail detail;

    @SerializedName("share_url")
    public String shareUrl;

    /**
     * 登录凭证，随每个请求发送
     */
    @SerializedName("token")
    public String token;
}
