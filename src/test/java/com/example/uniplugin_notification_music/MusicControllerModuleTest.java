/*
 * Checks MusicControllerModule end to end through its JS callbacks, the notification bar and the
 * lock-screen page, with ShadowMediaPlayer giving each URL a duration. setUp clears the statics
 * that MusicService and the module keep between tests and answers bindService with a
 * Robolectric-created service. It then registers the module through the app proxy and starts the
 * first song, so each test begins with URL playing and its duration reported. Progress reports
 * need real time to pass, so tests sleep on the real clock and then idle the main looper to
 * deliver them. Notification checks re-inflate the RemoteViews each time, so they see the bar as
 * last posted.
 */
package com.example.uniplugin_notification_music;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.uniplugin_notification_music.bean.TestSongInfo;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The module as the host calls it, on a MusicService bound by Robolectric, the source set and playing. */
@RunWith(RobolectricTestRunner.class)
public class MusicControllerModuleTest {
    static final String URL = TestSongInfo.URL, URL2 = "https://media.songs.example/2.mp3";
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<MusicService> service;
    MusicControllerModule module;
    /**
     * src collects setSrc, position and duration answers; seek collects the progress and status
     * reports the module keeps sending.
     */
    Rec src = new Rec(), seek = new Rec();
    List<String> events = new ArrayList<>();

    /**
     * Records the string form of every value passed, whether one-shot or kept alive, so both kinds
     * of answer appear in one list.
     */
    static class Rec extends ArrayList<String> implements JSCallback {
        public void invoke(Object data) {
            add(String.valueOf(data));
        }

        public void invokeAndKeepAlive(Object data) {
            add(String.valueOf(data));
        }
    }

    @Before
    public void setUp() throws Exception {
        // Durations in ms per URL: 3000 for the first song and 5000 for the second, which the
        // duration answers echo.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL2), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // These statics outlive a test; clearing them makes each test get its own player and
        // binder and see the first-progress report again.
        MusicService.mMediaPlayer = null;
        MusicControllerModule.myBinder = null;
        MusicService.isFirstProgress = true;
        service = Robolectric.buildService(MusicService.class).create();
        // Any bindService to MusicService now gets this service's binder directly.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.get().onBind(null));
        new NotificationMusic_AppProxy().onCreate(app);
        module = (MusicControllerModule) WXSDKEngine.modules.get("HuaYin_MusicController").newInstance();
        module.mWXSDKInstance = new WXSDKInstance(app);
        // Records only the event name, so the last and next buttons can be checked by name.
        module.mWXSDKInstance.globalEventListener = (name, params) -> events.add(name);
        // Registered before setSrc so the first reports for the new song reach seek.
        module.jsCallbackSeek(seek);
        module.setSrc(URL, src);
        // Runs posted work so the song is prepared, its duration answered and playback started
        // before the test body.
        idle(0);
    }

    @After
    public void tearDown() {
        MusicControllerModule.myBinder.isStopThread = true;
        service.destroy();
    }

    /**
     * Moves the clock ms forward and runs the main-looper tasks then due; 0 runs only what is
     * already due.
     */
    void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    boolean playing() {
        return MusicService.mMediaPlayer.isPlaying();
    }

    /**
     * Inflates the current notification's RemoteViews into a throwaway parent, so each call
     * reflects the latest posted notification.
     */
    View bar(int id) {
        return MusicService.notification.contentView.apply(app, new FrameLayout(app)).findViewById(id);
    }

    /**
     * Drawables loaded from the same resource share a constant state, so equal states mean the
     * play/pause button shows that icon.
     */
    boolean shows(int icon) {
        return app.getDrawable(icon).getConstantState()
                == ((ImageView) bar(R.id.paly_pause_music)).getDrawable().getConstantState();
    }

    /**
     * Idles after the click so work the click posts has run before the assertion.
     */
    void click(int id) {
        bar(id).performClick();
        idle(0);
    }

    @Test
    public void setSrcPlaysAndReportsDurationThenProgress() throws Exception {
        // setUp's setSrc answered once with the 3000 ms duration and status 0.
        assertEquals("[{duration=3000, status=0}]", src.toString());
        assertTrue(playing() && shows(R.drawable.pause));
        // Real time lets progress be produced, looper time delivers it; the first report is status
        // 2 alone and the latest carries a position.
        Thread.sleep(700);
        idle(1000);
        assertEquals("{status=2}", seek.get(0));
        assertTrue(seek.get(seek.size() - 1).startsWith("{currentPosition="));
    }

    @Test
    public void pauseAndContinueSwapIconAndButtonAction() {
        // Pausing and continuing, whether through the module or the notification button, switch
        // the icon to match the player.
        module.pauseMusic();
        assertTrue(!playing() && shows(R.drawable.play));
        module.moveon();
        assertTrue(playing() && shows(R.drawable.pause));
        click(R.id.paly_pause_music);
        assertTrue(!playing() && shows(R.drawable.play));
        click(R.id.paly_pause_music);
        assertTrue(playing() && shows(R.drawable.pause));
    }

    @Test
    public void completionThenReplayLastAndNextButtons() {
        // Moving 3000 ms reaches the song's end: a status 3 report, a stopped player and the play
        // icon.
        idle(3000);
        assertTrue(seek.contains("{status=3}"));
        assertTrue(!playing() && shows(R.drawable.play));
        // After completion the play button starts again from position 0.
        click(R.id.paly_pause_music);
        assertTrue(playing() && shows(R.drawable.pause));
        assertEquals(0, MusicService.mMediaPlayer.getCurrentPosition());
        click(R.id.last_music);
        click(R.id.next_music);
        // The last and next buttons reach the page only as global events.
        assertEquals(Arrays.asList("lastMusic", "nextMusic"), events);
    }

    @Test
    public void seekPositionDurationSourcesResetClose() throws Exception {
        // Traced in src: position 1500 after the seek, duration 3000 from getProgress, then 5000
        // and 3000 as the two sources are prepared.
        module.seekToPositon(1500);
        idle(0);
        module.getPlayPosition(src);
        module.getProgress(src);
        module.nextMusic(URL2);
        idle(0);
        module.preciousMusic(URL);
        idle(0);
        assertEquals("[{duration=3000, status=0}, 1500, 3000, {duration=5000, status=0}, "
                + "{duration=3000, status=0}]", src.toString());
        // Reset leaves a playing player alone; once paused it returns the player to IDLE.
        module.resetMusic();
        assertTrue(playing());
        module.pauseMusic();
        module.resetMusic();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicService.mMediaPlayer).getState());
        // After close the service holds a player in IDLE and no more progress arrives, even after
        // real time passes.
        module.closeMedia();
        idle(0);
        // the service keeps a usable player, not the released one
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicService.mMediaPlayer).getState());
        seek.clear();
        Thread.sleep(700);
        idle(0);
        assertEquals("[]", seek.toString());
        // a source set after closing plays, and its progress comes again
        module.setSrc(URL2, src);
        idle(0);
        assertTrue(playing());
        Thread.sleep(700);
        idle(0);
        assertTrue(seek.get(0).startsWith("{currentPosition="));
    }

    @Test
    public void updateStyleShowsSong() {
        // Glide starts here, not on updateStyle's cover thread, which may run on after the test
        Glide.get(app);
        // Title and singer from the JSON go into the notification bar's two text views.
        module.updateStyle("{\"title\":\"木偶人\",\"singerName\":\"薛之谦\"}");
        assertEquals("木偶人", ((TextView) bar(R.id.title_title)).getText().toString());
        assertEquals("薛之谦", ((TextView) bar(R.id.title_music_name)).getText().toString());
    }

    @Test
    public void screenOffOpensLockPageUserPresentClosesIt() {
        // Screen off starts the lock page, built here from the intent the app started; it must
        // show over the keyguard.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        LockScreenActivity page = Robolectric.buildActivity(LockScreenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertNotEquals(0, page.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The page's play/pause button pauses the player and the notification icon follows.
        page.findViewById(R.id.lock_play_pause).performClick();
        assertTrue(!playing() && shows(R.drawable.play));
        // With a secure keyguard, user-present closes the page.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0);
        assertTrue(page.isFinishing());
    }
}
