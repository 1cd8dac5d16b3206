package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Feedback
 */
public class Feedback {
    /**
     * A feedback message. It has the same JSON shape as Conversation, with publish_time held as an
     * int.
     */
    @JsonField(name = "id")
    public int id;

    /**
     * 消息类型
     */
    @JsonField(name = "type")
    public int type;

    @JsonField(name = "author")
    public User author;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "publish_time")
    public int publishTime;
}
