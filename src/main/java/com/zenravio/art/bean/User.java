package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * 用户
 */
public class User implements Serializable {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "nickname")
    public String nickname;

    /**
     * 头像地址
     */
    @JsonField(name = "icon")
    public String avatar;

    @JsonField(name = "is_auth")
    public int isAuth;

    @JsonField(name = "auth_name")
    public String authName;

    @JsonField(name = "detail")
    public UserDetail detail;

    @JsonField(name = "share_url")
    public String shareUrl;

    /**
     * 登录凭证，随每个请求发送
     */
    @JsonField(name = "token")
    public String token;
}
