/*
 * Static helpers for the ad SDK: a pass-through for strings, a network check, an empty-string
 * test, logging under one tag, dp-to-pixel conversion and a class lookup that returns null instead
 * of throwing.
 */
package com.ec.union.ad.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

public class Ut {
    private static final String TAG = "ECAd";

    /**
     * The SDK hides its strings; no decoder is shipped, so the argument comes back as it is.
     */
    public static String deCode(String str) {
        return str;
    }

    public static boolean isNetConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the method returns false.
        return info != null && info.isConnected();
    }

    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Class<?> getCls(ClassLoader classLoader, String className) {
        try {
            // initialize is false, so checking whether a class exists does not run its static
            // initialisers.
            return Class.forName(className, false, classLoader);
        } catch (Exception ex) {
            return null;
        }
    }
}
