package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Device registration data sent with a channel id and a key string.
 */
public class DeviceInfo {
    /**
     * 通道ID
     */
    @JsonField(name = "cid")
    public int cid;

    /**
     * 钥匙串标识
     */
    @JsonField(name = "key")
    public String key;
}
