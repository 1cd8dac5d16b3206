/*
 * Gson-mapped carousel slide pairing an Image and a title with an Action; all three types are
 * serializable.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


public class Carousel implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("img")
    public Image img;

    @SerializedName("title")
    public String title;

    @SerializedName("action")
    public Action action;
}
