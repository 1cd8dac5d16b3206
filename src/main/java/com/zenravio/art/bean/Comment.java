/*
 * Gson-mapped comment holding its id, the replied-to comment id and user, the author, the text, a
 * like count, a liked flag and a creation time.
 */
package com.zenravio.art.bean;

import com.google.gson.annotations.SerializedName;

public class Comment {
    /**
     * 评论ID
     */
    @SerializedName("id")
    public int id;

    /**
     * 被回复的评论ID
     */
    @SerializedName("reply_id")
    public int replyId;

    /**
     * 被回复的人
     */
    @SerializedName("reply_user")
    public User replyUser;

    /**
     * 作者
     */
    @SerializedName("author")
    public User author;

    /**
     * 评论内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 点赞数
     */
    @SerializedName("like_num")
    public int likeNum;

    /**
     * 是否点过赞
     */
    @SerializedName("is_like")
    public int isLike;

    /**
     * 发布时间
     */
    @SerializedName("create_time")
    public long publishTime;

    /**
     * 是否赞过
     */
    public boolean isLike() {
        // The flag holds 1 when liked; any other value, including the default 0 when is_like is
        // absent, gives false.
        return isLike == 1;
    }
}
