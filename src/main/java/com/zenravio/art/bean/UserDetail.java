package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * UserDetail
 */
public class UserDetail implements Serializable {

    /**
     * 性别
     */
    @SerializedName("gender")
    public int sex;

    /**
     * 个性签名
     */
    @SerializedName("status")
    public String status;

    /**
     * 电话
     */
    @SerializedName("mobile")
    public String mobile;

    /**
     * 省
     */
    @SerializedName("province")
    public String province;

    /**
     * 城市
     */
    @SerializedName("city")
    public String city;
}
