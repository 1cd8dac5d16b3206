package com.zenravio.art.bean;

/**
 * ArtPublishInfo
 */
public class ArtPublishInfo {
}
