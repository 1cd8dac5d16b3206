package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Per-category push switches, kept as the ints sent by the server.
 */
public class PushSetting {
    /**
     * 点赞
     */
    @JsonField(name = "belike")
    public int like;

    /**
     * 新关注
     */
    @JsonField(name = "new_follower")
    public int newFans;

    /**
     * 新用户消息
     */
    @JsonField(name = "user_message")
    public int newUserMessage;

    /**
     * 新系统消息
     */
    @JsonField(name = "system_message")
    public int newSystemMessage;
}
