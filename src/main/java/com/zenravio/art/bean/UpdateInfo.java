/*
 * Gson-mapped update notice with a title, a description read from desc, and a url, all strings.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 描述
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 链接地址
     */
    @SerializedName("url")
    public String url;

}
