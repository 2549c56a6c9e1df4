// Stand-in for PlayerBase (not served): events that receivers (covers) send, e.g. a control was pressed.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
