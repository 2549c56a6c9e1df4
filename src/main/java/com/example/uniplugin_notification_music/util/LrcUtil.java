package com.example.uniplugin_notification_music.util;

import android.util.Log;

import com.example.uniplugin_notification_music.bean.LrcBean;
import com.example.uniplugin_notification_music.bean.LrcInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcUtil {
    private static final String TAG = "LrcUtil";

    /**
     * Parses LRC text into a list of timed lyric lines.
     *
     * @param lyro String
     * @return list<LrcBean>
     */
    public static List<LrcBean> parseStr2List(String lyro) {
        //最终返回得单句歌词列表
        List<LrcBean> list = new ArrayList<>();
        // Entities must be decoded before the split, because "&#10;" only becomes a line break
        // here.
        lyro = lyro.replaceAll("&#58;", ":").replaceAll("&#10;", "\n")
                .replaceAll("&#46;", ".").replaceAll("&#32;", " ")
                .replaceAll("&#45;", "-").replaceAll("&#13;", "\r")
                .replaceAll("&#39;", "'");
        String[] linelyro = lyro.split("\n");
        for (int i = 0; i < linelyro.length; i++) {
            String lrc = linelyro[i];
            Log.e(TAG, "parseStr2List: lrc" + lrc);
            // Only lines that start with a [mm:ss.xx] time are read; header tags such as
            // [ti:Mr. X], blank and untimed lines are skipped.
            if (!lrc.matches("\\[\\d{2}:\\d{2}\\.\\d{2}[\\s\\S]*")) {
                continue;
            }
            // Two digits per field, as checked above. For example, [01:12.59] gives 1*60000 +
            // 12*1000 + 59*10 = 72590 ms.
            Long time = strToLong(lrc);
            // The text is taken after the first ']', so extra timestamps on the same line stay in
            // the text.
            String content = lrc.substring(lrc.indexOf("]") + 1);
            if (content == null || "".equals(content)) {
                content = "";
            }
            LrcBean bean = new LrcBean();
            bean.setStart(time);
            // Until the next line's start closes it, a line ends 100000 ms after it starts. So the
            // last line, say [04:24.13], starts at 264130 and ends at 364130, whatever follows it.
            bean.setEnd(time + 100000);
            bean.setLrc(content);
            list.add(bean);
            // Each line's start time closes the previous line's end time.
            if (list.size() > 1) {
                LrcBean s = list.get(list.size() - 2);
                s.setEnd(time);
            }
        }

        return list;

    }

    /*
    每一行的歌词文本进行解析
    strText:每一行的歌词文本
     */
    public static LrcInfo parserLine(String strText) {
        //声明一个存储歌词数据的对象
        LrcInfo info = new LrcInfo();
        //[ti:Don't Cry]
        //[ar:Guns N Roses]
        //[al:Use Your Illusion II]
        if (strText.startsWith("[ti:")) {
            System.out.println(strText);
            // substring(4, length-1) assumes the line ends with ']'.
            String title = (strText.substring(4, strText.length() - 1));
            System.out.println("title--->" + title);
            info.setTitle(title);
        } else if (strText.startsWith("[ar:")) {
            String singer = strText.substring(4, strText.length() - 1);
            System.out.println("singer--->" + singer);
            info.setSinger(singer);
        } else if (strText.startsWith("[al:")) {
            String album = strText.substring(4, strText.length() - 1);
            System.out.println("album--->" + album);
            info.setAlbum(album);
        } else {
            Pattern pattern = Pattern.compile("\\[(\\d{2}:\\d{2}\\.\\d{2})\\]");
            Matcher matcher = pattern.matcher(strText);
            //创建Map对象，用于存储歌词的时间及歌词信息
            HashMap<Long, String> map = new HashMap<Long, String>();
            while (matcher.find()) {
                int count = matcher.groupCount();
                Long time = null;
                //group(1) is the mm:ss.xx timestamp inside the brackets
                for (int i = 0; i <= count; i++) {
                    String group = matcher.group(i);
                    if (i == 1) {
                        time = strToLong(group);
                    }
                }
                String line = null;
                // The split returns the text after the last tag, so every timestamp on a line maps
                // to the same text.
                String[] content = pattern.split(strText);
                for (int i = 0; i < content.length; i++) {
                    if (i == content.length - 1) {
                        line = content[i];
                    }
                }
                // A repeated timestamp overwrites the earlier entry in the map.
                map.put(time, line);
            }
            info.setInfos(map);
        }
        return info;
    }

    /**
     * Reads "mm:ss.xx" in milliseconds, with or without a leading '[': without it, indexOf("[") is
     * -1, so the first substring reads characters 0-1.
     */
    private static Long strToLong(String timeStr) {
        String minuteLrc = timeStr.substring(timeStr.indexOf("[") + 1, timeStr.indexOf("[") + 3);
        String secondLrc = timeStr.substring(timeStr.indexOf(":") + 1, timeStr.indexOf(":") + 3);
        String hundredthLrc = timeStr.substring(timeStr.indexOf(".") + 1, timeStr.indexOf(".") + 3);
        //time in milliseconds
        return Long.valueOf(minuteLrc) * 60 * 1000 + Long.valueOf(secondLrc) * 1000 + Long.valueOf(hundredthLrc) * 10;
    }
}
