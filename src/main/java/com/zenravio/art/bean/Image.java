package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * 图片
 */
public class Image implements Serializable {

    /**
     * 图片地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 宽度
     */
    @SerializedName("width")
    public int width;

    /**
     * 高度
     */
    @SerializedName("height")
    public int height;
}
