/*
 * Builds an ad adapter by reflection from a platform name and an ad type, using the type's key as
 * the simple class name.
 */
package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.IECAd;

/**
 * Creates a platform's adapter for an ad type: com.ec.union.[platform].[type], e.g.
 * com.ec.union.meizuad.Banner.
 */
public class AdFactory {

    public static String getAdClassName(String platform, ECAdType adType) {
        return "com.ec.union." + platform + "." + adType.getAdType();
    }

    public static IECAd createAd(Context context, String platform, ECAdType adType) throws Exception {
        // The context's class loader finds the class and its no-argument constructor is called,
        // and a missing class, a missing constructor or a failed cast reaches the caller as an
        // exception.
        return (IECAd) context.getClassLoader().loadClass(getAdClassName(platform, adType)).getDeclaredConstructor().newInstance();
    }
}
