package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * Artist
 */
public class Artist implements Serializable {

    /**
     * 艺术家ID
     */
    @SerializedName("id")
    public int id;

    /**
     * 艺术家名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 艺术家简述
     */
    @SerializedName("content")
    public String content;

    /**
     * 头像
     */
    @SerializedName("icon")
    public String avatar;

    /**
     * 艺术家H5地址, 分享时用到
     */
    @SerializedName("share_url")
    public String shareUrl;
}
