/*
 * Gson-mapped page of conversations for one artwork: a total count, the artwork and the items
 * list.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;


public class PersonalMessage {

    /**
     * 对话消息总数
     */
    @SerializedName("count")
    public int count;

    @SerializedName("artwork")
    public Artwork artwork;

    /**
     * 列表
     */
    @SerializedName("items")
    public List<Conversation> communications;
}
