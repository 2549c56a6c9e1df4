/*
 * Registers FullScreenModule1 with the Weex engine under the name HuaYin_FullScreenVideo when the
 * application is created; a WXException from registration is only printed, so startup continues.
 */
package uni.huayin.uniplugin_fullscreenvideo;

import android.app.Application;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

import uni.huayin.uniplugin_fullscreenvideo.bean.FullScreenModule1;

public class FullScreen_AppProxy  implements AppHookProxy {
    @Override
    public void onCreate(Application application) {
        /**
         * 注册weex自定义模块
         */
        try {
            WXSDKEngine.registerModule("HuaYin_FullScreenVideo", FullScreenModule1.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}
