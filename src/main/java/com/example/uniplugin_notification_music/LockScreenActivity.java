/*
 * Shows a play/pause page above the lock screen that drives the music player held statically by
 * MusicService. onCreate inflates the page and sets the button icon from the player's current
 * state. It also registers a receiver that finishes the page when NOTIFY_USER_PRESENT is
 * broadcast, and onDestroy unregisters it. The button uses the same static player and the module's
 * static binder as the notification buttons, so the service and binder must already exist when
 * this page is used.
 */
package com.example.uniplugin_notification_music;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * 锁屏页面：屏幕关闭时由 MusicService 打开，显示在锁屏之上；解锁（NOTIFY_USER_PRESENT）时关闭
 */
public class LockScreenActivity extends Activity {
    private static final String TAG = "锁屏页面";

    private ImageButton playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //显示在锁屏之上
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.music_lock_screen);
        playPause = findViewById(R.id.lock_play_pause);
        showIcon();
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同通知栏按钮：播放中则暂停，否则继续
                if (MusicService.mMediaPlayer.isPlaying()) {
                    MusicService.updateNotification(2);
                } else {
                    // Resuming goes through the module's static binder, which is set only after
                    // the script module has bound the service.
                    MusicControllerModule.myBinder.moveon();
                    MusicService.updateNotification(1);
                }
                // Re-reads the player's state instead of flipping the icon, so the icon matches
                // what the player reports after the call.
                showIcon();
            }
        });
        registerReceiver(unlockReceiver, new IntentFilter(MusicService.NOTIFY_USER_PRESENT));
    }

    private void showIcon() {
        playPause.setImageResource(MusicService.mMediaPlayer.isPlaying() ? R.drawable.pause : R.drawable.play);
    }

    //解锁后关闭
    private BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent.getAction());
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws, so this relies on onCreate having completed.
        unregisterReceiver(unlockReceiver);
        super.onDestroy();
    }
}
