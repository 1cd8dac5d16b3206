package com.zenravio.art.bean;

import unnamed.JsonField;

public class PushContent {

    /**
     * These type values match PopupButton's TYPE_ARTWORK, TYPE_ARTICLE and TYPE_VIDEO, which are
     * 3, 4 and 5.
     */
    public final static int TYPE_ARTWORK = 3;
    public final static int TYPE_ARTICLE = 4;
    public final static int TYPE_VIDEO = 5;

    /**
     * 类型
     */
    @JsonField(name = "type")
    public int type;

    /**
     * 资源id
     */
    @JsonField(name = "id")
    public int id;

    /**
     * 内容
     */
    @JsonField(name = "content")
    public String content;
}
