package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * ResponseData
 */
public class ResponseData<T> {

    /**
     * 缺省的数据对象
     */
    @JsonField(name = "items")
    public T items;

    /**
     * 数据总长度
     */
    @JsonField(name = "count")
    public int count;
}
