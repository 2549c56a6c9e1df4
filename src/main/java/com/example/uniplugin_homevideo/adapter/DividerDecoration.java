/*
 * Draws a coloured divider strip below each ordinary item of a RecyclerView whose adapter is an
 * LRecyclerViewAdapter, leaving refresh headers, headers and footers without one. getItemOffsets
 * reserves mHeight pixels under each ordinary item and onDrawOver paints a rectangle into exactly
 * that gap, inset by the left and right paddings, so both rely on the same height. Instances are
 * made only through Builder, which defaults to a one-pixel black line with no padding. Both
 * callbacks throw a RuntimeException if the adapter is of any other type.
 */
package com.example.uniplugin_homevideo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration{
    private Paint mPaint;
    private int mHeight;
    private int mLPadding;
    private int mRPadding;
    private DividerDecoration(int height,int lPadding,int rPadding,@ColorInt int color){
        mHeight=height;
        mLPadding=lPadding;
        mRPadding=rPadding;
        mPaint=new Paint();
        mPaint.setColor(color);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter=parent.getAdapter();
        if (!(adapter instanceof LRecyclerViewAdapter)){
            throw new RuntimeException("the adapter must be LRecyclerViewAdapter");
        }
        LRecyclerViewAdapter lRecyclerViewAdapter=(LRecyclerViewAdapter)adapter;
        int childCount=parent.getChildCount();
        for (int i=0;i<childCount;i++){
            View view=parent.getChildAt(i);
            // The strip spans from the child's bottom edge down mHeight pixels; a child ending at
            // y=300 with mHeight 2 gets a rectangle from 300 to 302, inside the offset reserved by
            // getItemOffsets.
            int top=view.getBottom();
            int bottom=top+mHeight;
            // Paddings shrink the strip horizontally: a child from 0 to 1080 with 16 left and 16
            // right padding gives left 16 and right 1064.
            int left=view.getLeft()+mLPadding;
            int right=view.getRight()-mRPadding;
            // This is the position in the LRecyclerViewAdapter, which counts its own header rows
            // as well as data items, so the header and footer checks below can use it directly.
            int position=parent.getChildAdapterPosition(view);
            c.save();
            if (lRecyclerViewAdapter.isRefreshHeader(position)||lRecyclerViewAdapter.isHeader(position)
                    ||lRecyclerViewAdapter.isFooter(position)){
                c.drawRect(0, 0, 0, 0, mPaint);

            } else {
                c.drawRect(left,top,right,bottom,mPaint);
            }
            c.restore();
        }


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter=parent.getAdapter();
        if (!(adapter instanceof LRecyclerViewAdapter)){
            throw new RuntimeException("the adapter must be LRecyclerViewAdapter");
        }
        LRecyclerViewAdapter lRecyclerViewAdapter=(LRecyclerViewAdapter)adapter;
        int position=parent.getChildAdapterPosition(view);
        if (lRecyclerViewAdapter.isRefreshHeader(position)||lRecyclerViewAdapter.isHeader(position)
                ||lRecyclerViewAdapter.isFooter(position)){
            outRect.bottom=mHeight;
            outRect.set(0,0,0,0);
        }else {
            // Only the bottom gets space, matching where onDrawOver paints.
            outRect.set(0,0,0,mHeight);

        }
    }

    public static class Builder{
        private Resources mResources;
        private Context mContext;
        private int mHeight;
        private int mLPadding;
        private int mRPadding;
        private int mColour;
        public Builder(Context context){
            mContext=context;
            mResources=context.getResources();
        // With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so the default height
        // is 1 pixel regardless of screen density.
        mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, mContext.getResources().getDisplayMetrics());
            mLPadding = 0;
            mRPadding = 0;
            mColour=Color.BLACK;
        }
        public Builder setHeight(float height){
            mHeight=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height,mResources.getDisplayMetrics());
            return this;
        }

        public Builder setHeight(@DimenRes int height) {
            this.mHeight = mResources.getDimensionPixelSize(height);
            return this;
        }

        public Builder setPadding(float padding) {
            setLeftPadding(padding);
            setRightPadding(padding);
            return this;
        }

        /**
         * Resolves the same dimension resource for both sides through the int overloads.
         */
        public Builder setPadding(@DimenRes int padding) {
            setLeftPadding(padding);
            setRightPadding(padding);
            return this;
        }

        public Builder setLeftPadding(float padding) {
            this.mLPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, padding, mResources.getDisplayMetrics());
            return this;
        }

        public Builder setRightPadding(float padding) {
            this.mRPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, padding, mResources.getDisplayMetrics());
            return this;
        }

        public Builder setLeftPadding(@DimenRes int padding) {
            this.mLPadding = mResources.getDimensionPixelSize(padding);
            return this;
        }

        public Builder setRightPadding(@DimenRes int padding) {
            this.mRPadding = mResources.getDimensionPixelSize(padding);
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            // The resource id is turned into a colour value at this point and stored as if
            // setColor had been called.
            setColor(ContextCompat.getColor(mContext, color));
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.mColour = color;
            return this;
        }
        /**
         * Each build copies the current settings into a new decoration, so one Builder can make
         * several dividers.
         */
        public DividerDecoration build(){
            return new DividerDecoration(mHeight,mLPadding,mRPadding,mColour);
        }
    }
}
