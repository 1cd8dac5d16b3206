/*
 * Recommendations carried in Detail's detailRecommend field: a count plus separate Gson-mapped
 * lists of articles and artworks, all serializable.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;


public class DetailRecommend implements Serializable {

    /**
     * 推荐文章数量
     */
    @SerializedName("count")
    public int count;

    /**
     * 推荐文章列表
     */
    @SerializedName("articles")
    public List<Article> articleList;

    /**
     * 推荐作品列表
     */
    @SerializedName("artworks")
    public List<Artwork> artworkList;
}
