package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * Video item. publishTime is an int, while Detail uses a long.
 */
public class Video implements Serializable {

    @JsonField(name = "id")
    public int id;

    /**
     * 视频标题
     */
    @JsonField(name = "name")
    public String name;

    /**
     * 视频连接地址
     */
    @JsonField(name = "video_url")
    public String videoUrl;

    /**
     * 视频封面
     */
    @JsonField(name = "cover")
    public Image cover;

    /**
     * 发布者
     */
    @JsonField(name = "publisher")
    public User publisher;

    /**
     * 发布时间
     */
    @JsonField(name = "publish_time")
    public int publishTime;
}
