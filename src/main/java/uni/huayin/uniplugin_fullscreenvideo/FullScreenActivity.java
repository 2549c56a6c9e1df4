/*
 * Plays one video full screen and hands the reached playback position back when it closes.
 * initData reads a Video and a start position from the launching intent, initView wires the video
 * view to its media controller, and onCreate then starts playback and queues a seek. mSeekPosition
 * is the shared state that the intent, onPause, saved instance state and both exit paths read or
 * write. The activity leaves either through handler message 1, which relaunches PandoraEntry with
 * the position as a string extra, or through onScaleChange(false), which sends it as an int in an
 * ordered broadcast.
 */
package uni.huayin.uniplugin_fullscreenvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.uniplugin_fullscreenvideo.R;

import io.dcloud.PandoraEntry;

import uni.huayin.uniplugin_fullscreenvideo.bean.Video;
import uni.huayin.uniplugin_fullscreenvideo.universalvideoview.UniversalMediaController;
import uni.huayin.uniplugin_fullscreenvideo.universalvideoview.UniversalVideoView;
import uni.huayin.uniplugin_fullscreenvideo.util.StatusBarUtil;

public class FullScreenActivity extends Activity  implements UniversalVideoView.VideoViewCallback,MediaPlayer.OnCompletionListener {
    /**
     * Bundle key under which onSaveInstanceState stores mSeekPosition and onRestoreInstanceState
     * reads it back.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private static final String TAG = "FullScreenActivity";

    FrameLayout mVideoLayout;
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    //视频信息
    Video video = null;
    //  视频播放到的进度
    int mSeekPosition = 0;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Sent from onCreate; because it is queued, the seek runs after onCreate returns,
                // that is, after start() was already called. A position of 0 means no seek, so
                // playback begins at the start.
                case 77:
                    //设置seek进度
                    if (mSeekPosition > 0) {
                        mVideoView.seekTo(mSeekPosition);
                    }
                    break;
                case 1:
                    // 跳转回竖屏页面继续看视频，并传递当前进度
                    Intent active = new Intent(FullScreenActivity.this, PandoraEntry.class);
                    // Only a playing view yields a fresh position; otherwise the last value from
                    // onPause or the intent is sent.
                    if (mVideoView != null && mVideoView.isPlaying()) {
                        mSeekPosition  = mVideoView.getCurrentPosition();
                        Log.d(TAG, "关闭当前页面进度=" + mSeekPosition);
                        mVideoView.pause();
                    }
                    // Sent as a String here, so 15000 becomes "15000", unlike the int extra under
                    // the same key in onScaleChange.
                    active.putExtra("mSeekPosition",mSeekPosition+"");
                    startActivity(active);
                    finish();
                    break;
            }
        }
    };
    /**
     * Starts true to match setFullscreen(true) in initView; only onScaleChange changes it, and
     * onBackPressed branches on it.
     */
    private boolean isFullscreen = true;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        StatusBarUtil.setColor(FullScreenActivity.this, R.color.disable);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // initData must run before initView, which needs video to set the path; the callback and
        // completion listener can only be attached once initView has found mVideoView.
        initData();
        initView();
        mVideoView.setVideoViewCallback(this);
        if (video != null){
            mMediaController.setTitle(video.getMovieTitle());
            //设置seek进度
            uiHandler.sendEmptyMessage(77);
            mVideoView.start();
        }
        mVideoView.setOnCompletionListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // Records the position only while playing, so a second pause keeps the earlier value
        // instead of overwriting it.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
        // Saves mSeekPosition, not the live position the log prints, so it holds whatever onPause
        // last recorded.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so a saved value replaces the position initData read from the
        // intent.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    private void initView() {
        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.media_controller);
        /**
         * 传递handler给控制栏，返回时通过handler跳转页面并传递进度mSeekPosition
         */
        mMediaController.setHandler(uiHandler);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setFullscreen(true);

        if (video != null) {
            mVideoView.setVideoPath(video.getMovie());
            mVideoView.requestFocus();
        }
    }

    private void initData() {
        //获取传入的视频信息
        Bundle bundle = getIntent().getExtras();
        // With no extras, video stays null and mSeekPosition keeps 0; getInt also yields 0 when
        // just that key is absent.
        if(bundle != null){
            video= (Video) bundle.getSerializable("video");
            //获取 点击视频时传过来的播放进度
            mSeekPosition = bundle.getInt("mSeekPosition");
        }
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        } else {
            if (mVideoView != null && mVideoView.isPlaying()) {
                mSeekPosition  = mVideoView.getCurrentPosition();
                Log.d(TAG, "关闭当前页面进度=" + mSeekPosition);
                mVideoView.pause();
            }
            // Carries the position as an int, so 42000 stays 42000, under the same key that
            // message 1 fills with a string.
            Intent intent = new Intent();
            intent.putExtra("mSeekPosition",mSeekPosition);
            intent.setAction("com.ming.videoSeekPosition");
            sendOrderedBroadcast(intent,null);
            finish();
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onCompletion ");
    }

    @Override
    public void onBackPressed() {
        // While full screen, a back press asks the view to leave full screen instead of closing;
        // the default back handling runs only once onScaleChange has set isFullscreen to false.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }
}
