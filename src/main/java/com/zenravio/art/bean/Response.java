package com.zenravio.art.bean;

import unnamed.JsonExpose;
import unnamed.JsonField;

/**
 * 响应数据格式
 */
public class Response<T> {

    /**
     * The request succeeded only when this equals 1000.
     */
    @JsonField(name = "rs_code")
    public int code;

    /**
     * msg and data are marked with JsonExpose while code is not.
     */
    @JsonExpose
    @JsonField(name = "rs_msg")
    public String msg;

    @JsonExpose
    @JsonField(name = "data")
    public T data;

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        return code == 1000;
    }

    /**
     * Lets a Response be built locally with only a code, leaving msg and data null.
     */
    public Response(int code) {
        this.code = code;
    }
}
