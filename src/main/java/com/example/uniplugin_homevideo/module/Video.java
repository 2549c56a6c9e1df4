/*
 * Data model for one video item, which VideoModule fills from JSON with fastjson and passes to the
 * activity it starts. It is Serializable because the list goes into a Bundle through
 * putSerializable. Every field here is a primitive or a String, so it serializes without extra
 * work. Fields have only Java's defaults, so missing values leave 0, false or null.
 */
package com.example.uniplugin_homevideo.module;

import java.io.Serializable;

public class Video implements Serializable {

    /**
     * Capitalized field names are kept as written, and fastjson fills them through the setters
     * below.
     */
    private int Id;
    private String Movie;
    private String HqMovie;
    private String SqMovie;
    private int MovieType;
    private String MovieTitle;
    private String MovieCover;
    /**
     * Duration is held as text, not a number, so it is kept as received and needs parsing before
     * any arithmetic or numeric comparison.
     */
    private String Duration;
    private String Tag;
    private int FromId;
    private int FromType;
    private String SongName;
    private String FromName;
    private String FromAvatar;
    /**
     * Two flags are boolean with isX/setX accessors, so their bean property names are collect and
     * zan. The other Is- flags below are int with getIsX/setIsX, which gives the property names
     * isFollowed, isTop and isVip.
     */
    private boolean IsCollect;
    private int IsFollowed;
    private boolean IsZan;
    private int IsTop;
    private int IsVip;
    private int PlayVolume;
    /**
     * The counters stay 0 when a reply omits them, and their setters store whatever value is
     * given, including negative ones.
     */
    private int ZanTotal;
    private int CommentTotal;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMovie() {
        return Movie;
    }

    public void setMovie(String Movie) {
        this.Movie = Movie;
    }

    public String getHqMovie() {
        return HqMovie;
    }

    public void setHqMovie(String HqMovie) {
        this.HqMovie = HqMovie;
    }

    public String getSqMovie() {
        return SqMovie;
    }

    public void setSqMovie(String SqMovie) {
        this.SqMovie = SqMovie;
    }

    public int getMovieType() {
        return MovieType;
    }

    public void setMovieType(int MovieType) {
        this.MovieType = MovieType;
    }

    public String getMovieTitle() {
        return MovieTitle;
    }

    public void setMovieTitle(String MovieTitle) {
        this.MovieTitle = MovieTitle;
    }

    public String getMovieCover() {
        return MovieCover;
    }

    public void setMovieCover(String MovieCover) {
        this.MovieCover = MovieCover;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public int getFromId() {
        return FromId;
    }

    public void setFromId(int FromId) {
        this.FromId = FromId;
    }

    public int getFromType() {
        return FromType;
    }

    public void setFromType(int FromType) {
        this.FromType = FromType;
    }

    public String getSongName() {
        return SongName;
    }

    public void setSongName(String SongName) {
        this.SongName = SongName;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String FromName) {
        this.FromName = FromName;
    }

    public String getFromAvatar() {
        return FromAvatar;
    }

    public void setFromAvatar(String FromAvatar) {
        this.FromAvatar = FromAvatar;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public int getIsFollowed() {
        return IsFollowed;
    }

    public void setIsFollowed(int IsFollowed) {
        this.IsFollowed = IsFollowed;
    }

    public boolean isZan() {
        return IsZan;
    }

    public void setZan(boolean IsZan) {
        this.IsZan = IsZan;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int IsTop) {
        this.IsTop = IsTop;
    }

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int IsVip) {
        this.IsVip = IsVip;
    }

    public int getPlayVolume() {
        return PlayVolume;
    }

    public void setPlayVolume(int PlayVolume) {
        this.PlayVolume = PlayVolume;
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
