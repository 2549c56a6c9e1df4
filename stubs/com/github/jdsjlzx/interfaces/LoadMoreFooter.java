// Stand-in for LRecyclerView's contract with a custom load-more footer (com.github.jdsjlzx),
// written from this project's callers: the list tells the footer its state, hints and colours.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface LoadMoreFooter {
    int STATE_NORMAL = 0;
    int STATE_LOADING = 1;
    int STATE_NO_MORE = 2;
    int STATE_NET_ERROR = 3;

    void setState(int state);

    void setHint(String loading, String noMore, String netError);

    // Colour values, not resource ids.
    void setViewColor(int indicatorColor, int hintColor, int backgroundColor);

    View getFootView();
}
