/*
 * Serializable holder of a position index, a fromType code and one Video, with no logic beyond
 * getters and setters. The Video reference is stored as given, and Video is itself Serializable,
 * so the whole object can be written with Java serialization.
 */
package com.example.uniplugin_homevideo.module;

import java.io.Serializable;

public class RequsetParams implements Serializable {

    private int index;
    private int fromType;
    private Video video;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
