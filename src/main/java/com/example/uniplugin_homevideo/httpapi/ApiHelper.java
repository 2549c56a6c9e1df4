package com.example.uniplugin_homevideo.httpapi;

import android.util.Log;

/**
 * Double-checked locking on the class; the volatile field lets the unlocked null check see a value
 * written inside the lock.
 */
public class ApiHelper implements AppApiHelper {
    private static final String TAG = "ApiHelper";
    private static volatile RetrofitApiService apiService = null;

    public ApiHelper() {}

    public static RetrofitApiService getApiService() {

        if (apiService == null) {
            synchronized (ApiHelper.class) {
                if (apiService == null) {
                    new ApiHelper();
                }
            }
        }
        return apiService;
    }

    @Override
    public void testRequestNetwork() {
        Log.e(TAG, "网络请求操作");
    }
}
