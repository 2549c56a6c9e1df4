/*
 * Serializable base type carrying a public numeric id and type.
 */
package com.example.uniplugin_homevideo.adapter;

import java.io.Serializable;

public abstract class Entity implements Serializable {
    public   int id;
    public   int type;
}
