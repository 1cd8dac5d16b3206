/*
 * Gson-mapped push settings stored as ints per category; JSON keys differ from field names, for
 * example belike maps to like.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class PushSetting {
    /**
     * 点赞
     */
    @SerializedName("belike")
    public int like;

    /**
     * 新关注
     */
    @SerializedName("new_follower")
    public int newFans;

    /**
     * 新用户消息
     */
    @SerializedName("user_message")
    public int newUserMessage;

    /**
     * 新系统消息
     */
    @SerializedName("system_message")
    public int newSystemMessage;
}
