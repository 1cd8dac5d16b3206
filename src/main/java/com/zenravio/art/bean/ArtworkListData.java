package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * ArtWorkListData
 */
public class ArtworkListData<E> extends BaseListData<E> {
    /**
     * 作品数据
     */
    @JsonField(name = "artwork")
    public Artwork artwork;

}
