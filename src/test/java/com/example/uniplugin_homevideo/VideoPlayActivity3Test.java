/*
 * Robolectric tests that follow the home-video feature from the host's start, through the script
 * module, into VideoPlayActivity3 and the AssistPlayer it shares. A MockWebServer rule answers the
 * API calls: setUp points ApiHelper at it, and page queues one JSON page of videos. open runs the
 * host proxy, calls openVideoPlayer as a script would, and launches the activity from the intent
 * that call started. Requests finish on other threads, so tests poll with await. tearDown detaches
 * the activity from the player and destroys the player, because the player is shared across tests.
 */
package com.example.uniplugin_homevideo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.uniplugin_homevideo.adapter.DataAdapter;
import com.example.uniplugin_homevideo.adapter.SuperViewHolder;
import com.example.uniplugin_homevideo.httpapi.ApiHelper;
import com.example.uniplugin_homevideo.module.VideoModule;
import com.example.uniplugin_homevideo.module.VideoPlay_AppProxy;
import com.example.uniplugin_homevideo.play.AssistPlayer;
import com.example.uniplugin_homevideo.play.ExoMediaPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.player.BaseDecoder;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.PandoraEntry;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity3Test {
    /**
     * As a JUnit rule, the server is started before each test and shut down after it, so queued
     * responses stay within one test.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    Application app = RuntimeEnvironment.getApplication();
    VideoModule module;
    Object answer;
    VideoPlayActivity3 a;

    @Before
    public void setUp() {
        // baseUrl is assigned first and ApiHelper is constructed after it, so the client built
        // here is pointed at the server's address.
        ApiHelper.baseUrl = server.url("/").toString();
        new ApiHelper();
        // requestPage is static, so it is reset before each test. The refresh tests wait for it to
        // become 2 after page 1 loads, or 3 after a load-more, and a failed refresh leaves it at
        // 1.
        VideoPlayActivity3.requestPage = 2;
        // The static token lets likes toggle; likeTogglesOnlyWithToken clears it to check the
        // refusal.
        DataAdapter.token = "tk";
    }

    @After
    public void tearDown() {
        // AssistPlayer.get() is shared by every activity, so the listeners are removed and the
        // decoder destroyed to keep one test's player out of the next.
        AssistPlayer.get().removeReceiverEventListener(a);
        AssistPlayer.get().removePlayerEventListener(a);
        AssistPlayer.get().destroy();
    }

    // videos from..to as the script or the server sends them; port 9 plays nothing
    static String videos(int from, int to) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // Each item carries Movie, MovieTitle and FromName; e.g. videos(1, 2) gives two
            // objects titled T1 and T2, from U1 and U2.
            b.append(",{\"Movie\":\"http://127.0.0.1:9/v").append(i).append("\",\"MovieTitle\":\"T").append(i)
                    .append("\",\"FromName\":\"U").append(i).append("\"}");
        }
        // substring(1) drops the comma before the first item; with from greater than to the
        // builder is empty and substring throws.
        return "[" + b.substring(1) + "]";
    }

    void page(int from, int to) {
        // code 200 marks a successful page; failedRequestsToastAndEndTheRefresh shows that a body
        // without code is treated as an error.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":" + videos(from, to) + "}"));
    }

    // host start, then the module as a script in the host's page calls it
    void call(String json, int fromType, int index) throws Exception {
        // Each call re-runs the host start, which registers the module under HuaYin_HomeVideo,
        // then creates a fresh module instance from that registration.
        new VideoPlay_AppProxy().onCreate(app);
        module = (VideoModule) WXSDKEngine.modules.get("HuaYin_HomeVideo").newInstance();
        // The module needs an instance with a context, so a set-up PandoraEntry activity provides
        // the host page.
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(PandoraEntry.class).setup().get());
        module.openVideoPlayer(json, fromType, index, new JSCallback() {
            // Only the latest answer is kept; tests compare it with the success or failure text.
            public void invoke(Object data) { answer = data; }
            public void invokeAndKeepAlive(Object data) { }
        });
    }

    // three videos; the screen runs from the intent the module sent
    ActivityController<VideoPlayActivity3> open(int fromType, int index) throws Exception {
        call(videos(1, 3), fromType, index);
        // getNextStartedActivity returns the intent that openVideoPlayer started, so the screen
        // runs with exactly the extras the module put in.
        ActivityController<VideoPlayActivity3> c = Robolectric.buildActivity(VideoPlayActivity3.class,
                shadowOf(app).getNextStartedActivity()).setup();
        a = c.get();
        return c;
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String playing() {
        BaseDecoder d = AssistPlayer.get().getDecoder();
        // Joins the decoder's data source and its numeric state, e.g. the v1 address followed by
        // the state number; the tests compare these strings as the page changes.
        return d.getDataSource().getData() + " " + d.getState();
    }

    View lastRow() {
        return a.mRecyclerView.getChildAt(a.mRecyclerView.getChildCount() - 1);
    }

    // the load-more footer's hint
    String footer() {
        // Reaches into the footer: the second child of its first child group is the hint TextView,
        // so these indexes depend on the footer layout.
        return ((TextView) ((ViewGroup) ((ViewGroup) lastRow()).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    void refresh() {
        // Drives the refresh through the options menu item, the same path a tap on it takes.
        a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().findItem(R.id.menu_refresh));
        ShadowLooper.idleMainLooper();
    }

    // the request runs on other threads: idle the main looper until its answer arrived
    void await(BooleanSupplier done) throws InterruptedException {
        // The ten-second limit fails the test instead of looping forever if the answer never
        // comes.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            // Sleeping gives the network threads time to work; idling then runs the callbacks they
            // posted to the main thread.
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    Configuration orientation(int o) {
        // Copies the current configuration so that, passed to configurationChange, only the
        // orientation differs.
        Configuration c = new Configuration(a.getResources().getConfiguration());
        c.orientation = o;
        return c;
    }

    @Test
    public void hostStartRegistersModuleAndMakesExoPlanDefault() {
        // Removing the module and resetting the default plan to 0 shows that this onCreate sets
        // both, rather than some earlier test.
        WXSDKEngine.modules.remove("HuaYin_HomeVideo");
        PlayerConfig.setDefaultPlanId(0);
        new VideoPlay_AppProxy().onCreate(app);
        assertSame(VideoModule.class, WXSDKEngine.modules.get("HuaYin_HomeVideo"));
        // Plan 2 is expected to be the default and to name ExoMediaPlayer as its decoder class.
        assertEquals(2, PlayerConfig.getDefaultPlan().getId());
        assertEquals(ExoMediaPlayer.class.getName(), PlayerConfig.getDefaultPlan().getClassName());
    }

    @Test
    public void openVideoPlayerOpensOnTheGivenPageOrAnswersFailure() throws Exception {
        // fromType 1 and index 1: the screen opens on the second video, so its title is T2.
        open(1, 1);
        assertEquals("启动成功！", answer);
        assertEquals("T2", text(R.id.tvNickname));
        // Malformed JSON gets the failure text and starts no activity; getNextStartedActivity is
        // null because open already took the earlier intent.
        call("[{", 1, 0);
        assertEquals("启动失败！参数有问题", answer);
        assertNull(shadowOf(app).getNextStartedActivity());
        // printLog with a null callback still shows the message as a toast.
        module.printLog("hi", null);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShowsItsVideoAndToolbarBackCloses() throws Exception {
        open(1, 0);
        assertEquals("T1", text(R.id.tvNickname));
        assertEquals("U1", text(R.id.tvNickname1));
        // Glide loads the cover and the avatar
        assertNotNull(a.findViewById(R.id.adapter_video_image2).getTag());
        assertNotNull(a.findViewById(R.id.img_head).getTag());
        // The toolbar's back button finishes the activity.
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectedPageAndPlayButtonPlayInTheirRowMovingOnStops() throws Exception {
        open(1, 0);
        ViewGroup row1 = a.findViewById(R.id.adapter_video_container);
        // Opening selects page 0, which plays v1 inside that row's container; the container then
        // holds the player view as its only child.
        assertEquals("http://127.0.0.1:9/v1 2", playing());
        assertEquals(1, row1.getChildCount());
        // The row's play button sets the adapter's play position: 1 for the first video, 2 for the
        // second, and -1 when none is playing.
        a.findViewById(R.id.adapter_video_play).performClick();
        assertEquals(1, a.mDataAdapter.getPlayPosition());
        // Scrolling one full height moves to the next page; v1's decoder is expected to change
        // state, from 2 to 3, and the play position to reset to -1.
        a.mRecyclerView.scrollBy(0, a.mRecyclerView.getHeight());
        assertEquals("http://127.0.0.1:9/v1 3", playing());
        assertEquals(-1, a.mDataAdapter.getPlayPosition());
        // Pressing play on the new page plays v2 there and moves the single player view into that
        // row's container.
        a.findViewById(R.id.adapter_video_play).performClick();
        assertEquals("http://127.0.0.1:9/v2 2", playing());
        assertEquals(2, a.mDataAdapter.getPlayPosition());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.adapter_video_container)).getChildCount());
    }

    @Test
    public void launcherRelaunchIntoTheTaskFinishesAndLeavesThePlayer() throws Exception {
        open(1, 0);
        // A launcher intent for a screen that is not the task root is expected to finish right
        // after create, and destroying it leaves v1 playing.
        ActivityController<VideoPlayActivity3> extra = Robolectric.buildActivity(VideoPlayActivity3.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(extra.get()).setIsTaskRoot(false);
        extra.create();
        assertTrue(extra.get().isFinishing());
        extra.destroy();
        assertEquals("http://127.0.0.1:9/v1 2", playing());
    }

    @Test
    public void playEndPauseAndDestroyStopThePlayer() throws Exception {
        ActivityController<VideoPlayActivity3> c = open(1, 0);
        BaseDecoder d = AssistPlayer.get().getDecoder();
        // The raw event code -99016 is expected to leave the decoder stopped.
        a.onPlayerEvent(-99016, null);
        assertEquals(BaseDecoder.STATE_STOPPED, d.getState());
        // Resuming first gives the following activity pause something to stop; after the pause the
        // decoder is expected to be stopped again.
        AssistPlayer.get().resume();
        c.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(BaseDecoder.STATE_STOPPED, d.getState());
        // Stop and destroy are expected to end the decoder and clear AssistPlayer's decoder.
        c.stop().destroy();
        assertEquals(BaseDecoder.STATE_END, d.getState());
        assertNull(AssistPlayer.get().getDecoder());
        // the screen no longer hears the player's controls
        FrameLayout f = new FrameLayout(app);
        // Playing into a fresh container yields a control layer; clicking its full-screen button
        // must leave the destroyed screen's orientation at -1, the platform's unspecified value,
        // since the screen's listeners were removed.
        AssistPlayer.get().play(f, null);
        f.findViewById(R.id.cover_full_screen).performClick();
        assertEquals(-1, a.getRequestedOrientation());
    }

    @Test
    public void landscapeMovesPlayerOverTheListAndBackReturnsToPortrait() throws Exception {
        ActivityController<VideoPlayActivity3> c = open(1, 0);
        ViewGroup row = a.findViewById(R.id.adapter_video_container);
        View video = row.getChildAt(0);
        ViewGroup root = a.findViewById(R.id.root);
        // The full-screen button only requests landscape; the view moves out of the row when the
        // configuration change arrives.
        video.findViewById(R.id.cover_full_screen).performClick();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        c.configurationChange(orientation(Configuration.ORIENTATION_LANDSCAPE));
        // In landscape the player view becomes the root's third child, over the list, and shows
        // its top bar.
        assertSame(root.getChildAt(2), video.getParent());
        assertEquals(View.VISIBLE, video.findViewById(R.id.cover_top_bar).getVisibility());
        video.findViewById(R.id.cover_full_screen).performClick();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // Reset to -1 between steps, so each assertion sees only the request made by the action
        // that follows.
        a.setRequestedOrientation(-1);
        // Back in landscape is expected to request portrait instead of closing the screen.
        a.onBackPressed();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
        a.setRequestedOrientation(-1);
        // The overlay's own back button is expected to request portrait in the same way.
        video.findViewById(R.id.cover_back).performClick();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        c.configurationChange(orientation(Configuration.ORIENTATION_PORTRAIT));
        // Portrait puts the view back into its row, leaving the root with two children again and
        // the top bar hidden.
        assertSame(row, video.getParent());
        assertEquals(2, root.getChildCount());
        assertEquals(View.GONE, video.findViewById(R.id.cover_top_bar).getVisibility());
    }

    @Test
    public void refreshShowsFirstPageAndLoadMoreAppendsUntilTen() throws Exception {
        open(1, 0);
        // Two pages are queued: refresh takes the first (v7 to v12) as page 1, and load-more takes
        // the second.
        page(7, 12);
        page(13, 18);
        refresh();
        // Refresh empties the list at once; the new items appear only after the delayed looper
        // time below, not when requestPage changes.
        assertEquals(0, a.mDataAdapter.getItemCount());
        await(() -> VideoPlayActivity3.requestPage == 2);
        // The refresh asks for page 1 with the from_type the screen was opened with.
        assertEquals("/getNextMovie?from_type=1&page=1", server.takeRequest().getPath());
        assertEquals(0, a.mDataAdapter.getItemCount());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("T7", text(R.id.tvNickname));
        // Scrolling past the end triggers load-more, which takes the second queued page and moves
        // requestPage to 3.
        a.mRecyclerView.scrollBy(0, 99999); // to the end: load more
        await(() -> VideoPlayActivity3.requestPage == 3);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // 6 + 6 = 12 items, which is at least ten, so the next scroll to the end shows the no-more
        // footer and sends no third request.
        assertEquals(12, a.mDataAdapter.getItemCount());
        a.mRecyclerView.scrollBy(0, 99999);
        assertEquals("我是有底线的", footer());
        assertEquals(2, server.getRequestCount());
        // opened again: its load-more starts after the given page, not where this one ended
        open(1, 0);
        // Discards the previous screen's load-more request, which is still in the server's record,
        // so the next takeRequest reads this screen's request.
        server.takeRequest();
        page(4, 9);
        a.mRecyclerView.scrollBy(0, 99999);
        await(() -> server.getRequestCount() == 3);
        // page=2, although the previous screen reached page 3, because opening again restarts from
        // the given page.
        assertEquals("/getNextMovie?from_type=1&page=2", server.takeRequest().getPath());
    }

    @Test
    public void noNetworkShowsErrorFooterWhoseClickRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Marks mobile data disconnected so the refresh reports no network; the original info is
        // kept so it can be restored before the retry.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        open(2, 0);
        page(7, 12);
        page(13, 14);
        refresh();
        await(() -> footer().equals("网络不给力啊，点击再试一次吧"));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        lastRow().performClick();
        await(() -> VideoPlayActivity3.requestPage == 3);
        // The first recorded request is skipped; the next one, from the footer retry, asks for
        // page 2 with from_type 2.
        server.takeRequest();
        assertEquals("/getNextMovie?from_type=2&page=2", server.takeRequest().getPath());
        // After the delay, the 6 items from v7 to v12 and the 2 from v13 to v14 are shown
        // together.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(8, a.mDataAdapter.getItemCount()); // type 2 appends both pages
    }

    @Test
    public void failedRequestsToastAndEndTheRefresh() throws Exception {
        open(1, 0);
        // A 500 response is expected to toast the timeout text and leave requestPage at 1, the
        // page that was asked for.
        server.enqueue(new MockResponse().setResponseCode(500));
        refresh();
        await(() -> "数据请求操时！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) VideoPlayActivity3.requestPage);
        server.enqueue(new MockResponse().setBody("{\"data\":[]}")); // no code
        refresh();
        // A body without code toasts the request-error text instead of the timeout text.
        await(() -> "请求出错".equals(ShadowToast.getTextOfLatestToast()));
        page(7, 12);
        refresh();
        await(() -> VideoPlayActivity3.requestPage == 2);
        // A successful refresh after both failures still works: three requests in all, with
        // requestPage back at 2.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void likeTogglesOnlyWithToken() throws Exception {
        open(1, 0);
        View like = a.findViewById(R.id.adapter_video_list_message_like);
        // With a token set, a click turns the like on.
        like.performClick();
        assertTrue(like.isSelected());
        // the row's view, bound to another item and back, shows each item's own like
        SuperViewHolder row = (SuperViewHolder) a.mRecyclerView.findContainingViewHolder(like);
        a.mDataAdapter.onBindViewHolder(row, 1);
        assertFalse(like.isSelected());
        a.mDataAdapter.onBindViewHolder(row, 0);
        assertTrue(like.isSelected());
        // Back on item 0, a second click turns the like off again.
        like.performClick();
        assertFalse(like.isSelected());
        // Without a token, the click leaves the like off and a toast asks the user to log in.
        DataAdapter.token = null;
        like.performClick();
        assertFalse(like.isSelected());
        assertEquals("token为空,请登陆", ShadowToast.getTextOfLatestToast());
    }
}
