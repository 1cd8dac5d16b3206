/*
 * Gson-mapped popup definition with id, title, content, scene type, start and end times, and left
 * and right PopupButton entries; GlobalConfiguration holds it.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class Popup {
    /**
     * Constant 0 for the scene type; sceneType also defaults to 0 when scene_type is absent.
     */
    public static final int SCENE_TYPE = 0;

    @SerializedName("id")
    public long id;

    /**
     * 标题
     */
    @SerializedName("title")

    public String title;

    /**
     * 内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 场景类型
     */
    @SerializedName("scene_type")
    public int sceneType;

    /**
     * 开始时间
     */
    @SerializedName("start_time")
    public long startTime;

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    public long endTime;

    /**
     * 左侧button
     */
    @SerializedName("left_button")
    public PopupButton leftButton;

    /**
     * 右侧button
     */
    @SerializedName("right_button")
    public PopupButton rightButton;
}
