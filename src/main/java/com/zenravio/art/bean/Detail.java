package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * Fields shared by articles and artworks. detailRecommend has no JsonField, so it is never filled
 * from the "data" JSON and must be set separately.
 */
public class Detail implements Serializable {

    /**
     * 文章id、作品id
     */
    @JsonField(name = "id")
    public int id;

    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;

    /**
     * 封面
     */
    @JsonField(name = "cover")
    public Image cover;

    /**
     * 概述
     */
    @JsonField(name = "summary")
    public String summary;

    /**
     * 发布者
     */
    @JsonField(name = "publisher")
    public User publisher;

    /**
     * 文章、作品的H5地址
     */
    @JsonField(name = "url")
    public String url;

    /**
     * 微信分享的H5地址
     */
    @JsonField(name = "share_url")
    public String shareUrl;

    /**
     * 评论数
     */
    @JsonField(name = "comment_num")
    public int commentNum;

    /**
     * 发布时间
     */
    @JsonField(name = "publish_time")
    public long publishTime;

    /**
     * 是否为精选
     */
    @JsonField(name = "is_handpick")
    public int isHandpick;

    /**
     * 推荐
     */
    public DetailRecommend detailRecommend;
}
