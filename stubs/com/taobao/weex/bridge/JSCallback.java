// Stand-in for the host program (weex SDK): a script's callback; invoke answers once,
// invokeAndKeepAlive may answer again.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
