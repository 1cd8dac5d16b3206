package com.zenravio.art.bean;

import java.util.List;

import unnamed.JsonField;

/**
 * 作品
 */
public class Artwork extends Detail {

    /**
     * 作品名
     */
    @JsonField(name = "workname")
    public String workname;

    /**
     * 艺术家
     */
    @JsonField(name = "artist")
    public Artist artist;

    /**
     * 作品图片
     */
    @JsonField(name = "detail_images")
    public List<Image> images;

    /**
     * 是否出售（1出售）
     */
    @JsonField(name = "is_sale")
    public int isSale;

    /**
     * 材质
     */
    @JsonField(name = "material")
    public String material;

    /**
     * 尺寸
     */
    @JsonField(name = "size")
    public String size;

    /**
     * 收藏数
     */
    @JsonField(name = "collection_num")
    public int collectionNum;

    /**
     * 是否已收藏（1已收藏）
     */
    @JsonField(name = "is_collection")
    public int isCollection;

    /**
     * 收藏者
     */
    @JsonField(name = "collector")
    public User collector;

    /**
     * 0 发布，1 收藏
     */
    @JsonField(name = "handpick_reason")
    public int handpickReason;

    @JsonField(name = "is_artist_detail")
    public int showArtistDetail;

    @JsonField(name = "is_delete")
    public int isDelete;

    public boolean isSale() {
        return isSale == 1;
    }

    public boolean isCollection() {
        return isCollection == 1;
    }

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
        return isPublish() ? publisher : collector;
    }
}
