package com.zenravio.art.bean;

import unnamed.JsonField;

public class Popup {
    /**
     * Scene type constant 0, compared against sceneType.
     */
    public static final int SCENE_TYPE = 0;

    @JsonField(name = "id")
    public long id;

    /**
     * 标题
     */
    @JsonField(name = "title")

    public String title;

    /**
     * 内容
     */
    @JsonField(name = "content")
    public String content;

    /**
     * 场景类型
     */
    @JsonField(name = "scene_type")
    public int sceneType;

    /**
     * 开始时间
     */
    @JsonField(name = "start_time")
    public long startTime;

    /**
     * 结束时间
     */
    @JsonField(name = "end_time")
    public long endTime;

    /**
     * 左侧button
     */
    @JsonField(name = "left_button")
    public PopupButton leftButton;

    /**
     * 右侧button
     */
    @JsonField(name = "right_button")
    public PopupButton rightButton;
}
