/*
 * Drives the full-screen video plugin as the host does. The module registered by
 * FullScreen_AppProxy gets a JSON of URL and title plus a start position, its answer text is
 * captured, and the FullScreenActivity it starts is built from the recorded intent.
 * ShadowMediaPlayer knows the URL as a 60 s video, so idling the main looper completes preparing
 * and the seek. The tests check the title, the position returned to the host on each way out, the
 * failure answer for bad input, and UniversalVideoView's deferred seek and start.
 */
package uni.huayin.uniplugin_fullscreenvideo;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.example.uniplugin_fullscreenvideo.R;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.PandoraEntry;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import uni.huayin.uniplugin_fullscreenvideo.bean.FullScreenModule1;
import uni.huayin.uniplugin_fullscreenvideo.universalvideoview.UniversalVideoView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {
    static final String URL = "http://127.0.0.1/v.mp4";
    static final String JSON = "{\"Movie\":\"" + URL + "\",\"MovieTitle\":\"T1\"}";
    static final String FAIL = "启动失败！参数有问题";
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Last text passed to the module's callback; reset by hand between two calls in one test.
     */
    Object answer;

    @Before
    public void announceVideo() {
        // Registers a 60000 ms media so the 5000 ms start position lies inside it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    // host start, then the module by its registered name as a script in the host's page calls it
    void fullScreen(String json, Integer position) throws Exception {
        new FullScreen_AppProxy().onCreate(app);
        FullScreenModule1 m = (FullScreenModule1) WXSDKEngine.modules.get("HuaYin_FullScreenVideo").newInstance();
        // The module gets a set-up host activity as its instance context.
        m.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(PandoraEntry.class).setup().get());
        m.fullScreen(json, position, new JSCallback() {
            public void invoke(Object data) { answer = data; }
            public void invokeAndKeepAlive(Object data) { }
        });
    }

    FullScreenActivity open() throws Exception {
        // 5000 is the start position; the page is built from the started intent, then the looper
        // runs so the video prepares and seeks.
        fullScreen(JSON, 5000);
        assertEquals("启动成功！", answer);
        FullScreenActivity a = Robolectric.buildActivity(FullScreenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void fullScreenShowsTitleAndPlaysFromPosition() throws Exception {
        FullScreenActivity a = open();
        assertEquals("T1", ((TextView) a.findViewById(R.id.fs_title)).getText().toString());
        assertTrue(a.mVideoView.isPlaying());
        assertEquals(5000, a.mVideoView.getCurrentPosition());
    }

    @Test
    public void controllerBackReturnsToHostWithPositionText() throws Exception {
        FullScreenActivity a = open();
        // The on-screen back sends the position to the host activity as a string extra, while the
        // back key in the next test broadcasts it as an int.
        a.findViewById(R.id.fs_back).performClick();
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PandoraEntry.class.getName(), i.getComponent().getClassName());
        assertEquals("5000", i.getStringExtra("mSeekPosition"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backKeyBroadcastsPositionAndCloses() throws Exception {
        FullScreenActivity a = open();
        a.onBackPressed();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent i = sent.get(sent.size() - 1);
        assertEquals("com.ming.videoSeekPosition", i.getAction());
        assertEquals(5000, i.getIntExtra("mSeekPosition", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void badJsonOrNullPositionAnswersFailure() throws Exception {
        // Unparseable JSON and a null position both give the failure text, and no page is started.
        fullScreen("{", 5000);
        assertEquals(FAIL, answer);
        answer = null;
        fullScreen(JSON, null);
        assertEquals(FAIL, answer);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void seekAndStartBeforePreparedRunOncePrepared() {
        UniversalVideoView v = new UniversalVideoView(app, null);
        v.setVideoPath(URL);
        // Seek and start issued before preparing are held; the looper run completes preparing and
        // both then take effect.
        v.seekTo(5000);
        v.start();
        assertFalse(v.isPlaying());
        ShadowLooper.idleMainLooper();
        assertTrue(v.isPlaying());
        assertEquals(5000, v.getCurrentPosition());
    }

    @Test
    public void playPauseButtonTogglesAndShowsState() throws Exception {
        FullScreenActivity a = open();
        Button b = (Button) a.findViewById(R.id.fs_pause);
        // The label names the action the button will do: pause while playing, play while paused.
        assertEquals("暂停", b.getText().toString());
        b.performClick();
        assertFalse(a.mVideoView.isPlaying());
        assertEquals("播放", b.getText().toString());
        b.performClick();
        assertTrue(a.mVideoView.isPlaying());
        assertEquals("暂停", b.getText().toString());
    }
}
