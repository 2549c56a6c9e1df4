/*
 * Builds and holds one shared Retrofit service for the app's HTTP API. The constructor builds an
 * OkHttp client with LogInterceptor, then connects the RxJava2 call adapter and the fastjson
 * converter against baseUrl. It stores the result in the static apiService field. getApiService
 * builds the service on first use, and any later constructor call replaces it for every caller.
 */
package com.example.uniplugin_homevideo.httpapi;

import android.util.Log;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiHelper implements AppApiHelper {
    private static final String TAG = "ApiHelper";
    /**
     * Volatile so that a service assigned by one thread is seen by other threads in
     * getApiService's unlocked first check.
     */
    private static volatile RetrofitApiService apiService = null;
    // 服务器地址，默认是本机的替身服务器 (stubs/server)；改后 new ApiHelper() 重建
    public static String baseUrl = "http://127.0.0.1:18080/";

    public ApiHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build()
                .create(RetrofitApiService.class);
    }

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
