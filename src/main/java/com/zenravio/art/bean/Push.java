package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Push payload. The JSON "alert" goes into content, and the nested "content" object goes into
 * notification.
 */
public class Push {
    /**
     * 气泡数
     */
    @JsonField(name = "badge")
    public int badge;

    /**
     * 消息提示
     */
    @JsonField(name = "alert")
    public String content;

    /**
     * 铃声
     */
    @JsonField(name = "sound")
    public String sound;

    /**
     * 通知内容
     */
    @JsonField(name = "content")
    public PushContent notification;

}
