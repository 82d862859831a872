package com.ec.union.meizuad;

import android.app.Activity;

import com.ec.adap.UtilMeizu;
import com.ec.union.ad.sdk.Ut;
import com.meizu.ads.AdSdk;

/**
 * The Meizu ad platform's entry: its presence tells the ad SDK that this platform is in the app.
 * Initialises the Meizu ad SDK once per process with the meta-data meizu_app_id.
 */
public class Entry {
    private static boolean isInit;

    public interface IHbInitListener {
        void success();

        void failed(String msg);
    }

    public static synchronized void adInit(Activity activity, IHbInitListener listener) {
        if (!isInit) {
            String appId = UtilMeizu.getMeiZuAppId(activity);
            if (Ut.isStringEmpty(appId)) {
                listener.failed("meizu_app_id is missing from the application's meta-data");
                return;
            }
            AdSdk.init(activity.getApplicationContext(), appId);
            isInit = true;
        }
        listener.success();
    }
}
