package com.example.uniplugin_homevideo.httpapi;

/**
 * app 下都 网络 操作 方法 集合
 */
public interface AppApiHelper {
    // 根据 各页面 测试 网络请求
    void  testRequestNetwork();


}
