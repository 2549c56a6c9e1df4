/*
 * Checks two pieces of plain logic in the music plugin: how MusicService.onEventMainThread turns
 * UpdateUI events into script callbacks, and how LrcUtil parses lyric text into timed lines and
 * tag info. The event test sets the module's static callbacks directly instead of going through
 * the module.
 */
package com.example.uniplugin_notification_music;

import com.example.uniplugin_notification_music.bean.LrcBean;
import com.example.uniplugin_notification_music.bean.LrcInfo;
import com.example.uniplugin_notification_music.bean.TestSongInfo;
import com.example.uniplugin_notification_music.bean.UpdateUI;
import com.example.uniplugin_notification_music.util.LrcUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest {
    @Test
    public void eventStatusRules() {
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MusicControllerModuleTest.Rec src = new MusicControllerModuleTest.Rec(), seek = new MusicControllerModuleTest.Rec();
        // Set straight on the statics; isFirstProgress false means the opening progress report
        // carries no status.
        MusicControllerModule.callbackSrc = src;
        MusicControllerModule.jsCallbackSeek = seek;
        MusicService.isFirstProgress = false;
        // Each pair feeds one UpdateUI; the expected lists below show which events reach src and
        // which reach seek.
        int[][] events = {{3000, 1}, {100, 3}, {0, 2}, {200, 3}, {3000, 1}, {300, 3}, {400, 3}};
        for (int[] e : events) {
            service.get().onEventMainThread(new UpdateUI(e[0], e[1]));
            if (e[1] == 2) {
                MusicControllerModule.jsCallbackSeek = seek;//脚本重新设置进度回调
            }
        }
        // 完成后进度被丢弃，直到再次准备完成；完成后第一次进度先报 status=2
        assertEquals("[{duration=3000, status=0}, {duration=3000, status=0}]", src.toString());
        assertEquals("[{currentPosition=100}, {status=3}, {status=2}, {currentPosition=300, status=2}, "
                + "{currentPosition=400}]", seek.toString());
        service.destroy();
    }

    @Test
    public void lyricsParse() {
        List<LrcBean> lines = LrcUtil.parseStr2List(TestSongInfo.LRC);
        assertEquals(63, lines.size());
        assertEquals("木偶人 - 薛之谦", lines.get(0).getLrc());
        // Times are [mm:ss.xx] turned into ms: 00:01.43 gives 1430 and 01:12.59 gives 72*1000+590
        // = 72590.
        assertEquals(1430, lines.get(0).getStart());
        assertEquals(2870, lines.get(0).getEnd());
        assertEquals(72590, lines.get(15).getStart());
        // A timed line with no text keeps an empty lyric instead of being dropped.
        assertEquals("", lines.get(43).getLrc());
        assertEquals(364130, lines.get(62).getEnd());
        // a header tag or an untimed line with a dot is skipped
        lines = LrcUtil.parseStr2List("[ti:Mr. X]\n[00:01.43]a\n.");
        assertEquals(1, lines.size());
        assertEquals("a", lines.get(0).getLrc());
        // Header tags fill title, singer and album on the LrcInfo instead of producing timed
        // lines.
        assertEquals("木偶人", LrcUtil.parserLine("[ti:木偶人]").getTitle());
        assertEquals("薛之谦", LrcUtil.parserLine("[ar:薛之谦]").getSinger());
        assertEquals("尘", LrcUtil.parserLine("[al:尘]").getAlbum());
        // Several time tags before one text give one entry per time, each with that text.
        LrcInfo info = LrcUtil.parserLine("[00:01.43][01:12.59]木偶人");
        assertEquals("{1430=木偶人, 72590=木偶人}", info.getInfos().toString());
    }
}
