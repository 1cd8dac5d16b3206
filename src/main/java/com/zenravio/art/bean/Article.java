/*
 * Adds content, author and a delete flag to the fields shared through Detail; mapped by Gson and
 * serializable.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


public class Article extends Detail implements Serializable {
    /**
     * 文章内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 作者
     */
    @SerializedName("author")
    public String author;

    /**
     * 是否已删除
     */
    @SerializedName("is_delete")
    public int isDelete;

    /**
     * 文章是否已被删除
     */
    public boolean isDeleted() {
        // Only exactly 1 counts as deleted; 0 or any other value, including the default 0 when
        // is_delete is absent, reads as not deleted.
        return isDelete == 1;
    }
}
