/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: the loader of express feed ads. An empty block id
 * has no ad; otherwise it answers with the requested number of ads.
 */
package com.meizu.ads.nativead2;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.ads.AdSdk;
import com.meizu.ads.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeAdManager {
    private final Activity activity;
    private final AdSlot adSlot;
    private final ExpressNativeAd.NativeAdLoadListener listener;

    public ExpressNativeAdManager(Activity activity, AdSlot adSlot, ExpressNativeAd.NativeAdLoadListener listener) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adSlot.getBlockId())) {
            listener.onAdError(AdSdk.CODE_NO_AD, "no ad for an empty block id");
            return;
        }
        List<ExpressNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new ExpressNativeAd(activity, adSlot.getWidth(), adSlot.getHeight()));
        }
        listener.onAdLoaded(ads);
    }
}
