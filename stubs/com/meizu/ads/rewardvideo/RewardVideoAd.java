/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: a reward video. An empty block id has no ad; a shown
 * video plays through at once, untouched, and closes with its reward; each load shows once.
 */
package com.meizu.ads.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.ads.AdSdk;

public class RewardVideoAd {
    private final String blockId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Activity activity, String blockId, RewardVideoAdListener listener) {
        this.blockId = blockId;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(blockId)) {
            listener.onNoAd(AdSdk.CODE_NO_AD, "no ad for an empty block id");
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public void showAd() {
        if (!loaded) {
            listener.onAdError(AdSdk.CODE_NOT_LOADED, "video not loaded");
            return;
        }
        loaded = false;
        listener.onAdShow();
        listener.onAdClosed(true);
    }
}
