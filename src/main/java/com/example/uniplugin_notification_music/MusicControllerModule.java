/*
 * Exposes MusicService's player to script code as a Weex module. Each script method forwards to
 * the static MyBinder or to MusicService's static methods. setSrc is the entry point that binds
 * the service, and that first bind also registers a receiver for the notification buttons, which
 * turns them into player calls or global events for the page. The binder and both callbacks are
 * static, so the lock page, MusicService and every module instance share them. Methods that call
 * myBinder directly assume setSrc has already bound the service.
 */
package com.example.uniplugin_notification_music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.uniplugin_notification_music.bean.Song;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

/**
 * Script module: drives MusicService's player through its binder. The binder and the callbacks
 * are static, shared with MusicService and the lock page.
 */
public class MusicControllerModule extends WXModule {
    private static final String TAG = "音乐控制模块";

    /**
     * Set in onServiceConnected and cleared on disconnect; while it is null, the next bind call
     * starts a new binding.
     */
    public static MusicService.MyBinder myBinder;
    public static JSCallback callbackSrc;//资源准备完成回调（时长）
    public static JSCallback jsCallbackSeek;//播放进度回调

    /**
     * 绑定服务后执行 job；已绑定时直接执行
     */
    private void bind(final Runnable job) {
        // Already bound: the job runs at once, which also skips registering the button receiver a
        // second time.
        if (myBinder != null) {
            job.run();
            return;
        }
        Context context = mWXSDKInstance.getContext();
        context.bindService(new Intent(context, MusicService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected: " + name);
                myBinder = (MusicService.MyBinder) service;
                job.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                myBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);
        // 通知栏按钮的广播
        IntentFilter filter = new IntentFilter(MusicService.NOTIFICATION_ITEM_BUTTON_PLAY);
        // The filter holds four actions; the receiver tells them apart first by action, then by
        // the status extra.
        filter.addAction(MusicService.NOTIFICATION_ITEM_BUTTON_PAUSE);
        filter.addAction(MusicService.NOTIFICATION_ITEM_BUTTON_LAST);
        filter.addAction(MusicService.NOTIFICATION_ITEM_BUTTON_NEXT);
        context.registerReceiver(buttonReceiver, filter);
    }

    /**
     * 通知栏按钮：播放/暂停按 status 执行，上一首/下一首交给页面（全局事件）
     */
    private BroadcastReceiver buttonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "onReceive: " + action + " " + intent.getStringExtra("status"));
            // Last and next are decided by the action alone; the other actions fall through to the
            // status extra, so a missing or unknown status does nothing.
            if (MusicService.NOTIFICATION_ITEM_BUTTON_LAST.equals(action)) {
                mWXSDKInstance.fireGlobalEventCallback("lastMusic", new HashMap<String, Object>());
            } else if (MusicService.NOTIFICATION_ITEM_BUTTON_NEXT.equals(action)) {
                mWXSDKInstance.fireGlobalEventCallback("nextMusic", new HashMap<String, Object>());
            } else if ("pause".equals(intent.getStringExtra("status"))) {
                pauseMusic();
            } else if ("continue".equals(intent.getStringExtra("status"))) {
                moveon();
            } else if ("replay".equals(intent.getStringExtra("status"))) {
                //播放完成后从头再播
                seekToPositon(0);
                // Runs after the seek to 0 above, so playback resumes from the start instead of
                // the end position.
                moveon();
            }
        }
    };

    /**
     * 设置资源并播放，callback 收到 {status=0, duration}
     */
    @JSMethod
    public void setSrc(final String path, JSCallback callback) {
        // Stored before binding, so it is already in place whether bind runs the job at once or
        // later from onServiceConnected.
        callbackSrc = callback;
        bind(new Runnable() {
            @Override
            public void run() {
                myBinder.setSrc(path);
                myBinder.playMusic();
                // The module passes 1 after starting or resuming and 2 when pausing.
                MusicService.updateNotification(1);
            }
        });
    }

    @JSMethod
    public void pauseMusic() {
        // Only passes 2 to MusicService.updateNotification; this method makes no binder call
        // itself.
        MusicService.updateNotification(2);
    }

    @JSMethod
    public void moveon() {
        myBinder.moveon();
        MusicService.updateNotification(1);
    }

    @JSMethod
    public void seekToPositon(int position) {
        myBinder.seekToPositon(position);
    }

    @JSMethod
    public void nextMusic(String path) {
        myBinder.nextMusic(path);
    }

    @JSMethod
    public void preciousMusic(String path) {
        myBinder.preciousMusic(path);
    }

    @JSMethod
    public void resetMusic() {
        myBinder.resetMusic();
    }

    @JSMethod
    public void closeMedia() {
        myBinder.closeMedia();
    }

    /**
     * 歌曲总时长
     */
    @JSMethod
    public void getProgress(JSCallback callback) {
        callback.invoke(myBinder.getProgress());
    }

    /**
     * 当前播放进度
     */
    @JSMethod
    public void getPlayPosition(JSCallback callback) {
        callback.invoke(myBinder.getPlayPosition());
    }

    /**
     * 播放进度回调：先 {status=2}，再 {currentPosition}，播放完成 {status=3}
     */
    @JSMethod
    public void jsCallbackSeek(JSCallback callback) {
        // Only one progress callback is kept, and because the field is static, a later call
        // replaces it for every module instance.
        jsCallbackSeek = callback;
    }

    /**
     * 通知栏显示歌曲信息（服务已由 setSrc 绑定），songJson: {title, singerName, backgroundImg}
     */
    @JSMethod
    public void updateStyle(String songJson) {
        // fastjson fills Song through its setters; keys missing from the JSON leave those fields
        // null.
        MusicService.updateStyle(JSON.parseObject(songJson, Song.class));
    }
}
