/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: its init, its error codes, and the
 * ad view that it shows: a plain solid-coloured View whose tap is the ad's click.
 */
package com.meizu.ads;

import android.content.Context;
import android.view.View;

public class AdSdk {
    public static final int CODE_NO_AD = 4001;
    public static final int CODE_NOT_LOADED = 4002;
    public static final int CODE_RENDER_FAIL = 4003;
    private static String appId;

    public static void init(Context context, String appId) {
        AdSdk.appId = appId;
    }

    public static View newAdView(Context context, int color, View.OnClickListener onClick) {
        View adView = new View(context);
        adView.setBackgroundColor(color);
        adView.setOnClickListener(onClick);
        return adView;
    }
}
