// Stand-in for the host program (uni-app SDK): the host calls onCreate of each plug-in's proxy at app start.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
