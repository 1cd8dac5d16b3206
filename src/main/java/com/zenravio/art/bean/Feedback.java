/*
 * Gson-mapped feedback message with id, type, author, content and an int publish time; it has the
 * same fields as Conversation.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Feedback
 */
public class Feedback {
    @SerializedName("id")
    public int id;

    /**
     * 消息类型
     */
    @SerializedName("type")
    public int type;

    @SerializedName("author")
    public User author;

    @SerializedName("content")
    public String content;

    @SerializedName("publish_time")
    public int publishTime;
}
