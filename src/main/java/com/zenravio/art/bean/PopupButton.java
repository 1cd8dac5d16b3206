/*
 * Gson-mapped popup button. action holds one of the TYPE_ codes, info its argument, lable the
 * label text and isHighLight the highlight flag. getId reads info as a numeric id.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import unnamed.StringUtils;

public class PopupButton {

    public static final int TYPE_NULL = 0;
    public static final int TYPE_APP_STORE = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_ARTWORK = 3;
    public static final int TYPE_ARTICLE = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_FEEDBACK = 6;  //意见反馈

    /**
     * 类型
     */
    @SerializedName("action")
    public int action;

    /**
     * 描述
     */
    @SerializedName("info")
    public String info;

    /**
     * 标签
     */
    @SerializedName("label")
    public String lable;

    /**
     * 是否高亮
     */
    @SerializedName("is_highlight")
    public int isHighLight;

    /**
     * Returns 0 when info is empty or not a valid long: "42" gives 42, while "abc" throws inside
     * the try, the exception is swallowed and the result stays 0.
     */
    public long getId() {
        long id = 0;
        if (!StringUtils.isEmpty(info)) {
            try {
                id  = Long.valueOf(info);
            } catch (Exception e) {}
        }
        return id;
    }

    public boolean isHighLight() {
        // Only exactly 1 counts as highlighted.
        return isHighLight == 1;
    }
}
