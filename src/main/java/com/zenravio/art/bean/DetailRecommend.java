package com.zenravio.art.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.JsonField;

/**
 * Recommendations shown under a detail page. Either list may be absent in the JSON and then stays
 * null.
 */
public class DetailRecommend implements Serializable {

    /**
     * 推荐文章数量
     */
    @JsonField(name = "count")
    public int count;

    /**
     * 推荐文章列表
     */
    @JsonField(name = "articles")
    public List<Article> articleList;

    /**
     * 推荐作品列表
     */
    @JsonField(name = "artworks")
    public List<Artwork> artworkList;
}
