package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

/**
 * ArtWorkListData
 */
public class ArtworkListData<E> extends BaseListData<E> {
    /**
     * 作品数据
     */
    @SerializedName("artwork")
    public Artwork artwork;

}
