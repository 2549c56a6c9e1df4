/*
 * Weex module callable from JS pages. openVideoPlayer parses a JSON array of videos and packs the
 * list, the start index and fromType into an Intent. It then starts VideoPlayActivity3 from the
 * module's context and answers through the callback. printLog shows the message as a short toast.
 */
package com.example.uniplugin_homevideo.module;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.uniplugin_homevideo.VideoPlayActivity3;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.Serializable;
import java.util.List;

public class VideoModule extends WXModule {

    private static final String TAG = "VideoModule";

    @JSMethod
    public void openVideoPlayer(String videos, int fromType, int index, JSCallback callback) {
        Log.e(TAG, "openVideoPlayer: " + videos + "\n" + fromType + index);

        try {
            List<Video> videoList = JSON.parseArray(videos, Video.class);
            Bundle bundle = new Bundle();
            // The cast relies on the parsed list being Serializable. A ClassCastException here
            // ends in the catch below, just like a JSON parse error.
            bundle.putSerializable("videos", (Serializable) videoList);
            Intent intent = new Intent(mWXSDKInstance.getContext(), VideoPlayActivity3.class);
            intent.putExtra("index", index);
            intent.putExtra("fromType", fromType);
            intent.putExtras(bundle);
            mWXSDKInstance.getContext().startActivity(intent);
            callback.invoke("启动成功！");

        } catch (Exception e) {
            callback.invoke("启动失败！参数有问题");
        }

    }

    @JSMethod
    public void printLog(String msg, JSCallback callback) {
        Toast.makeText(mWXSDKInstance.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
