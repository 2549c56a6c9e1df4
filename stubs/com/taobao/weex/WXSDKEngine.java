// Stand-in for the host program (weex SDK): keeps the name-to-module registry that the host reads
// when a script calls a module. Not the real engine.
package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    public static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("Module name and class are required");
        }
        modules.put(moduleName, moduleClass);
        return true;
    }
}
