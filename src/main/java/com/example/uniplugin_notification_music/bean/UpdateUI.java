package com.example.uniplugin_notification_music.bean;

/**
 * EventBus event from the player: flag 1 prepared (data = duration), 2 completed,
 * 3 progress (data = current position).
 */
public class UpdateUI {
    private Object data;
    private int flag;

    public UpdateUI(Object data, int flag) {
        this.data = data;
        this.flag = flag;
    }

    public Object getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }
}
