/*
 * Stand-in for the Meizu game SDK, a billing service that cannot be had here: its plug-in set-up, which the stand-in needs none of.
 */
package com.meizu.gamesdk.offline.core;

import android.app.Application;

public class MzPluginConfig {

    public static void attachBaseContext(Application application) {
    }

    public static void onCreate() {
    }
}
