/*
 * A BaseDecoder that forwards each call to one ExoPlayer built in the constructor, records the
 * matching decoder state and submits a player event for covers and listeners. ExoPlayer's end and
 * error callbacks are turned into decoder states and events the same way. Calls go setDataSource,
 * then start; stop followed by resume prepares and plays the same item again, and destroy releases
 * the player.
 */
package com.example.uniplugin_homevideo.play;

import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseDecoder;

/**
 * Decoder plan 2: plays the DataSource's URL with ExoPlayer onto the render surface. Made by name
 * from the plan, after PlayerLibrary.init.
 */
public class ExoMediaPlayer extends BaseDecoder {
    private static final String TAG = "ExoMediaPlayer";

    private SimpleExoPlayer mPlayer;

    public ExoMediaPlayer() {
        mPlayer = new SimpleExoPlayer.Builder(PlayerLibrary.context).build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only the ended state is reported; buffering and ready changes raise no event.
                if (state == Player.STATE_ENDED) {
                    updateState(STATE_COMPLETED);
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "onPlayerError: " + error.getMessage());
                updateState(STATE_ERROR);
                Bundle bundle = new Bundle();
                // The error text travels under KEY_MESSAGE, so listeners can show or log it.
                bundle.putString(OnPlayerEventListener.KEY_MESSAGE, error.getMessage());
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR, bundle);
            }
        });
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        super.setDataSource(dataSource);
        Log.d(TAG, "setDataSource: " + dataSource.getData());
        // A new item replaces the previous one, and prepare begins loading, but nothing plays
        // until start is called.
        mPlayer.setMediaItem(MediaItem.fromUri(dataSource.getData()));
        mPlayer.prepare();
        updateState(STATE_INITIALIZED);
        Bundle bundle = new Bundle();
        // The bundled DataSource is what ControllerCover reads to set its title.
        bundle.putSerializable(OnPlayerEventListener.KEY_DATA_SOURCE, dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    @Override
    public void start() {
        mPlayer.play();
        updateState(STATE_STARTED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    @Override
    public void resume() {
        // stop left the player idle at its position
        if (getState() == STATE_STOPPED) {
            // Only a stopped decoder is resumed; after start or destroy, resume does nothing.
            mPlayer.prepare();
            start();
        }
    }

    @Override
    public void stop() {
        mPlayer.stop();
        updateState(STATE_STOPPED);
    }

    @Override
    public void destroy() {
        mPlayer.release();
        // A released ExoPlayer cannot be used again. AssistPlayer.destroy also drops its
        // reference, so its next play makes a new decoder.
        updateState(STATE_END);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setVideoSurface(surface);
    }
}
