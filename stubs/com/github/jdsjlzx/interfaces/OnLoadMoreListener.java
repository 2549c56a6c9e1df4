// Stand-in for LRecyclerView's load-more listener (com.github.jdsjlzx), written from this project's callers.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
