/*
 * Reports the active connection as a two-element string array: index 0 is "2" for connected Wi-Fi,
 * "1" for connected mobile data and "Unknown" otherwise, and index 1 holds the mobile subtype name
 * only in the mobile case. Wi-Fi is checked first, so it wins when both are connected; a missing
 * ACCESS_NETWORK_STATE permission or ConnectivityManager also yields "Unknown". The boolean
 * helpers compare index 0 against those codes.
 */
package com.example.uniplugin_homevideo.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isWifi(Context mContext) {
        return "2".equals(getNetType(mContext)[0]);
    }

    public static boolean isMobile(Context mContext) {
        return "1".equals(getNetType(mContext)[0]);
    }

    public static boolean isNetAvailable(Context mContext) {
        // Calls getNetType twice, so the state can change between the two checks.
        return "1".equals(getNetType(mContext)[0]) || "2".equals(getNetType(mContext)[0]);
    }

    public static String[] getNetType(Context mContext) {
        String[] netType = new String[]{"Unknown", "Unknown"};
        int check = mContext.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", mContext.getPackageName());
        if (check != PackageManager.PERMISSION_GRANTED) {
            netType[0] = "Unknown";
            return netType;
        }

        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            netType[0] = "Unknown";
            return netType;
        }
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            //WIFI
            netType[0] = "2";
            return netType;
        }
        NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // No mobile network info leaves both entries "Unknown".
        if (mobileNetworkInfo == null) {
            return netType;
        }
        if (mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            //MOBILE
            netType[0] = "1";
            netType[1] = mobileNetworkInfo.getSubtypeName();

        }
        return netType;
    }
}
