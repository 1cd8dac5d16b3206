package com.zenravio.art.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 响应数据格式
 */
public class Response<T> {

    /**
     * The request succeeded only when this equals 1000.
     */
    @SerializedName("rs_code")
    public int code;

    /**
     * msg and data are marked with Expose while code is not.
     */
    @Expose
    @SerializedName("rs_msg")
    public String msg;

    @Expose
    @SerializedName("data")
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
