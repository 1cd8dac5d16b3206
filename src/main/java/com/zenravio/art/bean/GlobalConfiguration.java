package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * Configuration fetched from the server. popup stays null when the server sends no popup.
 */
public class GlobalConfiguration {
    @JsonField(name = "popup")
    public Popup popup;
}
