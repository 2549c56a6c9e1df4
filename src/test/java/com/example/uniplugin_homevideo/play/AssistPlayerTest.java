/*
 * Exercises AssistPlayer on Robolectric. Playing a DataSource into a FrameLayout builds an
 * ExoMediaPlayer decoder and a cover, and a later play into another container moves the same view.
 * Stop, resume and destroy change the decoder state, and the cover both sends click events and
 * follows group values. The test registers itself as player and receiver listener, so codes from
 * both land in one list. tearDown unregisters and destroys the player so no decoder or listener
 * carries into the next test.
 */
package com.example.uniplugin_homevideo.play;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.uniplugin_homevideo.R;
import com.example.uniplugin_homevideo.module.VideoPlay_AppProxy;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseDecoder;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AssistPlayerTest implements OnPlayerEventListener, OnReceiverEventListener {
    static final String URL = "http://127.0.0.1:8080/v1.mp4";
    Application app = RuntimeEnvironment.getApplication();
    AssistPlayer player = AssistPlayer.get();
    FrameLayout a = new FrameLayout(app), b = new FrameLayout(app);
    /**
     * Player and receiver event codes in arrival order; both interfaces share it so the tests can
     * assert one combined sequence.
     */
    List<Integer> events = new ArrayList<>();

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        events.add(eventCode);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        events.add(eventCode);
    }

    @Before
    public void setUp() {
        // Runs the module's application start hook before the player is used.
        new VideoPlay_AppProxy().onCreate(app);
        player.addOnPlayerEventListener(this);
        player.addOnReceiverEventListener(this);
    }

    @After
    public void tearDown() {
        player.removePlayerEventListener(this);
        player.removeReceiverEventListener(this);
        player.destroy();
    }

    DataSource source(String url) {
        DataSource ds = new DataSource();
        ds.setData(url);
        // The title is built from the URL so the cover's title text can be checked against it.
        ds.setTitle("T " + url);
        return ds;
    }

    @Test
    public void playPutsViewWithCoverInContainerAndNullSourceMovesIt() {
        player.play(a, source(URL));
        BaseDecoder decoder = player.getDecoder();
        assertTrue(decoder instanceof ExoMediaPlayer);
        assertEquals(URL, decoder.getDataSource().getData());
        assertEquals(BaseDecoder.STATE_STARTED, decoder.getState());
        assertEquals("T " + URL, ((TextView) a.findViewById(R.id.cover_title)).getText().toString());
        // Exactly two events: the data source was set and playback started.
        assertEquals(Arrays.asList(PLAYER_EVENT_ON_DATA_SOURCE_SET, PLAYER_EVENT_ON_START), events);

        // A null source only moves the view: a loses its child, b gains the cover, and the decoder
        // keeps its source without restarting.
        player.play(b, null);
        assertEquals(0, a.getChildCount());
        assertNotNull(b.findViewById(R.id.cover_full_screen));
        assertSame(decoder, player.getDecoder());
        assertEquals(URL, decoder.getDataSource().getData());
        assertEquals(2, events.size()); // not restarted

        // A new source into the same container swaps the decoder's data without adding a second
        // view to b.
        player.play(b, source(URL + "2"));
        assertEquals(1, b.getChildCount());
        assertEquals(URL + "2", decoder.getDataSource().getData());
    }

    @Test
    public void stopResumeAndDestroy() {
        // Stopping before anything has played must not throw.
        player.stop(); // nothing played yet
        player.play(a, source(URL));
        BaseDecoder decoder = player.getDecoder();
        player.stop();
        assertEquals(BaseDecoder.STATE_STOPPED, decoder.getState());
        player.resume();
        assertEquals(BaseDecoder.STATE_STARTED, decoder.getState());

        // Put before destroy; the hidden top bar after the next play shows the value does not
        // survive destroy.
        player.getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, true);
        player.destroy();
        assertEquals(BaseDecoder.STATE_END, decoder.getState());
        assertNull(player.getDecoder());
        // Playing after destroy builds a new decoder and starts it.
        player.play(b, source(URL));
        assertNotSame(decoder, player.getDecoder());
        assertEquals(BaseDecoder.STATE_STARTED, player.getDecoder().getState());
        assertEquals(View.GONE, b.findViewById(R.id.cover_top_bar).getVisibility());
    }

    @Test
    public void coverSendsBackAndFullScreenAndFollowsGroupValues() {
        // Set before the cover exists; the cover picks it up when play creates it.
        player.getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, true);
        player.play(a, null); // the cover reads values put before it existed
        View topBar = a.findViewById(R.id.cover_top_bar);
        View fullScreen = a.findViewById(R.id.cover_full_screen);
        assertEquals(View.VISIBLE, topBar.getVisibility());
        assertFalse(fullScreen.isSelected());

        a.findViewById(R.id.cover_back).performClick();
        fullScreen.performClick();
        // The back click and the full-screen click each send one receiver event, in click order.
        assertEquals(Arrays.asList(-100, -104), events);

        // Changes after the cover exists update its views at once: the top bar hides, and
        // landscape marks the full-screen button selected.
        player.getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, false);
        player.getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_IS_LANDSCAPE, true);
        assertEquals(View.GONE, topBar.getVisibility());
        assertTrue(fullScreen.isSelected());
    }
}
