// Stand-in for LRecyclerView's WeakHandler (com.github.jdsjlzx.util), written from this project's callers:
// messages go to the overridable handleMessage on the main looper; queued messages hold this
// handler only weakly.
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new WeakCallback(this));

    public void handleMessage(Message msg) {
    }

    public final boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    public final boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }

    private static class WeakCallback implements Handler.Callback {
        private final WeakReference<WeakHandler> mRef;

        WeakCallback(WeakHandler handler) {
            mRef = new WeakReference<>(handler);
        }

        @Override
        public boolean handleMessage(Message msg) {
            WeakHandler handler = mRef.get();
            if (handler != null) {
                handler.handleMessage(msg);
            }
            return true;
        }
    }
}
