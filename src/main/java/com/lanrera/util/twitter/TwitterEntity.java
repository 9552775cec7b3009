package com.lanrera.util.twitter;

import java.io.Serializable;
import java.util.Date;

import twitter4j.MediaEntity;

/**
 * One tweet as shown on the board. It travels between activities as a Serializable Intent extra.
 * An entity made with loading true is the placeholder row shown while tweets are fetched.
 */
public class TwitterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 読み込み中の行 */
    private boolean loading;
    /** ツイートID */
    private String id;
    /** スクリーン名 */
    private String displayId;
    /** 表示名 */
    private String displayName;
    /** プロフィール画像のURL */
    private String imageUrl;
    /** 本文 */
    private String tweet;
    /** 投稿日時 */
    private Date date;
    /** 添付メディア(null可) */
    private MediaEntity[] mediaEntities;

    public TwitterEntity() {
        this(false);
    }

    public TwitterEntity(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTweet() {
        return tweet;
    }

    public void setTweet(String tweet) {
        this.tweet = tweet;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public MediaEntity[] getMediaEntities() {
        return mediaEntities;
    }

    public void setMediaEntities(MediaEntity[] mediaEntities) {
        this.mediaEntities = mediaEntities;
    }
}
