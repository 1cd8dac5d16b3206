package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * A click action parsed from JSON. Its info string is interpreted according to type.
 */
public class Action implements Serializable {

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "info")
    public String info;
}
