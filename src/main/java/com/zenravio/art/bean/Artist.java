package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * Artist
 */
public class Artist implements Serializable {

    /**
     * 艺术家ID
     */
    @JsonField(name = "id")
    public int id;

    /**
     * 艺术家名称
     */
    @JsonField(name = "name")
    public String name;

    /**
     * 艺术家简述
     */
    @JsonField(name = "content")
    public String content;

    /**
     * 头像
     */
    @JsonField(name = "icon")
    public String avatar;

    /**
     * 艺术家H5地址, 分享时用到
     */
    @JsonField(name = "share_url")
    public String shareUrl;
}
