// Stand-in for PlayerBase (not served): the covers over a player, their shared values, and where
// their receiver events go.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ReceiverGroup {
    private final GroupValue mGroupValue = new GroupValue();
    private final List<BaseCover> mReceivers = new ArrayList<>();
    private OnReceiverEventListener mOnReceiverEventListener;

    public void addReceiver(BaseCover receiver) {
        mReceivers.add(receiver);
        receiver.bind(this);
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    // a player event goes to every receiver
    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseCover receiver : mReceivers) {
            receiver.onPlayerEvent(eventCode, bundle);
        }
    }

    void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
