// Stand-in for PlayerBase (not served): events a decoder reports, with their codes.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99010; // bundle: KEY_DATA_SOURCE
    int PLAYER_EVENT_ON_START = -99011;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_ERROR = -99019; // bundle: KEY_MESSAGE
    String KEY_DATA_SOURCE = "data_source";
    String KEY_MESSAGE = "message";

    void onPlayerEvent(int eventCode, Bundle bundle);
}
