/*
 * Maps chat and notice flags from JSON. hasMessage and hasNotice each return true only when their
 * flag is exactly 1, so a missing field reads as false.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class MessageStatus {
    @SerializedName("chat")
    public int havePersonalMessage;

    @SerializedName("notice")
    public int haveNotice;

    /**
     * 是否有新的对话消息
     */
    public boolean hasMessage() {
        return havePersonalMessage == 1;
    }

    /**
     * 是否有通知消息
     */
    public boolean hasNotice() {
        return haveNotice == 1;
    }
}
