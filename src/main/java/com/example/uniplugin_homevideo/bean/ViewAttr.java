package com.example.uniplugin_homevideo.bean;

/**
 * Where the player view sits on screen; handed to DataAdapter.onVideoTitleClickListener.
 */
public class ViewAttr {
}
