/*
 * Holds one video's descriptive fields as a plain bean that JSON.parseObject in
 * FullScreenModule1.fullScreen builds through the implicit no-argument constructor and the
 * setters. Being Serializable lets it travel in a Bundle under the key "video" to
 * FullScreenActivity, which uses getMovie as the path to play and getMovieTitle as the controller
 * title.
 */
package uni.huayin.uniplugin_fullscreenvideo.bean;

import java.io.Serializable;

/**
 * Video
 * 功能: 视频实体类
 */

public class Video implements Serializable {


    private int Id;
    /**
     * Path handed to the video view's setVideoPath in FullScreenActivity.initView.
     */
    private String Movie;
    private String HqMovie;
    private String SqMovie;
    private int MovieType;
    /**
     * Shown as the media controller's title when FullScreenActivity is created.
     */
    private String MovieTitle;
    private String MovieCover;
    /**
     * Kept as text; no code here parses it into a number.
     */
    private String Duration;
    private String Tag;
    private int FromId;
    private int FromType;
    private String SongName;
    private String FromName;
    private String FromAvatar;
    /**
     * Flags mix types: IsCollect and IsZan are booleans, while IsFollowed, IsTop and IsVip are
     * ints.
     */
    private boolean IsCollect;
    private int IsFollowed;
    private boolean IsZan;
    private int IsTop;
    private int IsVip;
    private int PlayVolume;
    private int ZanTotal;
    private int CommentTotal;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMovie() {
        return Movie;
    }

    public void setMovie(String movie) {
        Movie = movie;
    }

    public String getHqMovie() {
        return HqMovie;
    }

    public void setHqMovie(String hqMovie) {
        HqMovie = hqMovie;
    }

    public String getSqMovie() {
        return SqMovie;
    }

    public void setSqMovie(String sqMovie) {
        SqMovie = sqMovie;
    }

    public int getMovieType() {
        return MovieType;
    }

    public void setMovieType(int movieType) {
        MovieType = movieType;
    }

    public String getMovieTitle() {
        return MovieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        MovieTitle = movieTitle;
    }

    public String getMovieCover() {
        return MovieCover;
    }

    public void setMovieCover(String movieCover) {
        MovieCover = movieCover;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public int getFromId() {
        return FromId;
    }

    public void setFromId(int fromId) {
        FromId = fromId;
    }

    public int getFromType() {
        return FromType;
    }

    public void setFromType(int fromType) {
        FromType = fromType;
    }

    public String getSongName() {
        return SongName;
    }

    public void setSongName(String songName) {
        SongName = songName;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String fromName) {
        FromName = fromName;
    }

    public String getFromAvatar() {
        return FromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        FromAvatar = fromAvatar;
    }

    /**
     * Boolean getters use the is prefix, so the bean property names are collect and zan rather
     * than the field names.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public int getIsFollowed() {
        return IsFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        IsFollowed = isFollowed;
    }

    public boolean isZan() {
        return IsZan;
    }

    public void setZan(boolean zan) {
        IsZan = zan;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    public int getPlayVolume() {
        return PlayVolume;
    }

    public void setPlayVolume(int playVolume) {
        PlayVolume = playVolume;
    }

    public int getZanTotal() {
        return ZanTotal;
    }

    public void setZanTotal(int zanTotal) {
        ZanTotal = zanTotal;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }
}
