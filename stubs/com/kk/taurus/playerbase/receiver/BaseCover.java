// Stand-in for PlayerBase (not served): a receiver with a view laid over the video. It hears player
// events and group value updates, and sends receiver events through its group.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover implements GroupValue.OnValueUpdateListener {
    private final View mView;
    private ReceiverGroup mGroup;

    public BaseCover(Context context) {
        mView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public View getView() {
        return mView;
    }

    void bind(ReceiverGroup group) {
        mGroup = group;
        group.getGroupValue().addOnValueUpdateListener(this);
        onReceiverBind();
    }

    protected GroupValue getGroupValue() {
        return mGroup.getGroupValue();
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        mGroup.dispatchReceiverEvent(eventCode, bundle);
    }

    // called once the cover is in a group
    public void onReceiverBind() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onValueUpdate(String key, Object value) {
    }
}
