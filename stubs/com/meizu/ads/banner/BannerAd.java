/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: a banner. An empty block id has no ad; a shown banner
 * is a blue View that fills its frame; destroying a shown banner closes it.
 */
package com.meizu.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ads.AdSdk;
import com.meizu.ads.AdSlot;

public class BannerAd {
    private final Activity activity;
    private final ViewGroup frame;
    private final AdSlot adSlot;
    private final BannerAdListener listener;
    private boolean loaded;
    private View adView;

    public BannerAd(Activity activity, ViewGroup frame, AdSlot adSlot, BannerAdListener listener) {
        this.activity = activity;
        this.frame = frame;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adSlot.getBlockId())) {
            listener.onNoAd(AdSdk.CODE_NO_AD, "no ad for an empty block id");
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public void showAd() {
        if (!loaded) {
            listener.onAdError(AdSdk.CODE_NOT_LOADED, "banner not loaded");
            return;
        }
        if (adView == null) {
            adView = AdSdk.newAdView(activity, 0xFF1E88E5, v -> listener.onAdClicked());
            frame.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        listener.onAdShow();
    }

    public void destroy() {
        loaded = false;
        if (adView != null) {
            frame.removeView(adView);
            adView = null;
            listener.onAdClosed();
        }
    }
}
