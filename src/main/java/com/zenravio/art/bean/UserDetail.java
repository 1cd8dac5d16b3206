package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * UserDetail
 */
public class UserDetail implements Serializable {

    /**
     * 性别
     */
    @JsonField(name = "gender")
    public int sex;

    /**
     * 个性签名
     */
    @JsonField(name = "status")
    public String status;

    /**
     * 电话
     */
    @JsonField(name = "mobile")
    public String mobile;

    /**
     * 省
     */
    @JsonField(name = "province")
    public String province;

    /**
     * 城市
     */
    @JsonField(name = "city")
    public String city;
}
