/*
 * Holds one song's record as plain mutable fields, each read and written only through its own
 * getter and setter pair, with no logic tying one field to another.
 */
package com.example.uniplugin_notification_music.music;

/**
 * Built with the implicit no-argument constructor, so until a setter runs every int field reads 0
 * and every String field reads null; an unset id can't be told apart from an id of 0.
 */
public class MusicBean {
    private int id;
    /**
     * created_at and updated_at are held as int rather than long, so a value above
     * Integer.MAX_VALUE can't be stored in them.
     */
    private int created_at;
    private int updated_at;
    private String name;
    private int singer_id;
    private int album_id;
    private String album_name;
    private String singer_name;
    private String avatar;
    private int status;
    private int recommend;
    private String mv;
    private int sole;
    /**
     * price is kept as text, so this class does no arithmetic or rounding on it; callers must
     * parse it themselves.
     */
    private String price;
    private String background;
    private String description;
    /**
     * lyric is stored exactly as given, with no entity decoding, splitting or time parsing.
     */
    private String lyric;
    /**
     * url, hq_url and sq_url are three independent strings; nothing here chooses among them or
     * falls back from one to another when a value is null.
     */
    private String url;
    private String hq_url;
    private String sq_url;
    private int hot;
    private int song_status;

    /**
     * Every setter stores its argument as given, with no null, empty or range checks, and a later
     * call simply overwrites the earlier value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSinger_id(int singer_id) {
        this.singer_id = singer_id;
    }

    public int getSinger_id() {
        return singer_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public String getMv() {
        return mv;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setHq_url(String hq_url) {
        this.hq_url = hq_url;
    }

    public String getHq_url() {
        return hq_url;
    }

    public void setSq_url(String sq_url) {
        this.sq_url = sq_url;
    }

    public String getSq_url() {
        return sq_url;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getHot() {
        return hot;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getLyric() {
        return lyric;
    }

    public void setSole(int sole) {
        this.sole = sole;
    }

    public int getSole() {
        return sole;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setSong_status(int song_status) {
        this.song_status = song_status;
    }

    public int getSong_status() {
        return song_status;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getAlbum_name() {
        return album_name;
    }


}
