/*
 * Shows a Meizu express native ad inside the caller's container, sized from showParam. The public
 * show reads width percent, Y offset percent and aspect ratio into fields, derives the accepted
 * pixel size and starts a load. When ads arrive, the previous view and ad are torn down, the first
 * new ad is kept in mExpressNativeAd and setVisibility decides whether to display it. Displaying,
 * done by the private show, adds a bottom-aligned, horizontally centred host layout, attaches
 * interaction callbacks and renders, and the media view is put into the host on render success.
 * destroyView clears isShow and the ad so the next ad starts clean.
 */
package com.ec.union.meizuad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.meizu.ads.AdSlot;
import com.meizu.ads.nativead2.ExpressNativeAd;
import com.meizu.ads.nativead2.ExpressNativeAdManager;

import java.util.List;

import org.json.JSONObject;

public class Feed implements IECAd {

    private Activity mActivity;

    private ExpressNativeAd mExpressNativeAd;

    private ViewGroup mContainer;
    private IECAdListener hbAdListener;
    /**
     * Defaults to false, so a loaded ad stays undrawn and the container hidden until
     * setVisibility(true) is called.
     */
    private boolean mVisibility;

    // 宽度占屏幕百分比 0-100 默认100
    private float mWidthSizePercent = 100;
    // Y轴偏移量 0-100自动计算偏移的量，默认为0
    private float mYOffsetPercent = 0;
    // 横高宽比 默认1.778  16：9  宽/高
    private float mAspectRatio = 1.778f;

    @Override
    public void show(Activity activity, ViewGroup container, final String posId, JSONObject showParam, IECAdListener adListener) {

        mActivity = activity;
        hbAdListener = adListener;
        mContainer = container;

        // Each option is parsed only when present; an unparsable value is logged and the field
        // keeps its earlier value, which may come from a previous show since these fields are
        // never reset. No range is enforced.
        String yOffsetPercentStr = showParam.optString("YOffsetPercent");
        if (!Ut.isStringEmpty(yOffsetPercentStr)) {
            try {
                mYOffsetPercent = Float.parseFloat(yOffsetPercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String widthSizePercent = showParam.optString("widthSizePercent");
        if (!Ut.isStringEmpty(widthSizePercent)) {
            try {
                mWidthSizePercent = Float.parseFloat(widthSizePercent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String aspectRatioStr = showParam.optString("aspectRatio");
        if (!Ut.isStringEmpty(aspectRatioStr)) {
            try {
                mAspectRatio = Float.parseFloat(aspectRatioStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 计算宽高
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float widthPercent = mWidthSizePercent / 100;
        // Example: a 1080 px wide screen at 100% gives width 1080, and with ratio 1.778 the height
        // is (int)(1080 / 1.778) = 607. A ratio of 0 gives height 0 instead of dividing by zero.
        int width = (int) (dm.widthPixels * widthPercent);
        int height;
        if (0f == mAspectRatio) {
            height = 0;
        } else {
            height = (int) (width / mAspectRatio);
        }
        Ut.logI("show view width:" + width + "height:" + height);

        // Asks for up to two ads at the computed size; onAdLoaded keeps only the first.
        AdSlot slotFeed = new AdSlot.Builder()
                .setBlockId(posId)
                .setAdCount(2)
                .setExpressViewAcceptedSize(width, height)
                .build();
        ExpressNativeAdManager expressNativeAdManager = new ExpressNativeAdManager(activity, slotFeed, new ExpressNativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<ExpressNativeAd> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    // Runs before the new ad is stored, so the old host leaves the container and
                    // the old ad is destroyed; clearing isShow lets setVisibility build a host for
                    // the new ad.
                    destroyView();

                    // 取第一个 ExpressNativeAd 对象
                    mExpressNativeAd = dataList.get(0);

                    // The ad is displayed, or the container hidden, before onAdReady is reported.
                    setVisibility(mVisibility);

                    if (hbAdListener != null) {
                        hbAdListener.onAdReady();
                    }
                } else {
                    if (hbAdListener != null) {
                        // An empty or null list is reported as a failure and leaves any current ad
                        // and its view in place.
                        hbAdListener.onAdFailed(new ECAdError("获取的模板广告素材为空 dataList为空"));
                    }
                }
            }

            @Override
            public void onAdError(int errCode, String errorMsg) {
                if (hbAdListener != null) {
                    hbAdListener.onAdFailed(new ECAdError(errCode, errorMsg));
                }
            }
        });

        //加载广告数据
        expressNativeAdManager.loadAd();
    }

    /**
     * Shared by onAdLoaded and onDestroy; every step is null-checked, so it may run with nothing
     * loaded.
     */
    private void destroyView() {
        isShow = false;

        if (mContainer != null) {
            mContainer.removeAllViews();
        }

        if (mExpressNativeAd != null) {
            mExpressNativeAd.destroy();
            mExpressNativeAd = null;
        }
    }

    private boolean isShow;

    /**
     * Runs only with mExpressNativeAd and mContainer set, which setVisibility checks. isShow is
     * set first so later setVisibility(true) calls add no second host layout.
     */
    private void show(final Activity activity) {
        isShow = true;

        // 计算宽高
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float widthPercent = mWidthSizePercent / 100;
        float yOffsetPercent = mYOffsetPercent / 100;
        int width = (int) (dm.widthPixels * widthPercent);
        int height;
        if (0f == mAspectRatio) {
            height = 0;
        } else {
            height = (int) (width / mAspectRatio);
        }

        Ut.logI("view width:" + width + "height:" + height);

        // 计算底部偏移
        int bottomMargin = (int) ((dm.heightPixels - height) * yOffsetPercent);
        Ut.logI("bottomMargin:" + bottomMargin);

        final RelativeLayout hostLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                height);
        // The alignment rules take effect only when mContainer is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mContainer.addView(hostLayout, layoutParams);


        // 设置交互监听
        mExpressNativeAd.setInteractionListener(new ExpressNativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (hbAdListener != null) {
                    hbAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (hbAdListener != null) {
                    hbAdListener.onAdClick();
                }
            }

            @Override
            public void onRenderFail(int errCode, String errMsg) {
                if (hbAdListener != null) {
                    // Render failure leaves the empty host in the container with isShow still set,
                    // so setVisibility does not retry until a new ad arrives.
                    hbAdListener.onAdFailed(new ECAdError(errCode, errMsg));
                }
            }

            @Override
            public void onRenderSuccess() {
                // Posted so the media view is swapped on the UI thread. Any earlier child of the
                // host is removed first. Skipped once destroyView has removed the host, as its ad
                // is then destroyed or replaced.
                hostLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hostLayout.getParent() != null) {
                            hostLayout.removeAllViews();
                            hostLayout.addView(mExpressNativeAd.getMediaView());
                        }
                    }
                });
            }

            @Override
            public void onAdClosed() {
                if (hbAdListener != null) {
                    hbAdListener.onAdDismissed();
                }
            }
        });

        // Rendering starts only after the host is attached and the listener set, so
        // onRenderSuccess has a host to fill.
        mExpressNativeAd.render();
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener) {

    }

    @Override
    public boolean isReady() {
        // True from the moment an ad is stored until destroyView, whether or not it has rendered.
        return null != mExpressNativeAd;
    }

    @Override
    public void setVisibility(boolean visibility) {
        this.mVisibility = visibility;

        if (mContainer != null) {
            if (mVisibility) {
                mContainer.setVisibility(View.VISIBLE);
                // The host is built once per ad; later true calls only make the container visible
                // again.
                if (isReady() && !isShow) {
                    show(mActivity);
                } else {
                    Ut.logI("setVisibility :: null == mExpressNativeAd");
                }
            } else {
                mContainer.setVisibility(View.GONE);
            }
        }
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
        // Removes every child of the container, not only the host, and destroys the current ad.
        destroyView();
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
