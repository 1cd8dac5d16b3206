/*
 * Gson wrapper holding one content string read from JSON.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseString {
    /**
     * 反馈的内容
     */
    @SerializedName("content")
    public String content;
}
