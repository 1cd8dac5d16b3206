package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Message
 */
public class Message {
    @JsonField(name = "id")
    public int id;

    //消息类型
    @JsonField(name = "msg_type")
    public int messageType;

    @JsonField(name = "artwork_id")
    public int artworkId;

    @JsonField(name = "sender")
    public User sender;

    @JsonField(name = "cover")
    public Image cover;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "seller")
    public int sellerId;

    /**
     * Create time is kept as an int, so it must fit in 32 bits, for example a value in seconds.
     */
    @JsonField(name = "create_time")
    public int message_timestamp;
}
