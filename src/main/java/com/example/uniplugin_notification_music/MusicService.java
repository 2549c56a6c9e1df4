/*
 * Plays audio through one shared MediaPlayer and mirrors its state in an ongoing custom
 * notification with previous, play/pause and next buttons. It also opens LockScreenActivity when
 * the screen turns off. Player listeners and a 500 ms polling thread post UpdateUI events to
 * EventBus, and onEventMainThread turns them into maps passed to callbacks held by
 * MusicControllerModule. The player, notification, context, status and isFirstProgress are static
 * and shared with the static helpers. updateStyle and updateNotification therefore depend on
 * onCreate having built the notification and stored the context. Callers drive playback through
 * the MyBinder returned by onBind.
 */
package com.example.uniplugin_notification_music;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.example.uniplugin_notification_music.bean.Song;
import com.example.uniplugin_notification_music.bean.UpdateUI;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends Service {
    private static final String TAG = "音乐服务";

    /**
     * Every notify call passes this id together with PALYER_TAG, so the single entry is replaced
     * in place rather than duplicated.
     */
    public static int notificationId = 111;
    public static Notification notification;
    private static NotificationManager notificationManager;
    public static MediaPlayer mMediaPlayer;
    /**
     * Written by the polling thread about every 500 ms with getCurrentPosition, in milliseconds.
     */
    public static int current;//当前播放进度

    static String PALYER_TAG;//通知栏分组依据（值应该为App包名，保证唯一性）

    // 通知栏按钮广播名
    public final static String NOTIFICATION_ITEM_BUTTON_NEXT = "com.example.notification.ServiceReceiver.next";
    public final static String NOTIFICATION_ITEM_BUTTON_PAUSE = "com.example.notification.ServiceReceiver.pause";
    public final static String NOTIFICATION_ITEM_BUTTON_PLAY = "com.example.notification.ServiceReceiver.play";
    public final static String NOTIFICATION_ITEM_BUTTON_LAST = "com.example.notification.ServiceReceiver.last";

    /**
     * Values set in this file: 0 once prepared, 2 when playing or continuing, 1 after
     * updateNotification(2) pauses, 3 after completion, -1 when setDataSource throws.
     */
    private static int status;//播放状态
    private boolean mResumeAfterCall = false;
    /**
     * Set in onCreate; the static methods use it to build PendingIntents and to give Glide a
     * context.
     */
    static Context mContext;//上下文

    @Override
    public void onCreate() {
        // Needed for onEventMainThread to receive UpdateUI events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Log.e(TAG, "onCreate: 注册锁屏协议");
        // Both actions go to mScreenOffReceiver, which tells them apart by action.
        IntentFilter screenFilter = new IntentFilter(NOTIFY_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenOffReceiver, screenFilter);
        PALYER_TAG = AppUtils.getPackageName(this);

        // The player is static, so a recreated service keeps using the existing instance instead
        // of replacing it.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
        }
        super.onCreate();
        Log.d(TAG, "onCreate: 初始化notification");
        // On Android O and later the "music_controller" channel used by showCustomView must exist
        // before the notification is posted.
        initNotificationChannel();
        //必须的 引用的是Service里的Context
        mContext = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This only builds the notification; the first notify call happens in updateStyle or
        // updateNotification.
        showCustomView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 点击通知栏 切换后台  数据初始化完时
     *
     * @param song 参数 敲定
     */
    public static void updateStyle(final Song song) {
        // Requires onCreate to have run, since it dereferences the static notification, context
        // and manager set there.
        Log.e(TAG, "updateStyle: 歌曲信息" + song.toString());
        notification.contentView.setImageViewResource(R.id.paly_pause_music, R.drawable.pause);
        notification.contentView.setTextViewText(R.id.title_title, song.getTitle());
        //通知栏歌名
        notification.contentView.setTextViewText(R.id.title_music_name, song.getSingerName());
        //加载背景图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget< Bitmap> futureTarget = Glide.with(mContext)
                        .asBitmap()
                        .load(song.getBackgroundImg())
                        .submit();
                try {
                    Bitmap bitmap = futureTarget.get();
                    //联网加载图片
                    if (bitmap != null) {
                        notification.contentView.setImageViewBitmap(R.id.songer_pic, bitmap);
                        notificationManager.notify(PALYER_TAG, notificationId, notification);
                    }
                } catch (Exception e) {
                    // On any load failure the notification keeps whatever image it already showed.
                    e.printStackTrace();
                }
            }
        }).start();
        notificationManager.notify(PALYER_TAG, notificationId, notification);
    }

    /***
     * 自定义通知栏 数据回到默认
     */
    private void showCustomView() {

        RemoteViews rv_start = new RemoteViews(getPackageName(), R.layout.music_notification);
        rv_start.setTextViewText(R.id.title_music_name, "华莺音乐");

        Intent lastButtonIntent = new Intent(NOTIFICATION_ITEM_BUTTON_LAST);
        // Each button gets its own broadcast; the differing actions keep these request-code-0
        // PendingIntents distinct.
        PendingIntent lastPIntent = PendingIntent.getBroadcast(this, 0, lastButtonIntent, 0);
        rv_start.setOnClickPendingIntent(R.id.last_music, lastPIntent);

        Intent playButtonIntent = new Intent(NOTIFICATION_ITEM_BUTTON_PLAY);
        PendingIntent startPIntent = PendingIntent.getBroadcast(this, 0, playButtonIntent, 0);
        rv_start.setOnClickPendingIntent(R.id.paly_pause_music, startPIntent);

        Intent pauseButtonIntent = new Intent(NOTIFICATION_ITEM_BUTTON_PAUSE);
        PendingIntent pausePIntent = PendingIntent.getBroadcast(this, 0, pauseButtonIntent, 0);
        rv_start.setOnClickPendingIntent(R.id.paly_pause_music, pausePIntent);

        Intent nextButtonIntent = new Intent(NOTIFICATION_ITEM_BUTTON_NEXT);
        PendingIntent nextPIntent = PendingIntent.getBroadcast(this, 0, nextButtonIntent, 0);
        rv_start.setOnClickPendingIntent(R.id.next_music, nextPIntent);

        // The channel id must match the one created in initNotificationChannel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                "music_controller");//渠道
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_launcher);
        // Ongoing keeps the user from swiping the notification away while the service runs.
        mBuilder.setContent(rv_start)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(bitmap)
                .setOngoing(true)
                .setTicker("music is playing");
        notification = mBuilder.build();
    }

    /**
     * 更新通知栏状态
     */
    public static void updateNotification(int flag) {
        // Flag 1 shows the pause icon and makes the button send PLAY with "pause", flag 2 pauses
        // and sends PAUSE with "continue", and any other flag (3 on completion) sends PAUSE with
        // "replay". Request code 2 with FLAG_UPDATE_CURRENT reuses the same PendingIntent per
        // action and replaces its extra.
        if (flag == 1) {//播放状态更改成暂停
            status = 2;
            notification.contentView.setImageViewResource(R.id.paly_pause_music, R.drawable.pause);
            Intent myIntent = new Intent(NOTIFICATION_ITEM_BUTTON_PLAY);
            myIntent.putExtra("status", "pause");
            PendingIntent myPIntent = PendingIntent.getBroadcast(mContext,
                    2, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentView.setOnClickPendingIntent(R.id.paly_pause_music, myPIntent);
        } else {//播放状态更改成播放
            notification.contentView.setImageViewResource(R.id.paly_pause_music, R.drawable.play);
            Intent myIntent = new Intent(NOTIFICATION_ITEM_BUTTON_PAUSE);
            if (flag == 2) {
                // Pauses through the binder held by MusicControllerModule, so that binder must
                // already exist.
                MusicControllerModule.myBinder.pauseMusic();
                status = 1;//暂停状态
                myIntent.putExtra("status", "continue");
            } else {
                myIntent.putExtra("status", "replay");
            }
            PendingIntent myPIntent = PendingIntent.getBroadcast(mContext,
                    2, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentView.setOnClickPendingIntent(R.id.paly_pause_music, myPIntent);
        }
        notificationManager.notify(PALYER_TAG, notificationId, notification);
    }

    /***
     * 兼容Android O
     * 因为适配后台播放，因此这里定义了一个静默播放渠道
     */
    private void initNotificationChannel() {
        // Channels only exist from API 26; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("music_controller", "音乐控制栏",
                    NotificationManager.IMPORTANCE_LOW);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and isStopThread belongs to that instance, so closeMedia
        // only stops pollers started through the same binder.
        return new MyBinder();
    }

    /**
     * 通过事件总线 更新UI
     *
     * @param updateUI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUI updateUI) {
        //状态
        int flag = updateUI.getFlag();

        Log.d("音频状态", status + " ---- " + flag);
        //1--准备完成     2--播放完成     3--播放进度更新
        if (flag == 1) {//音频准备完成
            // For flag 1 the data is the duration in milliseconds from onPrepared. The callback
            // gets, for example, {status=0, duration=215000}.
            int duration = (int) updateUI.getData();
            Map<String, Object> map = new HashMap<>();
            status = 0;
            map.put("status", status);
            map.put("duration", duration);
            Log.e(TAG, "铁铁：获取音乐进度" + map.toString());
            MusicControllerModule.callbackSrc.invoke(map);
        } else if (flag == 2) {//音频播放完成
            Log.d(TAG, "播放完成～");
            //更新通知栏
            status = 3;
            // Switches the button to "replay" before the completion status reaches the script. The
            // callback is then dropped, so progress is not forwarded until it is set again.
            updateNotification(3);
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            Log.e(TAG, "铁铁：音乐播放完成" + map.toString());
            MusicControllerModule.jsCallbackSeek.invokeAndKeepAlive(map);
            // Resetting isFirstProgress makes the next progress event send status 2 first. Clearing
            // the callback stops progress forwarding until it is set again.
            isFirstProgress = true;
            MusicControllerModule.jsCallbackSeek = null;
        } else if (flag == 3) {//音频播放进度更新 flag==3 用来给进度条用的
            //停止播放状态
            if (status == 3) return;
            // Progress is ignored while status is 3, until moveon or updateNotification(1) sets
            // status 2.
            Map<String, Object> map = new HashMap<>();
            // The first progress after a reset sends {status=2} alone, then the same map with the
            // position, e.g. {status=2, currentPosition=1500}. Later ticks send only
            // {currentPosition=...}.
            if (isFirstProgress) {
                //播放
                map.put("status", 2);
                if (MusicControllerModule.jsCallbackSeek != null) {
                    MusicControllerModule.jsCallbackSeek.invokeAndKeepAlive(map);
                }
                isFirstProgress = false;
            }
            map.put("currentPosition", ((int) updateUI.getData()));
            Log.e(TAG, "铁铁：进度传参 " + map.toString() + "isFirstProgress" + isFirstProgress);
            if (MusicControllerModule.jsCallbackSeek != null) {
                MusicControllerModule.jsCallbackSeek.invokeAndKeepAlive(map);
            }
        }
    }

    static boolean isFirstProgress = true;

    /**
     * Its methods act on the static player, so all binders control the same playback.
     */
    public static class MyBinder extends Binder {

        //用于控制循环的条件
        boolean isStopThread = false;

        /***
         * 设置资源路径
         * @param path
         */
        void setSrc(String path) {
            // Stopping and resetting returns the player to idle so setDataSource is allowed.
            // Playback then starts in the onPrepared listener installed by playMusic.
            if (mMediaPlayer != null) {//停止播放之后依旧可以设置MediaPlayer状态
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();//先停止之前的播放再去更新地址
                }
                mMediaPlayer.reset();//重置为初始状态
                try {
                    mMediaPlayer.setDataSource(path);
                    mMediaPlayer.prepareAsync();//准备
                } catch (IOException e) {
                    // prepareAsync is skipped, so no prepared or progress events follow for this
                    // path.
                    status = -1;
                }
            }
        }

        void playMusic() {
            Log.e(TAG, "音乐播放状态: " + mMediaPlayer.isPlaying());
            // When the player is already playing, nothing is installed and no poller is started.
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //音乐准备完成
                        int duration = mediaPlayer.getDuration();
                        //发出一个事件  参数 透传
                        EventBus.getDefault().post(new UpdateUI(duration, 1));
                        //开始播放
                        mediaPlayer.start();
                    }
                });
                mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        Log.e(TAG, "缓冲了的百分比 " + percent + " %");
                    }
                });
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.e(TAG, "onCompletion: 播放完成");
                        //发出一个事件  参数 透传
                        EventBus.getDefault().post(new UpdateUI("", 2));
                    }
                });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error handled, so MediaPlayer does not also
                        // call the completion listener.
                        return true;
                    }
                });
                // Started only after the listeners are set, and it starts a new thread each time.
                updateSeekBar();//更新进度
            }
        }

        /**
         * 开启进度更新线程
         */
        private void updateSeekBar() {
            // The loop checks this field on every pass, so closeMedia setting it ends the threads
            // this binder started.
            isStopThread = false;//closeMedia 停过的进度线程重新开始
            //使用子线程
            new Thread() {
                @Override
                public void run() {
                    Log.e(TAG, "run: 更新进度，线程是否停止" + isStopThread);
                    while (!isStopThread) {
                        try {
                            //获取当前播放进度
                            int currentPosition = mMediaPlayer.getCurrentPosition();
                            // Polled whether playing or paused; while paused the same position is
                            // posted repeatedly.
                            current = currentPosition;
                            //发出一个事件  参数 透传
                            EventBus.getDefault().post(new UpdateUI(currentPosition, 3));
                            //每隔500ms获取一次当前进度
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // An interrupt does not end the loop; only isStopThread does.
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }

        //暂停
        void pauseMusic() {
            // Pausing does not stop the poller, so flag-3 events keep arriving with an unchanged
            // position.
            if (mMediaPlayer.isPlaying()) {// 正在播放
                mMediaPlayer.pause();
            }
        }

        //继续播放
        void moveon() {
            Log.d("执行方法", "继续播放()");
            // Resumes from the paused position. Status 2 lets flag-3 events pass the completion
            // check again, and another poller starts.
            mMediaPlayer.start();
            status = 2;
            updateSeekBar();
        }

        /**
         * 重置音乐
         */
        public void resetMusic() {
            // A playing track is left untouched.
            if (!mMediaPlayer.isPlaying()) {// 未播放音乐，重置音乐
                mMediaPlayer.reset();
            }
        }

        /**
         * 关闭
         */
        public void closeMedia() {
            // Set first so the poller stops reading the player before it is released.
            isStopThread = true;//停止进度线程
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                // A new instance has no listeners, so playMusic must run again before prepared or
                // completion events occur.
                mMediaPlayer = new MediaPlayer();//释放后换一个新的，之后还能设置资源
            }
        }

        public void nextMusic(String path) {
            // After reset the player is not playing, so the playMusic call below always installs
            // the listeners, which then handle the pending prepare.
            mMediaPlayer.reset();
            try {
                mMediaPlayer.setDataSource(path);//更新数据
                mMediaPlayer.prepareAsync();
                playMusic();
            } catch (IOException e) {
                e.printStackTrace();
                status = -1;
            }
        }

        /**
         * Same steps as nextMusic; only the caller's chosen path differs.
         */
        public void preciousMusic(String path) {
            mMediaPlayer.reset();
            try {
                mMediaPlayer.setDataSource(path);//更新数据
                mMediaPlayer.prepareAsync();
                playMusic();
            } catch (IOException e) {
                e.printStackTrace();
                status = -1;
            }
        }

        /**
         * 用来外部调用获取歌曲总时长
         */
        public int getProgress() {
            // Returns the total duration in milliseconds, not the current position.
            return mMediaPlayer.getDuration();
        }

        /**
         * 外部调用获取当前播放进度
         */
        public int getPlayPosition() {
            return mMediaPlayer.getCurrentPosition();
        }

        void seekToPositon(int position) {
            mMediaPlayer.seekTo(position);//跳转到指定位置播放
        }
    }

    /**
     * 监听屏幕状态（监听对应的广播）
     */
    static String NOTIFY_SCREEN_OFF = Intent.ACTION_SCREEN_OFF;
    // 自己的广播名：系统的 USER_PRESENT 会回到同一个接收器
    static String NOTIFY_USER_PRESENT = "com.example.uniplugin_notification_music.USER_PRESENT";

    /**
     * Registered in onCreate for screen-off and user-present actions.
     */
    private BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: " + intent.getAction());
            if (intent.getAction().equals(NOTIFY_SCREEN_OFF)) {
                //检测到锁屏  弹出锁屏页面
                Intent screenOffIntent = new Intent(context, LockScreenActivity.class);
                // NEW_TASK is needed to start an activity from a service context, and
                // EXCLUDE_FROM_RECENTS keeps the lock page out of the recent list.
                screenOffIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(screenOffIntent);
            }
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                KeyguardManager keyguardManager = (KeyguardManager) context
                        .getSystemService(Context.KEYGUARD_SERVICE);
                // With a secure keyguard, unlocking re-broadcasts the plugin's own USER_PRESENT
                // action.
                if (keyguardManager.isKeyguardSecure()) {
                    // 如果设置了手机锁屏密码，在锁屏页面的时候 ，点击了锁屏之后 就会收到此广播
                    context.sendBroadcast(new Intent(NOTIFY_USER_PRESENT));
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate.
        unregisterReceiver(mScreenOffReceiver);
        EventBus.getDefault().unregister(this);
    }
}
