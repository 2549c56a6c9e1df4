/*
 * Plain data holder for one pager item, filled field by field through its setters. id and type
 * belong to Entity and are written here through setId and setType. Only some fields can be read
 * back through getters.
 */
package com.example.uniplugin_homevideo.bean;

import com.example.uniplugin_homevideo.adapter.Entity;

/**
 * One page of the video pager, filled from a Video; type holds the row layout.
 */
public class NewsBean extends Entity {
    private String title;
    private String imageUrl;//封面
    private String videoUrl;
    private int commentNum;
    private boolean collect;
    private int zanTotal;
    private String fromAvatar;//作者头像
    private String fromName;//作者名
    private boolean zan;

    /**
     * Writes the inherited id field directly, so Entity has to expose it to subclasses.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes the inherited type field; any int is accepted without a check against known layouts.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }
}
