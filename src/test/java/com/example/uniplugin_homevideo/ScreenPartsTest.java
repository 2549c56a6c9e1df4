/*
 * Robolectric tests for three home-video widgets inside one plain Activity. They cover
 * PagerLayoutManager's snapping and page events, DividerDecoration's offsets and drawing around
 * LRecyclerViewAdapter's extra rows, and CustomToolBar's attributes and back listener. Each test
 * records what it observes as strings in events and compares the whole list at once, so the order
 * of events is checked too. The helpers build a RecyclerView with a given layout manager and
 * adapter, then drain the main looper so that layout has run.
 */
package com.example.uniplugin_homevideo;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.uniplugin_homevideo.adapter.DividerDecoration;
import com.example.uniplugin_homevideo.customview.CustomToolBar;
import com.example.uniplugin_homevideo.customview.OnPagerListener;
import com.example.uniplugin_homevideo.customview.PagerLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {
    /**
     * JUnit creates a new test object for each test, so every test gets a fresh activity and an
     * empty events list.
     */
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> events = new ArrayList<>();

    RecyclerView show(RecyclerView.LayoutManager lm, RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // Runs pending main-thread work so the first layout is done before the test reads any
        // children.
        ShadowLooper.idleMainLooper();
        return rv;
    }

    // n rows of the given height
    RecyclerView.Adapter rows(final int n, final int height) {
        return new RecyclerView.Adapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(p.getContext());
                // The width is always -1 (MATCH_PARENT); passing -1 as height makes each row fill
                // the RecyclerView, one row per page.
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            public int getItemCount() { return n; }
        };
    }

    void fling(RecyclerView rv, int velocity) {
        rv.fling(0, velocity);
        // Five seconds of looper time lets the fling and any snap scroll after it finish before
        // the assertions run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void pagerSnapsAndReportsPages() {
        PagerLayoutManager lm = new PagerLayoutManager(a, RecyclerView.VERTICAL);
        lm.setOnViewPagerListener(new OnPagerListener() {
            public void onInitComplete() { events.add("init"); }
            public void onPageSelected(int p, boolean bottom) { events.add("sel" + p + bottom); }
            public void onPageRelease(boolean next, int p) { events.add("rel" + next + p); }
        });
        RecyclerView rv = show(lm, rows(3, -1));
        // A first child whose top is 0 means a page sits exactly at the top after snapping, not
        // between two pages.
        fling(rv, 5000);
        assertEquals(0, rv.getChildAt(0).getTop());
        fling(rv, 5000);
        rv.scrollBy(0, -50); // a drag back, then the fling
        fling(rv, -5000);
        // init comes on the first layout, then page 0 is selected with bottom false. Each forward
        // fling releases the previous page with next true and selects the following one, and page
        // 2 reports bottom true as the last page. The backward fling releases page 2 with next
        // false and selects page 1.
        assertEquals("[init, sel0false, reltrue0, sel1false, reltrue1, sel2true, relfalse2, sel1false]",
                events.toString());
    }

    @Test
    public void dividerOnlyUnderOrdinaryRows() {
        // The wrapping adapter adds rows of its own around the two ordinary ones, which the
        // expected list below treats as header and footer.
        RecyclerView rv = show(new LinearLayoutManager(a), new LRecyclerViewAdapter(rows(2, 10)));
        // Height 3 gives each ordinary row a 3 px bottom offset; padding 2 starts the drawn bar at
        // x = 2.
        rv.addItemDecoration(new DividerDecoration.Builder(a).setHeight(3f).setPadding(2f).build());
        // Adding a decoration changes item offsets, so a new layout must run before the offsets
        // are read.
        rv.requestLayout();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < rv.getChildCount(); i++) {
            events.add("" + rv.getLayoutManager().getBottomDecorationHeight(rv.getChildAt(i)));
        }
        // Trace: the header has no height, so the first row spans 0 to 10 and its bar 10 to 13;
        // the second row spans 13 to 23 and its bar 23 to 26.
        rv.getItemDecorationAt(0).onDrawOver(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint p) {
                // Records left, top and bottom of each bar, or none for a zero-height rectangle;
                // in the expected list those fall on the header and the footer.
                events.add(b > t ? (int) l + "," + (int) t + "," + (int) b : "none");
            }
        }, rv, new RecyclerView.State());
        // header, two rows, footer
        assertEquals("[0, 3, 3, 0, none, 2,10,13, 2,23,26, none]", events.toString());
    }

    @Test
    public void toolBarAttributesAndBack() {
        // Attribute values are given as layout XML would give them; right_type 1 is expected to
        // hide the right button and keep the title visible.
        CustomToolBar bar = new CustomToolBar(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "视频").addAttribute(R.attr.back_text, "<")
                .addAttribute(R.attr.right_type, "1").build());
        assertEquals("视频", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("<", ((TextView) bar.findViewById(R.id.btn_back)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.btn_right).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_title).getVisibility());
        // A click before any listener is set must not throw or record anything; only the second
        // click, after setOnBackClickListener, adds back.
        bar.findViewById(R.id.btn_back).performClick();
        bar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            public void onBackClick() { events.add("back"); }
        });
        bar.findViewById(R.id.btn_back).performClick();
        assertEquals("[back]", events.toString());
    }
}
