/*
 * Adapts the ITargetDelegate contract to the MzGameCenterPlatform payment SDK. Setup is forwarded
 * to the SDK from three hooks: attachBaseContext, then onApplicationCreate, which hands init the
 * app id and key read by UtilMeizu, then onMainActivityCreate. pay builds a signed order Bundle
 * with UtilMeizu.generatePayInfo and passes it to singlePay. It then turns the SDK's integer
 * result code into one call on the pay listener: success, cancel or failure. login and quit answer
 * their listeners at once without touching the SDK, and the other lifecycle and reporting hooks
 * are empty.
 */
package com.ec.adap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.intface.ITargetDelegate;
import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;
import com.ec.union.ecu.spg.tool.LogTool;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.offline.core.MzPluginConfig;

import java.util.Map;

import org.json.JSONObject;

public class PayAgent implements ITargetDelegate {
    /**
     * Fixed identifiers returned by getType and getVersion, whatever context is passed.
     */
    private static final String PAY_TYPE = "meizupay";
    private static final String PAY_VERSION = "2.2.0";

    public PayAgent() {

    }

    @Override
    public void attachBaseContext(Application application) {
        // When called from the matching Application callback, this reaches the plugin config
        // before MzPluginConfig.onCreate in onApplicationCreate, because Android attaches the base
        // context before onCreate.
        MzPluginConfig.attachBaseContext(application);
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Both getters return null when application is null, and neither value is checked before
        // it reaches init.
        String meiZuAppId = UtilMeizu.getMeiZuAppId(application);
        String meiZuAppKey = UtilMeizu.getMeiZuAppKey(application);

        MzPluginConfig.onCreate();
        MzGameCenterPlatform.init(application, meiZuAppId, meiZuAppKey);
    }

    @Override
    public void onMainActivityCreate(Activity activity) {
        // SDK exceptions during activity setup are printed and swallowed, so they cannot abort the
        // creation of the host activity.
        try {
            MzGameCenterPlatform.onActivityCreate(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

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
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public String getType(Context context) {
        return PAY_TYPE;
    }

    @Override
    public String getVersion(Context context) {
        return PAY_VERSION;
    }

    /**
     * Each path ends in one listener call. onFailure comes right away when the bundle is null or
     * when anything throws while the order is built or submitted; otherwise the outcome is
     * whatever onPayResult later reports.
     */
    @Override
    public void pay(Activity activity, DetailedPayInfo detailedPayInfo, final IECEPayResultListener payResultListener) {
        LogTool.i("正在进行支付...");
        try {
            Bundle bundle = UtilMeizu.generatePayInfo(activity, detailedPayInfo);
            // Parsed before the SDK call so the success branch can wrap the original order in
            // PaymentResultInfo. Malformed JSON throws here and becomes an onFailure from the
            // catch block without contacting the SDK.
            final JSONObject detPayInfo = new JSONObject(detailedPayInfo.getJsonString());
            if (bundle != null) {
                LogTool.d("构建的魅族支付信息为：" + bundle.toString());
                MzGameCenterPlatform.singlePay(activity, bundle, new MzPayListener() {
                    @Override
                    public void onPayResult(int code, Bundle mzInfo, String errorMsg) {
                        String orderId = "";
                        if (mzInfo != null) {
                            orderId = mzInfo.getString("orderId");
                        }
                        LogTool.d("result code=" + code + ", mzInfo=" + (mzInfo != null ? mzInfo.toString() : "") + ", errorMsg=" + errorMsg);
                        // Codes 0 and -1 are both reported as success with the same
                        // PaymentResultInfo, and 2 as a user cancel. Codes 5 and 6 and every other
                        // code are failures whose message ends with the code and the SDK's
                        // errorMsg. For example, code 5 with errorMsg "bad sign" yields a message
                        // ending in ":5,bad sign".
                        if (code == 0) {
                            LogTool.d("支付成功:" + code + "," + errorMsg);
                            payResultListener.onSuccess(new PaymentResultInfo(detPayInfo));
                        } else if (code == -1) {
                            LogTool.d("短信支付:" + code + "," + errorMsg);
                            payResultListener.onSuccess(new PaymentResultInfo(detPayInfo));
                        } else if (code == 2) {
                            LogTool.d("用户取消:" + code + "," + errorMsg);
                            payResultListener.onCancel();
                        } else if (code == 6) {
                            LogTool.d("重复点击:" + code + "," + errorMsg);
                            payResultListener.onFailure("重复点击:" + code + "," + errorMsg);
                        } else if (code == 5) {
                            LogTool.d("验证错误:" + code + "," + errorMsg);
                            payResultListener.onFailure("验证错误:" + code + "," + errorMsg);
                        } else {
                            LogTool.d("支付失败:" + code + "," + errorMsg);
                            payResultListener.onFailure("支付失败:" + code + "," + errorMsg);
                        }
                    }
                });
            } else {
                LogTool.d("计费信息为空...");
                payResultListener.onFailure("计费信息为空");
            }
        } catch (Exception ex) {
            // Catches exceptions from generatePayInfo, the JSON parse and the singlePay call
            // itself, and turns them into onFailure with the exception message instead of letting
            // them reach the caller.
            ex.printStackTrace();
            LogTool.e("支付失败");
            payResultListener.onFailure("支付失败:" + ex.getMessage());
        }
    }

    @Override
    public void checkMissingOrders(Activity activity, IMissingRewardResultListener missingRewardListener) {

    }

    @Override
    public void quit(Activity activity, IECQuitResultListener resultListener) {
        // Quit is confirmed immediately; no SDK exit flow runs.
        resultListener.onQuit();
    }

    @Override
    public void jumpSpecialArea(Activity activity) {

    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map userGameInfo) {

    }

    @Override
    public void login(Activity activity, IECELoginResultListener loginResultListener) {
        // Login succeeds at once with a newly constructed UserInfo; no account data comes from the
        // SDK.
        loginResultListener.onSuccess(new UserInfo());
    }
}
