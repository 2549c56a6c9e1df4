package com.example.uniplugin_homevideo.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool that runs tasks off the calling thread. An idle thread ends after a minute, so a pool
 * left behind does not keep its thread.
 */
public class ThreadPoolUtils {

    public enum Type {
        SingleThread
    }

    private ThreadPoolExecutor mExecutor;

    // corePoolSize is for pool types with more threads; SingleThread always has one
    public ThreadPoolUtils(Type type, int corePoolSize) {
        mExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable r) {
        mExecutor.execute(r);
    }
}
