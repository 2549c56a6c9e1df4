// Stand-in for the host program (weex SDK): the page instance that a module belongs to.
package com.taobao.weex;

import android.content.Context;

import java.util.Map;

public class WXSDKInstance {
    private final Context mContext;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** The page's handler of global events, set by the host; none means the event is dropped. */
    public interface GlobalEventListener {
        void onGlobalEvent(String eventName, Map<String, Object> params);
    }

    public GlobalEventListener globalEventListener;

    /** Hands a global event to the page. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        if (globalEventListener != null) {
            globalEventListener.onGlobalEvent(eventName, params);
        }
    }
}
