package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * One entry in a conversation. publishTime is an int here, while Detail keeps it as a long.
 */
public class Conversation {
    @JsonField(name = "id")
    public int id;

    //消息类型
    @JsonField(name = "type")
    public int messageType;

    @JsonField(name = "author")
    public User author;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "publish_time")
    public int publishTime;
}
