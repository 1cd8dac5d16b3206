/*
 * Serializable, Gson-mapped video with id, name, video URL, cover image, publisher and int publish
 * time. HomePageItem uses name as both work name and title, and widens publishTime to long.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


public class Video implements Serializable {

    @SerializedName("id")
    public int id;

    /**
     * 视频标题
     */
    @SerializedName("name")
    public String name;

    /**
     * 视频连接地址
     */
    @SerializedName("video_url")
    public String videoUrl;

    /**
     * 视频封面
     */
    @SerializedName("cover")
    public Image cover;

    /**
     * 发布者
     */
    @SerializedName("publisher")
    public User publisher;

    /**
     * 发布时间
     */
    @SerializedName("publish_time")
    public int publishTime;
}
