package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Unread flags. Each counts as set only when the server sends 1.
 */
public class MessageStatus {
    @JsonField(name = "chat")
    public int havePersonalMessage;

    @JsonField(name = "notice")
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
