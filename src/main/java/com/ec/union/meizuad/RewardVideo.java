/*
 * Adapts the Meizu reward video SDK to IECAd in two steps: load waits for Entry.adInit, then
 * builds and loads a RewardVideoAd, and show plays it later. The SDK callbacks set the isReady
 * flag and forward events to hbAdListener. Both load and show overwrite that field, so events
 * after showAd go to the listener passed to show. The lifecycle hooks and setVisibility do
 * nothing.
 */
package com.ec.union.meizuad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.meizu.ads.rewardvideo.RewardVideoAd;
import com.meizu.ads.rewardvideo.RewardVideoAdListener;

import org.json.JSONObject;

public class RewardVideo implements IECAd {
    private RewardVideoAd mRewardVideoAd;
    /**
     * Set only by onAdLoaded; cleared by a new load, no-ad, error, close and init failure, so each
     * loaded ad can be played once.
     */
    private boolean isReady;

    private IECAdListener hbAdListener;

    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener) {
        // Replaces the listener given to load, which the SDK callbacks read when they fire.
        hbAdListener = adListener;

        // Two failures are told apart: no ad object yet (code 110), and an ad object whose load
        // has not succeeded or that was already closed.
        if(null != mRewardVideoAd){
            if(isReady){
                mRewardVideoAd.showAd();
            }else{
                if(null != adListener){
                    adListener.onAdFailed(new ECAdError("The video is not ready"));
                }
            }
        }else{
            if(null != adListener){
                adListener.onAdFailed(new ECAdError(110, "The video has not been loaded."));
            }
        }
    }

    @Override
    public void load(final Activity activity, final ViewGroup container, final String posId, JSONObject showParam, IECAdListener adListener) {
        hbAdListener = adListener;

        Entry.adInit(activity, new Entry.IHbInitListener() {
        @Override
        public void success() {
            // Each load builds a new ad object, replacing the previous one. Readiness is cleared
            // until the new one loads.
            isReady = false;
            mRewardVideoAd = new RewardVideoAd(activity, posId, new RewardVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    isReady = true;
                    if (hbAdListener != null) {
                        hbAdListener.onAdReady();
                    }
                }

                @Override
                public void onNoAd(int code, String msg) {
                    isReady = false;
                    if (hbAdListener != null) {
                        hbAdListener.onAdFailed(new ECAdError(code, msg));
                    }
                }

                @Override
                public void onAdShow() {
                    if (hbAdListener != null) {
                        hbAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (hbAdListener != null) {
                        hbAdListener.onAdClick();
                    }
                }

                @Override
                public void onAdClosed(boolean reward) {
                    isReady = false;
                    if (hbAdListener != null) {
                        hbAdListener.onAdDismissed();
                    }
                    if (reward && hbAdListener != null) {
                        hbAdListener.onAdReward();
                    }
                }

                @Override
                public void onAdError(int code, String msg) {
                    isReady = false;
                    if (hbAdListener != null) {
                        hbAdListener.onAdFailed(new ECAdError(code, msg));
                    }
                }
            });
            mRewardVideoAd.loadAd();
        }

        @Override
        public void failed(String msg) {
            // Any earlier mRewardVideoAd is kept, so show then reports it as not ready rather than
            // not loaded.
            isReady = false;
            if (hbAdListener != null) {
                hbAdListener.onAdFailed(new ECAdError(msg));
            }
        }
    });
    }

    @Override
    public boolean isReady() {
        // Reflects the last SDK callback, not merely whether mRewardVideoAd exists.
        return isReady;
    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }
}
