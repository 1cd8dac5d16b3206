/*
 * Gson-mapped message about an artwork, holding the message type, artwork id, sender, cover image,
 * content, seller id and an int creation time. The JSON key seller maps to sellerId.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Message
 */
public class Message {
    @SerializedName("id")
    public int id;

    //消息类型
    @SerializedName("msg_type")
    public int messageType;

    @SerializedName("artwork_id")
    public int artworkId;

    @SerializedName("sender")
    public User sender;

    @SerializedName("cover")
    public Image cover;

    @SerializedName("content")
    public String content;

    @SerializedName("seller")
    public int sellerId;

    @SerializedName("create_time")
    public int message_timestamp;
}
