// Stand-in for PlayerBase (not served): a decoder plan, the id and the class name of a decoder.
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {
    private final int id;
    private final String className;
    private final String description;

    public DecoderPlan(int id, String className, String description) {
        this.id = id;
        this.className = className;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
