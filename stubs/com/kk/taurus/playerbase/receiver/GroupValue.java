// Stand-in for PlayerBase (not served): values shared by a receiver group; listeners hear each update.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupValue {
    private final Map<String, Object> mValues = new HashMap<>();
    private final List<OnValueUpdateListener> mListeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
        for (OnValueUpdateListener listener : mListeners) {
            listener.onValueUpdate(key, value);
        }
    }

    // false when the key was never put
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(mValues.get(key));
    }

    public void addOnValueUpdateListener(OnValueUpdateListener listener) {
        mListeners.add(listener);
    }

    public interface OnValueUpdateListener {
        void onValueUpdate(String key, Object value);
    }
}
