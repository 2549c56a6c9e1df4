/*
 * Exposes two script-callable methods to Weex pages: printLog shows a toast, and fullScreen turns
 * a JSON video description plus a start position into a Bundle and launches FullScreenActivity
 * with it.
 */
package uni.huayin.uniplugin_fullscreenvideo.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import uni.huayin.uniplugin_fullscreenvideo.FullScreenActivity;

public class FullScreenModule1 extends WXModule {
    private static final String TAG = "FullScreenModule1";
    public FullScreenModule1() {
    }

    // 定义允许js 调用的方法,用@JSMethod 注解
    @JSMethod
    public void printLog(String msg, JSCallback jsCallback){
        // The callback is not invoked here, so the caller gets no reply.
        Context context = mWXSDKInstance.getContext();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @JSMethod
    public void fullScreen(String videoJson, Integer seekPosition, JSCallback jsCallback){
        Log.e(TAG, "fullScreen: json="+ videoJson );
        Log.e(TAG, "fullScreen: mSeekPosition="+ seekPosition );
        try {
            Video video = JSON.parseObject(videoJson, Video.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("video",video);
            // The keys "video" and "mSeekPosition" are the ones FullScreenActivity.initData reads;
            // a null seekPosition fails unboxing here, as malformed JSON fails in parseObject, and
            // both land in the catch that reports failure.
            bundle.putInt("mSeekPosition",seekPosition);

            Intent intent = new Intent(mWXSDKInstance.getContext(), FullScreenActivity.class);
            intent.putExtras(bundle);
            mWXSDKInstance.getContext().startActivity(intent);
            jsCallback.invoke("启动成功！");
        }catch (Exception e){
            jsCallback.invoke("启动失败！参数有问题");
        }
    }
}
