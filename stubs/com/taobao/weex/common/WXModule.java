// Stand-in for the host program (weex SDK): base of script-callable modules; the host sets the instance.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
