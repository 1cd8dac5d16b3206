package com.zenravio.art.bean;

import java.io.Serializable;

import unnamed.JsonField;

/**
 * A carousel slide with an image, a title and the action taken when it is tapped.
 */
public class Carousel implements Serializable {

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "img")
    public Image img;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "action")
    public Action action;
}
