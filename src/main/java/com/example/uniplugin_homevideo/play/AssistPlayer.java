/*
 * A lazily created, process-wide player shared by every caller of get(): one video view, one
 * receiver group and one decoder live here until destroy. play first builds the view if needed and
 * moves it into the requested container, then makes the decoder on first use and starts the
 * source. Decoder events reach the group's covers before the registered player listeners, and
 * cover events are passed on to the registered receiver listeners. After destroy, the next play
 * builds a fresh view, cover, group and decoder.
 */
package com.example.uniplugin_homevideo.play;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseDecoder;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.RenderTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared player. Its video view (render view under the controller cover) moves between
 * containers; the decoder of the default plan plays the source.
 */
public class AssistPlayer {
    private static final String TAG = "AssistPlayer";
    private static AssistPlayer instance;

    private final List<OnPlayerEventListener> mPlayerEventListeners = new ArrayList<>();
    private final List<OnReceiverEventListener> mReceiverEventListeners = new ArrayList<>();
    private ReceiverGroup mReceiverGroup = new ReceiverGroup();
    private BaseDecoder mDecoder;
    private FrameLayout mVideoView;
    private RenderTextureView mRenderView;

    public static AssistPlayer get() {
        if (instance == null) {
            instance = new AssistPlayer();
        }
        return instance;
    }

    /**
     * Puts the video view into container and plays dataSource. A null dataSource only moves the
     * current playback into container.
     */
    public void play(ViewGroup container, DataSource dataSource) {
        // The view is built with the first container's context and then reused for later
        // containers.
        if (mVideoView == null) {
            createVideoView(container.getContext());
        }
        ViewGroup parent = (ViewGroup) mVideoView.getParent();
        // Nothing is moved when the view already sits in this container; addView throws for a view
        // that still has a parent, so the old parent has to let it go first.
        if (parent != container) {
            if (parent != null) {
                parent.removeView(mVideoView);
            }
            container.addView(mVideoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (dataSource != null) {
            if (mDecoder == null) {
                // The view must exist before the decoder, because createDecoder hands the decoder
                // to mRenderView; play keeps that order by building the view above.
                createDecoder();
            }
            Log.d(TAG, "play: " + dataSource.getData());
            mDecoder.setDataSource(dataSource);
            // setDataSource comes first so that start plays the new source; a later play with
            // another source reuses the same decoder.
            mDecoder.start();
        }
    }

    private void createVideoView(Context context) {
        mVideoView = new FrameLayout(context);
        mRenderView = new RenderTextureView(context);
        mVideoView.addView(mRenderView);
        ControllerCover cover = new ControllerCover(context);
        mVideoView.addView(cover.getView());
        mReceiverGroup.addReceiver(cover);
        mReceiverGroup.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                // Listeners added after this point still hear events, because the loop reads the
                // list at dispatch time.
                for (OnReceiverEventListener listener : mReceiverEventListeners) {
                    listener.onReceiverEvent(eventCode, bundle);
                }
            }
        });
    }

    // the default plan's class, made by name
    private void createDecoder() {
        String className = PlayerConfig.getDefaultPlan().getClassName();
        try {
            mDecoder = (BaseDecoder) Class.forName(className).newInstance();
        } catch (Exception e) {
            // Any failure here, such as a missing class or one without a public no-argument
            // constructor, reaches the caller of play as IllegalStateException.
            throw new IllegalStateException("cannot make decoder " + className, e);
        }
        mDecoder.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // Covers hear each event first, so ControllerCover has already set the title
                // before outside listeners see the same data-source event.
                mReceiverGroup.dispatchPlayerEvent(eventCode, bundle);
                for (OnPlayerEventListener listener : mPlayerEventListeners) {
                    listener.onPlayerEvent(eventCode, bundle);
                }
            }
        });
        mRenderView.setDecoder(mDecoder);
    }

    /**
     * Before the first play with a source, or after destroy, there is no decoder, and stop and
     * resume do nothing.
     */
    public void stop() {
        if (mDecoder != null) {
            mDecoder.stop();
        }
    }

    public void resume() {
        if (mDecoder != null) {
            mDecoder.resume();
        }
    }

    /**
     * Releases the decoder and drops the view and the group values; the next play starts afresh.
     * Listeners stay until their owners remove them.
     */
    public void destroy() {
        if (mDecoder != null) {
            mDecoder.destroy();
            mDecoder = null;
        }
        if (mRenderView != null) {
            mRenderView.setDecoder(null);
        }
        mVideoView = null;
        mRenderView = null;
        // A new empty group is needed because the old one still holds the discarded cover; the
        // next createVideoView adds a fresh cover to it.
        mReceiverGroup = new ReceiverGroup();
    }

    public BaseDecoder getDecoder() {
        return mDecoder;
    }

    public ReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        mPlayerEventListeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mPlayerEventListeners.remove(listener);
    }

    public void addOnReceiverEventListener(OnReceiverEventListener listener) {
        mReceiverEventListeners.add(listener);
    }

    public void removeReceiverEventListener(OnReceiverEventListener listener) {
        mReceiverEventListeners.remove(listener);
    }
}
