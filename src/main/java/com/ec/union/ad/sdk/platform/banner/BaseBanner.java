/*
 * Base for banner adapters. It sizes the container from showParam, leaves load empty and makes
 * isReady always false, so a subclass does all of its loading and showing in show.
 */
package com.ec.union.ad.sdk.platform.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;

/**
 * A banner is loaded and shown by show alone.
 */
public abstract class BaseBanner implements IECAd {

    /**
     * Sizes the container's width to widthSizePercent (0-100, default 100) of the screen width.
     */
    protected void genLayoutParams(ViewGroup container, JSONObject showParam) {
        float widthSizePercent = 100;
        String widthSizePercentStr = showParam.optString("widthSizePercent");
        if (!Ut.isStringEmpty(widthSizePercentStr)) {
            try {
                // A value that does not parse is printed and ignored, and the width stays at 100
                // percent.
                widthSizePercent = Float.parseFloat(widthSizePercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DisplayMetrics dm = container.getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide with a value of 50 gives 540. Values outside 0-100
        // are used as given.
        int width = (int) (dm.widthPixels * widthSizePercent / 100);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // A container with no layout params gets new ones with a wrap-content height. Otherwise
        // only the width changes and the existing height is kept.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        // setLayoutParams is called even when the existing params were changed in place, so the
        // view is told to lay itself out again.
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener) {

    }

    @Override
    public boolean isReady() {
        return false;
    }
}
