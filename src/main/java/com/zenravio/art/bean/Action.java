/*
 * Gson-mapped, serializable action with an id, a type and free-text info.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


public class Action implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("info")
    public String info;
}
