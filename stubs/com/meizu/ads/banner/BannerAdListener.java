/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: a banner's listener.
 */
package com.meizu.ads.banner;

public interface BannerAdListener {
    void onAdLoaded();

    void onNoAd(int code, String msg);

    void onAdClicked();

    void onAdShow();

    void onAdClosed();

    void onAdError(int code, String msg);
}
