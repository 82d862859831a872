/*
 * Wraps the Meizu banner SDK behind the BaseBanner contract. show tears down any earlier banner,
 * adds a fresh frame to the caller's container, waits for Entry.adInit, then builds and loads a
 * BannerAd into that frame. The SDK callbacks forward events to the IECAdListener held in
 * mAdListener. The flags mVisibility and isShow, shared by the load callback and setVisibility,
 * decide when showAd runs: once per loaded ad, and only while visible. The lifecycle hooks other
 * than onDestroy do nothing.
 */
package com.ec.union.meizuad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.banner.BaseBanner;
import com.meizu.ads.AdSlot;
import com.meizu.ads.banner.BannerAd;
import com.meizu.ads.banner.BannerAdListener;

import org.json.JSONObject;

/**
 * Meizu banner adapter. Each show destroys the previous banner and clears the container (as
 * onDestroy does), then adds a full-width frame and loads a new ad into it. The ad is displayed
 * only while visibility is true.
 */
public class Banner extends BaseBanner {
    private BannerAd mBannerAd;
    private ViewGroup mContainer;
    private IECAdListener mAdListener;
    /**
     * Starts true, so a banner that loads before any setVisibility call is shown at once.
     */
    private boolean mVisibility = true;
    /**
     * True once showAd has been called for the current BannerAd; the close, error and no-ad
     * callbacks clear it again.
     */
    private boolean isShow;

    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, JSONObject showParam, IECAdListener adListener) {
        // Must run before mContainer is replaced, because onDestroy clears the container it holds;
        // afterwards the new container holds only the frame added below.
        onDestroy(activity);
        isShow = false;
        mAdListener = adListener;

        mContainer = container;

        genLayoutParams(container, showParam);

        final FrameLayout frameLayout = new FrameLayout(activity);
        // The SDK draws into this frame, so it is created before init and captured by the
        // callbacks; its width fills the container and its height is Ut.dip2px(activity, 58).
        container.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, Ut.dip2px(activity, 58));

        Entry.adInit(activity, new Entry.IHbInitListener() {
        @Override
        public void success() {

            AdSlot adSlot = new AdSlot.Builder().setBlockId(posId).setInterval(30).build();
            mBannerAd = new BannerAd(activity, frameLayout, adSlot, new BannerAdListener() {

                @Override
                public void onAdLoaded() {
                    if (mAdListener != null) {
                        mAdListener.onAdReady();
                    }
                    // Applies the last requested visibility: when it is true showAd runs now,
                    // otherwise it waits for a later setVisibility(true).
                    setVisibility(mVisibility);
                }

                @Override
                public void onNoAd(int code, String msg) {
                    isShow = false;
                    if (mAdListener != null) {
                        mAdListener.onAdFailed(new ECAdError(code, msg));
                    }
                }

                @Override
                public void onAdClicked() {
                    if (mAdListener != null) {
                        mAdListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (mAdListener != null) {
                        mAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdClosed() {
                    isShow = false;
                    if (mAdListener != null) {
                        mAdListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdError(int code, String msg) {
                    isShow = false;
                    if (mAdListener != null) {
                        mAdListener.onAdFailed(new ECAdError(code, msg));
                    }
                }
            });

            mBannerAd.loadAd();
        }

        @Override
        public void failed(String msg) {
            // Init failure reports a message-only ECAdError and creates no BannerAd, so
            // setVisibility cannot show anything until the next show call.
            Ut.logI("failed:"+ msg);
            if (mAdListener != null) {
                mAdListener.onAdFailed(new ECAdError(msg));
            }
        }
    });
    }

    @Override
    public void setVisibility(boolean visibility) {
        this.mVisibility = visibility;
        if (mContainer != null) {
            if (visibility) {
                mContainer.setVisibility(View.VISIBLE);
                Ut.logI("banner显示");
                // isShow keeps a second showAd from running for the same ad when visibility is
                // toggled off and on.
                if(!isShow){
                    if(mBannerAd != null){
                        isShow = true;
                        mBannerAd.showAd();
                    }
                }
            } else {
                // Hiding only hides the container; the ad and isShow are left as they are, so
                // showing again neither reloads nor calls showAd.
                mContainer.setVisibility(View.GONE);
                Ut.logI("banner隐藏");
            }
        }
    }

    @Override
    public void onPause(Activity activity) {}

    @Override
    public void onResume(Activity activity) {}

    @Override
    public void onStop(Activity activity) {}

    @Override
    public void onDestroy(Activity activity) {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mContainer != null) {
            // Removes every child of the container, not only the frame this class added.
            mContainer.removeAllViews();
        }
    }

    @Override
    public void onRestart(Activity activity) {}

    @Override
    public void onStart(Activity activity) {}

    @Override
    public void onNewIntent(Activity activity, Intent intent) {}

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {}

}
