/*
 * Plain bean that fastjson fills through setters whose names match the JSON keys. toString prints
 * all three fields, which makes it easy to log.
 */
package com.example.uniplugin_notification_music.bean;

/**
 * A song as the script sends it to updateStyle (JSON: title, singerName, backgroundImg).
 */
public class Song {
    private String title;//歌名
    private String singerName;//歌手
    private String backgroundImg;//背景图片地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, e.g. Song{title='A',
        // singerName='null', backgroundImg='null'} for a song with only a title.
        return "Song{title='" + title + "', singerName='" + singerName
                + "', backgroundImg='" + backgroundImg + "'}";
    }
}
