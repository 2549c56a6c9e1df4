package com.example.uniplugin_homevideo.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

/**
 * A LinearLayoutManager that shows one full item per page: a PagerSnapHelper snaps every scroll
 * to one item, and the OnPagerListener hears which page settled and which page left.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = "PagerLayoutManager";
    private PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnPagerListener mOnPagerListener;
    private boolean mInitDone;
    // Last page reported as selected; a page that settles back on itself is not reported again.
    private int mSelected = RecyclerView.NO_POSITION;
    // Last scroll step; >= 0 means towards the next page.
    private int mDrift;

    private RecyclerView.OnChildAttachStateChangeListener mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mOnPagerListener != null) {
                mOnPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        mOnPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The first layout that shows pages: init is complete, and the page shown is selected.
        if (!mInitDone && getChildCount() > 0 && mOnPagerListener != null) {
            mInitDone = true;
            mOnPagerListener.onInitComplete();
            selectSnapPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnPagerListener != null) {
            selectSnapPage();
        }
    }

    /**
     * Reports the page the snap helper rests on, once it sits there exactly.
     */
    private void selectSnapPage() {
        View view = mSnapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int[] distance = mSnapHelper.calculateDistanceToFinalSnap(this, view);
        int position = getPosition(view);
        if (distance[0] == 0 && distance[1] == 0 && position != mSelected) {
            mSelected = position;
            Log.d(TAG, "onPageSelected: " + position);
            mOnPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
