/*
 * Events an adapter reports: ready, failed, click, show, dismissed and reward.
 */
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdReady();

    void onAdFailed(ECAdError error);

    void onAdClick();

    void onAdShow();

    void onAdDismissed();

    void onAdReward();
}
