// Stand-in for LRecyclerView's network-error listener (com.github.jdsjlzx), written from this project's callers.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    // Called when the error footer is clicked.
    void reload();
}
