package com.zenravio.art.bean;

import java.util.List;

import unnamed.JsonField;

/**
 * BaseListData
 */
public class BaseListData<E> {
    /**
     * 数据总长度
     */
    @JsonField(name = "count")
    public int count;

    /**
     * 列表
     */
    @JsonField(name = "items")
    public List<E> items;
}
