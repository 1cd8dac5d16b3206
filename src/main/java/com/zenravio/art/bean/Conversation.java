/*
 * Gson-mapped conversation entry with id, message type, author, content and an int publish time;
 * PersonalMessage lists these entries.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class Conversation {
    @SerializedName("id")
    public int id;

    //消息类型
    @SerializedName("type")
    public int messageType;

    @SerializedName("author")
    public User author;

    @SerializedName("content")
    public String content;

    @SerializedName("publish_time")
    public int publishTime;
}
