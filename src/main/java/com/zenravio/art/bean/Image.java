package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * 图片
 */
public class Image implements Serializable {

    /**
     * 图片地址
     */
    @JsonField(name = "url")
    public String url;

    /**
     * 宽度
     */
    @JsonField(name = "width")
    public int width;

    /**
     * 高度
     */
    @JsonField(name = "height")
    public int height;
}
