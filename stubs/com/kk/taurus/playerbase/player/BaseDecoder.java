// Stand-in for PlayerBase (not served): the base of a decoder that a decoder plan names. It keeps
// the state and reports player events to one listener.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.view.Surface;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public abstract class BaseDecoder {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_END = 5;

    private int mState = STATE_IDLE;
    private DataSource mDataSource;
    private OnPlayerEventListener mOnPlayerEventListener;

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public abstract void start();

    // plays again what stop stopped
    public abstract void resume();

    public abstract void stop();

    public abstract void destroy();

    // null when the render view loses its surface
    public abstract void setSurface(Surface surface);

    public int getState() {
        return mState;
    }

    protected void updateState(int state) {
        mState = state;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    protected void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
