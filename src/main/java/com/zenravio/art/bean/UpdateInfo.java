package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Update prompt with a title, a description and a link.
 */
public class UpdateInfo {
    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;

    /**
     * 描述
     */
    @JsonField(name = "desc")
    public String desc;

    /**
     * 链接地址
     */
    @JsonField(name = "url")
    public String url;

}
