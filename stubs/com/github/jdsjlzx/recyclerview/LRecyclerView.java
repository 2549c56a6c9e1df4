// Stand-in for LRecyclerView (com.github.jdsjlzx), written from this project's callers: a RecyclerView
// whose LRecyclerViewAdapter shows a pull-to-refresh header first and a load-more footer last.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.LoadMoreFooter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final String TAG = "LRecyclerView";
    // Header hints for pulling, release to refresh, refreshing.
    private static final String[] HEADER_HINTS = {"下拉刷新", "释放立即刷新", "正在刷新..."};

    private final LinearLayout mHeader;
    private final ImageView mArrow;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final int mHeaderFullHeight;
    // Holds the footer view that setLoadMoreFooter gives.
    private final FrameLayout mFooterFrame;
    private LoadMoreFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mLastY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderFullHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mArrow = new ImageView(context);
        mHeaderProgress = new ProgressBar(context);
        mHeaderHint = new TextView(context);
        mHeader.addView(mArrow);
        mHeader.addView(mHeaderProgress);
        mHeader.addView(mHeaderHint);
        setHeader(0, 0);
        mFooterFrame = new FrameLayout(context);
        mFooterFrame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setHeaderAndFooter(mHeader, mFooterFrame);
        }
        super.setAdapter(adapter);
    }

    /**
     * Shows the header this tall; state 0 pulling, 1 release to refresh, 2 refreshing.
     */
    private void setHeader(int height, int state) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
        if (height > 0) {
            // An open header keeps the list at its top (a focused page would hold it in place).
            scrollToPosition(0);
        }
        mArrow.setVisibility(state == 2 ? GONE : VISIBLE);
        mArrow.setRotation(state == 1 ? 180 : 0);
        mHeaderProgress.setVisibility(state == 2 ? VISIBLE : GONE);
        mHeaderHint.setText(HEADER_HINTS[state]);
    }

    private void setFooterState(int state) {
        if (mFooter != null) {
            mFooter.setState(state);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        int height = mHeader.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // The header is on screen only at the list's top: pulling there stretches it.
                if (!mRefreshing && mHeader.getParent() != null && (dy > 0 || height > 0)) {
                    int h = Math.max(0, height + (int) (dy / 2));
                    setHeader(h, h > mHeaderFullHeight ? 1 : 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && height > 0) {
                    if (height > mHeaderFullHeight) {
                        startRefresh();
                    } else {
                        setHeader(0, 0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void startRefresh() {
        Log.d(TAG, "startRefresh");
        mRefreshing = true;
        setNoMore(false);
        setHeader(mHeaderFullHeight, 2);
        mRefreshListener.onRefresh();
    }

    public void forceToRefresh() {
        if (!mRefreshing) {
            startRefresh();
        }
    }

    /**
     * Ends refreshing or loading more. pageSize: items per load; this stand-in does not need it.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            setHeader(0, 0);
        }
        if (mLoadingMore) {
            mLoadingMore = false;
            setFooterState(LoadMoreFooter.STATE_NORMAL);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The footer came on screen while scrolling towards the end: load more.
        if (dy > 0 && mFooterFrame.getParent() != null && mLoadMoreEnabled && mLoadMoreListener != null
                && !mRefreshing && !mLoadingMore && !mNoMore) {
            mLoadingMore = true;
            setFooterState(LoadMoreFooter.STATE_LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        setFooterState(noMore ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_NORMAL);
    }

    /**
     * Shows the network-error hint; a click on the footer then loads again through listener.
     */
    public void setOnNetWorkErrorListener(final OnNetWorkErrorListener listener) {
        mLoadingMore = false;
        setFooterState(LoadMoreFooter.STATE_NET_ERROR);
        mFooterFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFooterFrame.setOnClickListener(null);
                mLoadingMore = true;
                setFooterState(LoadMoreFooter.STATE_LOADING);
                listener.reload();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * isCustom: the footer draws itself; the list only tells it states, hints and colours.
     */
    public void setLoadMoreFooter(LoadMoreFooter footer, boolean isCustom) {
        mFooter = footer;
        mFooterFrame.removeAllViews();
        mFooterFrame.addView(footer.getFootView());
        setFooterState(mNoMore ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_NORMAL);
    }

    // Every style shows the same plain spinner in this stand-in.
    public void setRefreshProgressStyle(int style) {
    }

    // Every style shows the same plain spinner in this stand-in.
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    // Colour resource ids.
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mHeaderProgress.getIndeterminateDrawable().setColorFilter(color(indicatorColor), PorterDuff.Mode.SRC_IN);
        mHeaderHint.setTextColor(color(hintColor));
        mHeader.setBackgroundColor(color(backgroundColor));
    }

    // Colour resource ids.
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // mFooter is set only by setLoadMoreFooter, so before that call this method and
        // setFooterViewHint reach a null footer in this stub, unlike the library, which builds a
        // default loading footer when the list is created, so both work there without a custom
        // footer.
        mFooter.setViewColor(color(indicatorColor), color(hintColor), color(backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mFooter.setHint(loading, noMore, noNetWork);
    }

    private int color(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }
}
