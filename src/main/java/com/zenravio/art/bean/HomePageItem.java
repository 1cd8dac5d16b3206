/*
 * Home feed entry whose type selects which of artwork, video or article holds the content; the
 * getters hide that choice. Each getter checks TYPE_ART first, then TYPE_VIDEO, and treats every
 * other type as an article. That includes TYPE_H5 and unknown values. Artworks report author data
 * through getRealAuthor(); videos and articles report it through publisher.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * HomePageItem
 */
public class HomePageItem implements Serializable {

    public static final int TYPE_ART = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_ARTICLE = 3;
    /**
     * No getter has a branch for this value, so H5 items read from the article field.
     */
    public static final int TYPE_H5 = 4;

    @SerializedName("type")
    public int type;

    @SerializedName("artwork")
    public Artwork artwork;

    @SerializedName("video")
    public Video video;

    @SerializedName("article")
    public Article article;

    //==以下便利字段
    public String getWorkName() {
        // Artworks use workname here but title in getTitle, while videos use name for both.
        // Example: type 2 returns video.name.
        return type == TYPE_ART ? artwork.workname : (type == TYPE_VIDEO ? video.name :  article.title);
    }

    public String getCoverUrl() {
        // Dereferences cover on the chosen object, so for the given type both that object and its
        // cover must be non-null.
        return type == TYPE_ART ? artwork.cover.url : (type == TYPE_VIDEO ? video.cover.url : article.cover.url);
    }

    public String getTitle() {
        return type == TYPE_ART ? artwork.title : (type == TYPE_VIDEO ? video.name : article.title);
    }

    public String getNickname() {
        return type == TYPE_ART ? artwork.getRealAuthor().nickname : (type == TYPE_VIDEO ? video.publisher.nickname : article.publisher.nickname);
    }

    public long getAuthorId() {
        // For artworks it uses getRealAuthor() rather than the publisher.
        return type == TYPE_ART ? artwork.getRealAuthor().id : (type == TYPE_VIDEO ? video.publisher.id : article.publisher.id);
    }

    public String authName() {
        return type == TYPE_ART ? artwork.getRealAuthor().authName : (type == TYPE_VIDEO ? video.publisher.authName : article.publisher.authName);
    }

    public String getAvatar() {
        return type == TYPE_ART ? artwork.getRealAuthor().avatar : (type == TYPE_VIDEO ? video.publisher.avatar : article.publisher.avatar);
    }

    /**
     * A video's int publishTime is widened to long here.
     */
    public long getPublishTime() {
        return type == TYPE_ART ? artwork.publishTime : (type == TYPE_VIDEO ? video.publishTime : article.publishTime);
    }
}
