/*
 * Wraps one MediaPlayer at a time in a SurfaceView. setVideoPath releases any old player, builds a
 * new one and prepares it asynchronously. Calls to start and seekTo that arrive before the
 * prepared callback are kept in two fields and replayed from onPrepared. The surface callback
 * attaches or detaches the display as the surface comes and goes, so the player and the surface
 * may appear in either order. State changes are pushed to the optional controller and
 * VideoViewCallback, and detaching from the window releases the player.
 */
package uni.huayin.uniplugin_fullscreenvideo.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 播放一个视频地址的 SurfaceView：setVideoPath 立即打开 MediaPlayer，
 * 准备好之前要求的 start / seekTo 在准备好后执行。
 */
public class UniversalVideoView extends SurfaceView {
    private static final String TAG = "UniversalVideoView";

    /**
     * Null before the first setVideoPath and after release; code guarded by mPrepared never
     * reaches it while null, because release clears that flag.
     */
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * True only between onPrepared and the next release.
     */
    private boolean mPrepared;
    // 准备好之前要求的操作
    private boolean mStartWhenPrepared;
    /**
     * 0 means no pending seek, and onPrepared only seeks for values above 0, so seekTo(0) before
     * preparation has no effect.
     */
    private int mSeekWhenPrepared;
    private boolean mFullscreen;
    private UniversalMediaController mMediaController;
    private VideoViewCallback mVideoViewCallback;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The holder is kept so that a player created later in setVideoPath can attach to it.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared so that a later setVideoPath does not attach a surface that no longer
                // exists.
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setVideoPath(String path) {
        // Release resets mPrepared, so start and seekTo calls made before the new player is ready
        // are queued. The pending start and seek flags are not cleared here, so a request made
        // before this call still applies to the new path.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                // Seeks before starting, so playback begins at the requested position; e.g.
                // seekTo(5000) then start() during preparation run here as seekTo(5000), then
                // start().
                if (mSeekWhenPrepared > 0) {
                    seekTo(mSeekWhenPrepared);
                }
                if (mStartWhenPrepared) {
                    // start now takes the prepared branch, which clears the flag and notifies the
                    // callback and the controller.
                    start();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Refreshes the button after playback ends, since isPlaying is then false.
                updateController();
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mVideoViewCallback == null) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mVideoViewCallback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mVideoViewCallback.onBufferingEnd(mp);
                }
                // Always false, so the info event counts as unhandled whether or not a callback
                // was told about buffering.
                return false;
            }
        });
        try {
            mMediaPlayer.setDataSource(path);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            // Preparation finishes in onPrepared later. An IOException from setDataSource is only
            // logged and leaves mPrepared false, so a queued start never runs for this path.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "setVideoPath: " + path, e);
        }
    }

    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
            mStartWhenPrepared = false;
            if (mVideoViewCallback != null) {
                mVideoViewCallback.onStart(mMediaPlayer);
            }
            updateController();
        } else {
            // Not prepared yet, or no player: the request is remembered for onPrepared.
            mStartWhenPrepared = true;
        }
    }

    public void pause() {
        // Cancels a queued start, so pausing during preparation keeps the video from starting once
        // it is ready.
        mStartWhenPrepared = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
            if (mVideoViewCallback != null) {
                mVideoViewCallback.onPause(mMediaPlayer);
            }
            updateController();
        }
    }

    public void seekTo(int msec) {
        if (mPrepared) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Returns 0 until prepared, so callers need not check the state first.
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        // Links both ways: the controller reads this view's state, and this view refreshes the
        // controller's button.
        controller.setMediaPlayer(this);
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        // Only stores the flag and tells the callback; any resizing is left to whoever implements
        // onScaleChange.
        mFullscreen = fullscreen;
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onScaleChange(fullscreen);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player whenever the view leaves the window; a later setVideoPath creates a new
        // one.
        release();
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    // 播放状态变了，刷新控制栏按钮
    private void updateController() {
        if (mMediaController != null) {
            mMediaController.updatePausePlay();
        }
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
