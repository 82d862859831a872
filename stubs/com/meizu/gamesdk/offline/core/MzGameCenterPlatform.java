/*
 * Stand-in for the Meizu game SDK, a billing service that cannot be had here: init and single pay. No payment can be made here, so an order answers
 * unpaid (CODE_UNPAID) unless a test's own call to setNextPayResult set the next result; an order
 * before init, or without app id or sign, is refused with code 5.
 */
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.gamesdk.model.callback.MzPayListener;

public class MzGameCenterPlatform {
    public static final int CODE_UNPAID = 1;
    public static final int CODE_REFUSED = 5;
    private static String appId;
    private static Integer nextPayResult;

    public static void init(Context context, String appId, String appKey) {
        MzGameCenterPlatform.appId = appId;
    }

    public static void onActivityCreate(Activity activity) {
    }

    /**
     * For tests only: the code that the next accepted order answers with.
     */
    public static void setNextPayResult(int code) {
        nextPayResult = code;
    }

    public static void singlePay(Activity activity, Bundle order, MzPayListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(order.getString("orderAppid")) || TextUtils.isEmpty(order.getString("sign"))) {
            listener.onPayResult(CODE_REFUSED, null, "order refused: not initialised, or no app id or sign");
            return;
        }
        int code = nextPayResult == null ? CODE_UNPAID : nextPayResult;
        nextPayResult = null;
        Bundle info = new Bundle();
        info.putString("orderId", order.getString("orderId"));
        listener.onPayResult(code, info, code == CODE_UNPAID ? "no payment made" : "");
    }
}
