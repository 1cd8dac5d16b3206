package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

/**
 * ResponseData
 */
public class ResponseData<T> {

    /**
     * 缺省的数据对象
     */
    @SerializedName("items")
    public T items;

    /**
     * 数据总长度
     */
    @SerializedName("count")
    public int count;
}
