/*
 * Gson-mapped record of one artwork, built on Detail. The server sends its flags as ints, and each
 * boolean method turns one flag into yes/no by comparing it with a single fixed value.
 * getRealAuthor then uses handpickReason to choose between the publisher and the collector.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;


/**
 * 作品
 */
public class Artwork extends Detail {

    /**
     * 作品名
     */
    @SerializedName("workname")
    public String workname;

    /**
     * 艺术家
     */
    @SerializedName("artist")
    public Artist artist;

    /**
     * 作品图片
     */
    @SerializedName("detail_images")
    public List<Image> images;

    /**
     * 是否出售（1出售）
     */
    @SerializedName("is_sale")
    public int isSale;

    /**
     * 材质
     */
    @SerializedName("material")
    public String material;

    /**
     * 尺寸
     */
    @SerializedName("size")
    public String size;

    /**
     * 收藏数
     */
    @SerializedName("collection_num")
    public int collectionNum;

    /**
     * 是否已收藏（1已收藏）
     */
    @SerializedName("is_collection")
    public int isCollection;

    /**
     * 收藏者
     */
    @SerializedName("collector")
    public User collector;

    /**
     * 0 发布，1 收藏
     */
    @SerializedName("handpick_reason")
    public int handpickReason;

    @SerializedName("is_artist_detail")
    public int showArtistDetail;

    @SerializedName("is_delete")
    public int isDelete;

    /**
     * Only exactly 1 counts as for sale; 0, any other value, or a field missing from the JSON (the
     * int keeps its default 0) reads false.
     */
    public boolean isSale() {
        return isSale == 1;
    }

    public boolean isCollection() {
        return isCollection == 1;
    }

    /**
     * Unlike the other flags, 0 is the yes value here, so a missing handpick_reason also reads as
     * published, and every non-zero value counts as collected.
     */
    public boolean isPublish() {
        return handpickReason == 0;
    }

    public boolean showArtistDetail() {
        return showArtistDetail == 1;
    }

    public boolean isDeleted() {
        return isDelete == 1;
    }

    /**
     * The publisher of a published work, the collector of a collected one.
     */
    public User getRealAuthor() {
        // The collector is null when the JSON has no collector object.
        return isPublish() ? publisher : collector;
    }
}
