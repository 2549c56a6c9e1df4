package example;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.uniplugin_homevideo.httpapi.ApiHelper;
import com.example.uniplugin_homevideo.VideoPlayActivity3;
import com.example.uniplugin_homevideo.play.AssistPlayer;
import com.example.uniplugin_notification_music.LockScreenActivity;
import com.example.uniplugin_notification_music.MusicControllerModule;
import com.example.uniplugin_notification_music.MusicService;
import com.example.uniplugin_notification_music.R;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.PandoraEntry;
import io.dcloud.weex.AppHookProxy;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import uni.huayin.uniplugin_fullscreenvideo.FullScreenActivity;
import uni.huayin.uniplugin_fullscreenvideo.universalvideoview.UniversalVideoView;

import server.MovieServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part under Robolectric (the Android host here). It creates the
 * Application, calls each plug-in's AppHookProxy.onCreate, then calls the registered modules by
 * their registered names as a script would, with JSON read from the files in example/, runs the
 * screens they open and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    static final String[] PROXIES = {
            "com.example.uniplugin_homevideo.module.VideoPlay_AppProxy",
            "com.example.uniplugin_notification_music.NotificationMusic_AppProxy",
            "uni.huayin.uniplugin_fullscreenvideo.FullScreen_AppProxy",
    };

    Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (String name : PROXIES) {
            try {
                ((AppHookProxy) Class.forName(name).newInstance()).onCreate(app);
                System.out.println("host start: " + name + ".onCreate");
            } catch (ClassNotFoundException e) {
                System.out.println("host start: " + name + " is not built");
            }
        }
        System.out.println("registered modules: " + WXSDKEngine.modules.keySet());
        homeVideo();
        fullScreenVideo();
        music();
    }

    /**
     * Home video: opens the pager on the sample's second video, shows its pages and what plays,
     * then the menu's refresh loads the next page from the stand-in server run in-process.
     */
    void homeVideo() throws Exception {
        HttpServer server = MovieServer.start(0, "stubs/server/movies.json");
        ApiHelper.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        new ApiHelper();
        call("HuaYin_HomeVideo", "printLog", "home video");
        call("HuaYin_HomeVideo", "openVideoPlayer", "not json", 1, 0);
        call("HuaYin_HomeVideo", "openVideoPlayer", json("videos.json"), 1, 1);
        VideoPlayActivity3 screen = openedScreen(VideoPlayActivity3.class);
        System.out.println("  shows " + pageTitle(screen) + ", plays " + AssistPlayer.get().getDecoder().getDataSource().getData());
        System.out.println("  pages: " + pageTitles(screen));
        shadowOf(screen).clickMenuItem(com.example.uniplugin_homevideo.R.id.menu_refresh);
        int page = VideoPlayActivity3.requestPage; // a refresh starts again at page 1
        // the request runs on other threads; its items come 2 s after the answer
        for (int i = 0; i < 500 && VideoPlayActivity3.requestPage == page; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("  refresh, getNextMovie page " + page + ": " + pageTitles(screen));
        server.stop(0);
    }

    static String pageTitle(Activity screen) {
        return ((TextView) screen.findViewById(com.example.uniplugin_homevideo.R.id.tvNickname)).getText().toString();
    }

    /** The title on each page, moving the list page by page (page 0 is the refresh header). */
    static List<String> pageTitles(Activity screen) {
        RecyclerView list = screen.findViewById(com.example.uniplugin_homevideo.R.id.list);
        List<String> titles = new ArrayList<>();
        for (int p = 1; p < list.getAdapter().getItemCount() - 1; p++) {
            list.scrollToPosition(p);
            ShadowLooper.idleMainLooper();
            titles.add(pageTitle(screen));
        }
        return titles;
    }

    /** Full-screen video: plays the sample from 5000 ms, then the back key leaves full screen. */
    void fullScreenVideo() throws Exception {
        String video = json("video.json");
        // Robolectric's MediaPlayer plays only sources it is told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(JSON.parseObject(video).getString("Movie")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        call("HuaYin_FullScreenVideo", "printLog", "full-screen video");
        call("HuaYin_FullScreenVideo", "fullScreen", "not json", 5000);
        call("HuaYin_FullScreenVideo", "fullScreen", video, 5000);
        FullScreenActivity screen = openedScreen(FullScreenActivity.class);
        ShadowLooper.idleMainLooper();
        UniversalVideoView view = (UniversalVideoView) screen.findViewById(com.example.uniplugin_fullscreenvideo.R.id.videoView);
        System.out.println("  title: " + ((TextView) screen.findViewById(com.example.uniplugin_fullscreenvideo.R.id.fs_title)).getText()
                + ", playing: " + view.isPlaying() + " at " + view.getCurrentPosition() + " ms");
        screen.onBackPressed();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        System.out.println("  back key: broadcast " + last.getAction() + " mSeekPosition="
                + last.getIntExtra("mSeekPosition", -1) + ", closed: " + screen.isFinishing());
    }

    /** Notification music: plays the song's source (announced to Robolectric's MediaPlayer), then locks the screen. */
    void music() throws Exception {
        String url = JSON.parseObject(json("song.json")).getString("url");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        call("HuaYin_MusicController", "setSrc", url);
        System.out.println("  playing: " + MusicService.mMediaPlayer.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        LockScreenActivity page = openedScreen(LockScreenActivity.class);
        ImageButton button = page.findViewById(R.id.lock_play_pause);
        System.out.println("  lock page shows the pause button: " + (button.getDrawable().getConstantState()
                == app.getDrawable(R.drawable.pause).getConstantState()));
        MusicControllerModule.myBinder.closeMedia();
    }

    /** Calls a registered module's @JSMethod by name; the last argument is the script's callback. */
    void call(String module, String method, Object... args) throws Exception {
        Class<? extends WXModule> cls = WXSDKEngine.modules.get(module);
        WXModule instance = cls.newInstance();
        // scripts run in the host's PandoraEntry page, an Activity
        instance.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(PandoraEntry.class).setup().get());
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = new JSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println("  callback: " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                System.out.println("  callback (kept): " + data);
            }
        };
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JSMethod.class)
                    && m.getParameterTypes().length == all.length) {
                System.out.println(module + "." + method);
                m.invoke(instance, all);
                ShadowLooper.idleMainLooper();
                if (ShadowToast.getLatestToast() != null) {
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                    ShadowToast.reset();
                }
                return;
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    /** Runs the screen that the last call started, as the system would. */
    <T extends Activity> T openedScreen(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        System.out.println("  opened: " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String json(String file) throws Exception {
        File f = new File(System.getProperty("example.dir", "example"), file);
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
