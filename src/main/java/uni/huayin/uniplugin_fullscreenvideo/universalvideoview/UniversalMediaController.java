/*
 * Inflates a control bar over a UniversalVideoView and wires its buttons to that view. Play/pause
 * toggles the player, the full-screen button flips the view's fullscreen flag, and back only sends
 * message 1 to the owner's Handler. The owner must call setMediaPlayer and setHandler before any
 * button is pressed, because the click listeners dereference both fields without a null check.
 */
package uni.huayin.uniplugin_fullscreenvideo.universalvideoview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.uniplugin_fullscreenvideo.R;

/**
 * 盖在视频上的控制栏：标题、返回（给 handler 发 1）、播放/暂停、全屏切换。
 */
public class UniversalMediaController extends FrameLayout {
    private UniversalVideoView mPlayer;
    private Handler mHandler;
    private TextView mTitle;
    private Button mPauseButton;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fullscreen_controller, this);
        mTitle = findViewById(R.id.fs_title);
        mPauseButton = findViewById(R.id.fs_pause);
        findViewById(R.id.fs_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(1);
            }
        });
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is not changed here; the view calls updatePausePlay once a start or
                // pause has actually changed its state.
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
        findViewById(R.id.fs_fullscreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.setFullscreen(!mPlayer.isFullscreen());
            }
        });
    }

    public void setMediaPlayer(UniversalVideoView player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    // 按钮显示当前能做的操作
    public void updatePausePlay() {
        // With no player, or while the player is still preparing (isPlaying is then false), the
        // button shows the play label.
        mPauseButton.setText(mPlayer != null && mPlayer.isPlaying() ? R.string.fs_pause : R.string.fs_play);
    }
}
