package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;


/**
 * BaseListData
 */
public class BaseListData<E> {
    /**
     * 数据总长度
     */
    @SerializedName("count")
    public int count;

    /**
     * 列表
     */
    @SerializedName("items")
    public List<E> items;
}
