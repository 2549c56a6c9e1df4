/*
 * A playerbase cover that inflates the control layout and turns its button clicks into receiver
 * events sent through the group. Two group values drive the display: one shows or hides the top
 * bar, the other sets the selected state of the full-screen button. Both are read once when the
 * cover binds and again on every update. The title follows the data source that the decoder
 * reports.
 */
package com.example.uniplugin_homevideo.play;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.uniplugin_homevideo.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The player's controls: back sends -100, full screen sends -104. The top bar (back, title) shows
 * only while the group value controller_top_enable is true; isLandscape selects the full-screen button.
 */
public class ControllerCover extends BaseCover {
    private static final String TAG = "ControllerCover";
    public static final String KEY_CONTROLLER_TOP_ENABLE = "controller_top_enable";
    public static final String KEY_IS_LANDSCAPE = "isLandscape";
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;

    private View mTopBar;
    private TextView mTitle;
    private View mFullScreen;

    public ControllerCover(Context context) {
        super(context);
        // These lookups depend on getView() already holding the layout from onCreateCoverView once
        // super has returned.
        mTopBar = getView().findViewById(R.id.cover_top_bar);
        mTitle = getView().findViewById(R.id.cover_title);
        mFullScreen = getView().findViewById(R.id.cover_full_screen);
        getView().findViewById(R.id.cover_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bundle is sent, so listeners receive only the event code.
                notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
            }
        });
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
            }
        });
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onReceiverBind() {
        // values put before this cover existed
        onValueUpdate(KEY_CONTROLLER_TOP_ENABLE, getGroupValue().getBoolean(KEY_CONTROLLER_TOP_ENABLE));
        onValueUpdate(KEY_IS_LANDSCAPE, getGroupValue().getBoolean(KEY_IS_LANDSCAPE));
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        Log.d(TAG, "onValueUpdate: " + key + "=" + value);
        if (KEY_CONTROLLER_TOP_ENABLE.equals(key)) {
            // The value is cast and unboxed, so a value that is not a Boolean throws
            // ClassCastException and a null value throws NullPointerException.
            mTopBar.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        } else if (KEY_IS_LANDSCAPE.equals(key)) {
            mFullScreen.setSelected((Boolean) value);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Other player events are ignored. The source comes from the bundle that the decoder
        // fills, as ExoMediaPlayer.setDataSource does under KEY_DATA_SOURCE.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            DataSource dataSource = (DataSource) bundle.getSerializable(OnPlayerEventListener.KEY_DATA_SOURCE);
            mTitle.setText(dataSource.getTitle());
        }
    }
}
