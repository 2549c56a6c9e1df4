package com.example.uniplugin_notification_music.bean;

import java.util.HashMap;

/**
 * What parserLine reads from one lyric line: the title, singer, album tags, or the timed text
 * (time in milliseconds to text).
 */
public class LrcInfo {
    private String title;
    private String singer;
    private String album;
    private HashMap<Long, String> infos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public HashMap<Long, String> getInfos() {
        return infos;
    }

    public void setInfos(HashMap<Long, String> infos) {
        this.infos = infos;
    }
}
