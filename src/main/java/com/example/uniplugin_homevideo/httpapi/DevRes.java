package com.example.uniplugin_homevideo.httpapi;

/**
 * Data of the device, feedback and like calls; no caller reads a field of it.
 */
public class DevRes {
}
