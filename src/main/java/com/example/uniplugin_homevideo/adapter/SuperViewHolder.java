/*
 * Row view holder that caches findViewById results by id so repeated binds of a recycled row skip
 * the tree search.
 */
package com.example.uniplugin_homevideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    public SuperViewHolder(View itemView) {
        super(itemView);
        views=new SparseArray<View>();
    }
    public <T extends View> T getView(int id){
        T t=(T)views.get(id);
        // A failed lookup stores null, so it is searched again next call.
        if (t==null){
            t=itemView.findViewById(id);
            views.put(id,t);
        }
        return t;
    }
}
