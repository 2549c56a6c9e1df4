/*
 * Returns the application's package name as the given Context reports it.
 */
package com.example.uniplugin_notification_music;

import android.content.Context;

public class AppUtils {

    /**
     * 获取App包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
