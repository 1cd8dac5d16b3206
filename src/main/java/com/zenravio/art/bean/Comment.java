package com.zenravio.art.bean;

import unnamed.JsonField;

/**
 * A comment. replyId and replyUser describe the comment being answered.
 */
public class Comment {
    /**
     * 评论ID
     */
    @JsonField(name = "id")
    public int id;

    /**
     * 被回复的评论ID
     */
    @JsonField(name = "reply_id")
    public int replyId;

    /**
     * 被回复的人
     */
    @JsonField(name = "reply_user")
    public User replyUser;

    /**
     * 作者
     */
    @JsonField(name = "author")
    public User author;

    /**
     * 评论内容
     */
    @JsonField(name = "content")
    public String content;

    /**
     * 点赞数
     */
    @JsonField(name = "like_num")
    public int likeNum;

    /**
     * 是否点过赞
     */
    @JsonField(name = "is_like")
    public int isLike;

    /**
     * 发布时间
     */
    @JsonField(name = "create_time")
    public long publishTime;

    /**
     * 是否赞过
     */
    public boolean isLike() {
        // Only 1 counts as liked, so a missing field, which stays 0, reads as not liked.
        return isLike == 1;
    }
}
