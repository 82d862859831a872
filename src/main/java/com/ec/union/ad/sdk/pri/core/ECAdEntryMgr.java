package com.ec.union.ad.sdk.pri.core;

import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;

import java.util.Set;
import java.util.TreeSet;

/**
 * A platform's adapter is in the app when its entry class com.ec.union.[platform].Entry loads.
 */
public class ECAdEntryMgr {
    private static final Set<String> PLATFORMS = new TreeSet<>();

    public static synchronized boolean isPlatformAvailable(String platform) {
        boolean available = Ut.getCls(ECAdEntryMgr.class.getClassLoader(), "com.ec.union." + platform + ".Entry") != null;
        if (available) {
            PLATFORMS.add(platform);
        }
        return available;
    }

    /**
     * The platforms whose entries have been found in the app, comma-separated.
     */
    public static synchronized String getEntryInfo() {
        return TextUtils.join(",", PLATFORMS);
    }
}
