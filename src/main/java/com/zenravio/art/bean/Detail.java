package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * Fields shared by articles and artworks. detailRecommend has no SerializedName, so it is never filled
 * from the "data" JSON and must be set separately.
 */
public class Detail implements Serializable {

    /**
     * 文章id、作品id
     */
    @SerializedName("id")
    public int id;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 封面
     */
    @SerializedName("cover")
    public Image cover;

    /**
     * 概述
     */
    @SerializedName("summary")
    public String summary;

    /**
     * 发布者
     */
    @SerializedName("publisher")
    public User publisher;

    /**
     * 文章、作品的H5地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 微信分享的H5地址
     */
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * 评论数
     */
    @SerializedName("comment_num")
    public int commentNum;

    /**
     * 发布时间
     */
    @SerializedName("publish_time")
    public long publishTime;

    /**
     * 是否为精选
     */
    @SerializedName("is_handpick")
    public int isHandpick;

    /**
     * 推荐
     */
    public DetailRecommend detailRecommend;
}
