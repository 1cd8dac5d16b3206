package com.zenravio.art.bean;

import java.util.List;

import unnamed.JsonField;

/**
 * One page of conversation entries about a single artwork. count is the total, not the size of the
 * list.
 */
public class PersonalMessage {

    /**
     * 对话消息总数
     */
    @JsonField(name = "count")
    public int count;

    @JsonField(name = "artwork")
    public Artwork artwork;

    /**
     * 列表
     */
    @JsonField(name = "items")
    public List<Conversation> communications;
}
