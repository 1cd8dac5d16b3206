/*
 * Gson-mapped global configuration whose only field is the Popup read from popup.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class GlobalConfiguration {
    @SerializedName("popup")
    public Popup popup;
}
