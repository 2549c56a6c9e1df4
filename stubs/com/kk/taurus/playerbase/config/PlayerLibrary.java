// Stand-in for PlayerBase (not served): keeps the application context that decoders are built with.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
