/*
 * Application startup hook that registers VideoModule with Weex and sets ExoMediaPlayer as the
 * player library's default decoder plan, then initializes the library.
 */
package com.example.uniplugin_homevideo.module;

import android.app.Application;

import com.example.uniplugin_homevideo.play.ExoMediaPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

public class VideoPlay_AppProxy implements AppHookProxy  {

    // ijkPlayer 播放器
    public static final int PLAN_ID_IJK = 1;

     // exo 播放器
    public static final int PLAN_ID_EXO = 2;

    @Override
    public void onCreate(Application app) {

        // All steps share one try, so if module registration throws WXException, the player
        // configuration and init are skipped. Other exceptions are not caught here.
        try {
            WXSDKEngine.registerModule("HuaYin_HomeVideo",VideoModule.class);
            PlayerConfig.addDecoderPlan(new DecoderPlan(PLAN_ID_EXO, ExoMediaPlayer.class.getName(), "ExoPlayer"));
            PlayerConfig.setDefaultPlanId(PLAN_ID_EXO);
            PlayerConfig.setUseDefaultNetworkEventProducer(true);
            PlayerLibrary.init(app);
        } catch (WXException e) {
            e.printStackTrace();
        }

    }

}
