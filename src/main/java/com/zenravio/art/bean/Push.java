/*
 * Gson-mapped push payload: badge count, alert text stored in content, sound name, and the JSON
 * content object parsed into PushContent as notification.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class Push {
    /**
     * 气泡数
     */
    @SerializedName("badge")
    public int badge;

    /**
     * 消息提示
     */
    @SerializedName("alert")
    public String content;

    /**
     * 铃声
     */
    @SerializedName("sound")
    public String sound;

    /**
     * 通知内容
     */
    @SerializedName("content")
    public PushContent notification;

}
