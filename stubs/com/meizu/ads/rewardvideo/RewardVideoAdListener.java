/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: a reward video's listener.
 */
package com.meizu.ads.rewardvideo;

public interface RewardVideoAdListener {
    void onAdLoaded();

    void onNoAd(int code, String msg);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(boolean reward);

    void onAdError(int code, String msg);
}
