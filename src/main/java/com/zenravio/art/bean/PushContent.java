/*
 * Gson-mapped push target where id names the resource and type selects artwork, article or video
 * with codes 3 to 5, the same values as PopupButton's matching constants.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class PushContent {

    public final static int TYPE_ARTWORK = 3;
    public final static int TYPE_ARTICLE = 4;
    public final static int TYPE_VIDEO = 5;

    /**
     * 类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 资源id
     */
    @SerializedName("id")
    public int id;

    /**
     * 内容
     */
    @SerializedName("content")
    public String content;
}
