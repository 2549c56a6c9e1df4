/*
 * Registers MusicControllerModule with the Weex engine as "HuaYin_MusicController" at application
 * start; a registration error is only printed, leaving the module unavailable.
 */
package com.example.uniplugin_notification_music;

import android.app.Application;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

public class NotificationMusic_AppProxy implements AppHookProxy {

    @Override
    public void onCreate(Application application) {
        try {
            WXSDKEngine.registerModule("HuaYin_MusicController", MusicControllerModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}
