// Stand-in for LRecyclerView's refresh listener (com.github.jdsjlzx), written from this project's callers.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
