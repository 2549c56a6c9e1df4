/*
 * A LinearLayout that the load-more list uses as its footer view. The constructor adds a spinner
 * and a text line and applies the normal state. setState shows the spinner only while loading and
 * picks the hint for the state, and getFootView hands back the layout itself. Hints from setHint
 * are read only by the next setState call, so they change nothing already on screen.
 */
package com.example.uniplugin_homevideo.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.LoadMoreFooter;

/**
 * The list's load-more footer: a spinner and one hint line, switched by the list's state.
 */
public class CustLoadingFooter extends LinearLayout implements LoadMoreFooter {
    private static final String TAG = "CustLoadingFooter";
    private ProgressBar mProgress;
    private TextView mHint;
    private String mLoadingHint;
    private String mNoMoreHint;
    private String mNetErrorHint;

    public CustLoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Twelve density-independent pixels in pixels: at density 2.0 this is 24 px of padding,
        // and the spinner below is pad * 2 = 48 px square.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        mHint = new TextView(context);
        addView(mProgress, new LayoutParams(pad * 2, pad * 2));
        addView(mHint);
        setState(STATE_NORMAL);
    }

    /**
     * Every style shows the same plain spinner here.
     */
    public void setProgressStyle(int style) {
    }

    @Override
    public void setState(int state) {
        Log.d(TAG, "setState: " + state);
        // GONE takes the spinner out of layout, so outside the loading state the hint is centred
        // alone.
        mProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // The normal state keeps the row's height with an empty hint.
        if (state == STATE_LOADING) {
            // Before any setHint call these strings are null, which the TextView shows as empty
            // text.
            mHint.setText(mLoadingHint);
        } else if (state == STATE_NO_MORE) {
            mHint.setText(mNoMoreHint);
        } else if (state == STATE_NET_ERROR) {
            mHint.setText(mNetErrorHint);
        } else {
            mHint.setText("");
        }
    }

    @Override
    public void setHint(String loading, String noMore, String netError) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNetErrorHint = netError;
    }

    @Override
    public void setViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // SRC_IN tints only the spinner's indeterminate drawable with the indicator colour.
        mProgress.getIndeterminateDrawable().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
        mHint.setTextColor(hintColor);
        setBackgroundColor(backgroundColor);
    }

    @Override
    public View getFootView() {
        return this;
    }
}
