package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Wraps a single content string returned by the server.
 */
public class ResponseString {
    /**
     * 反馈的内容
     */
    @JsonField(name = "content")
    public String content;
}
