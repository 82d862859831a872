/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: an express feed ad. It renders at the size that its
 * request accepted as a green media view, and fails to render at a size of 0; destroying a rendered
 * ad closes it.
 */
package com.meizu.ads.nativead2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ads.AdSdk;

import java.util.List;

public class ExpressNativeAd {
    private final Context context;
    private final int width;
    private final int height;
    private NativeAdInteractionListener listener;
    private View mediaView;

    ExpressNativeAd(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (width <= 0 || height <= 0) {
            listener.onRenderFail(AdSdk.CODE_RENDER_FAIL, "cannot render at " + width + "x" + height);
            return;
        }
        mediaView = AdSdk.newAdView(context, 0xFF43A047, v -> listener.onAdClick());
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public View getMediaView() {
        return mediaView;
    }

    public void destroy() {
        if (mediaView != null) {
            mediaView = null;
            listener.onAdClosed();
        }
    }

    public interface NativeAdLoadListener {
        void onAdLoaded(List<ExpressNativeAd> dataList);

        void onAdError(int errCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onRenderFail(int errCode, String errMsg);

        void onRenderSuccess();

        void onAdClosed();
    }
}
