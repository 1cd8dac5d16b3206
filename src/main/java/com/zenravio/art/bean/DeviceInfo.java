/*
 * Gson-mapped device record holding an int cid and a string key.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * 通道ID
     */
    @SerializedName("cid")
    public int cid;

    /**
     * 钥匙串标识
     */
    @SerializedName("key")
    public String key;
}
