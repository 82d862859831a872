/*
 * Reads the app id, key and secret through EPTool.getMetaDataFromApplication and builds the signed
 * order Bundle that PayAgent.pay submits. generatePayInfo collects the order fields from
 * DetailedPayInfo and joins them as key=value& pairs, in alphabetical key order, through the
 * private helpers. It appends a colon and the app secret and hashes the result with MD5Utils.sign.
 * The same variables are then written to the Bundle under the SDK's own key names, so the signed
 * values and the sent values stay the same.
 */
package com.ec.adap;

import android.content.Context;
import android.os.Bundle;

import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.tool.EPTool;
import com.ec.union.ecu.spg.tool.LogTool;
import com.meizu.gamesdk.utils.MD5Utils;

public class UtilMeizu {
    /**
     * Meta-data names read by the three getters. Each getter passes null as the default and
     * returns null without a lookup when context is null.
     */
    private static final String MEI_ZU_APP_ID = "meizu_app_id";//魅族平台appId
    private static final String MEI_ZU_APP_KEY = "meizu_app_key";//魅族平台appKey
    private static final String MEI_ZU_APP_SECRET = "meizu_app_secret";//魅族平台appSecret

    public static String getMeiZuAppId(Context context) {
        String rlt = null;
        if (context != null) {
            rlt = EPTool.getMetaDataFromApplication(context, MEI_ZU_APP_ID, null);
            LogTool.d("获取到的appid为：" + rlt);
        }
        return rlt;
    }

    public static String getMeiZuAppKey(Context context) {
        String rlt = null;
        if (context != null) {
            rlt = EPTool.getMetaDataFromApplication(context, MEI_ZU_APP_KEY, null);
            LogTool.d("获取到的appKey为" + rlt);
        }
        return rlt;
    }

    public static String getMeiZuAppSecret(Context context) {
        String rlt = null;
        if (context != null) {
            rlt = EPTool.getMetaDataFromApplication(context, MEI_ZU_APP_SECRET, null);
            // the secret itself is never written to the log
            LogTool.d("获取到的appSecret为：" + (rlt != null ? "******" : null));
        }
        return rlt;
    }

    /**
     * Returns null only when detailedPayInfo is null. Exceptions from MD5Utils.sign, or from any
     * getter other than getPlatOrderId, propagate to the caller, where PayAgent.pay reports them
     * as failures.
     */
    public static Bundle generatePayInfo(Context context, DetailedPayInfo detailedPayInfo) throws Exception {
        Bundle bundle = null;
        if (detailedPayInfo != null) {
            String price = detailedPayInfo.getProductPrice();//产品价格
            String appId = getMeiZuAppId(context);//游戏在魅族平台的id
            String appSecret = getMeiZuAppSecret(context);//游戏在魅族平台的密钥
            String orderId = "";//游戏开发商订单标识
            // Only a thrown exception switches to getCpOrderId; a null or empty platform order id
            // is used as returned.
            try {
                orderId = detailedPayInfo.getPlatOrderId();//如果获取不到用cp订单号
            } catch (Exception ex) {
                ex.printStackTrace();
                LogTool.i("getPlatOrderId failed.....");
                orderId = detailedPayInfo.getCpOrderId();
            }
            String productId = detailedPayInfo.getProductId();//产品id
            String productName = detailedPayInfo.getProductName();//产品命名
            String productDesc = detailedPayInfo.getProductDesc();//产品描述
            // Signed as pay_type and sent as payType, so both always carry this same value.
            int payType = 0;
            // Captured once so the signed create_time and the Bundle's createTime hold the same
            // millisecond count.
            long createTime = System.currentTimeMillis();//定单生成时间，时间戳 long

            //魅族签名规则
            String sign = app_id(appId) +//游戏在魅族平台的id
                    cp_order_id(orderId) +//游戏开发商的定单ID
                    create_time(createTime) +//定单生成时间，时间戳
                    pay_type(payType) +//支付类型
                    product_body(productDesc) +//产品描述
                    product_id(productId) +//产品id
                    product_subject(productName) +//产品名
                    total_price(price) +//产品价格
                    ":" + appSecret;//游戏在魅族平台的密钥：AppSecret
            //MD5 生成签名
            sign = MD5Utils.sign(sign);

            // Example: appId A, orderId O, time 1000, payType 0, description D, product id P, name
            // N, price 1.00 and secret S give the signed input
            // app_id=A&cp_order_id=O&create_time=1000&pay_type=0&product_body=D&product_id=P&product_subject=N&total_price=1.00&:S
            // before hashing.
            String signType = "md5";
            bundle = new Bundle();
            // The key names here differ from the signed ones (orderAppid for app_id, amount for
            // total_price, orderId for cp_order_id), but the values are the very variables that
            // were signed.
            bundle.putString("orderAppid", appId);
            bundle.putString("amount", price);//产品价格
            bundle.putString("orderId", orderId);//开发者orderNo
            bundle.putString("productBody", productDesc);//商品详情
            bundle.putString("productId", productId);//产品id
            bundle.putString("productSubject", productName);//商品名字
            bundle.putInt("payType", payType);//支付类型
            bundle.putString("sign", sign);//签名
            bundle.putString("signType", signType);// md5
            bundle.putBoolean("dis_sms", true);
            bundle.putLong("createTime", createTime);//定单生成时间
            // 支付渠道
            bundle.putInt("payChannel", 0);
        }
        return bundle;
    }

    /**
     * `app_id`=#{app_id}
     */
    private static String app_id(String app_id) {
        // Values are inserted without any encoding, and a null value becomes the text null through
        // string concatenation. Every helper ends with '&', including total_price, so the signed
        // string has '&:' before the secret.
        return "app_id=" + app_id + "&";
    }

    /**
     * `cp_order_id`=#{cp_order_id}
     */
    private static String cp_order_id(String cp_order_id) {
        return "cp_order_id=" + cp_order_id + "&";
    }

    /**
     * `create_time`=#{create_time}
     */
    private static String create_time(long create_time) {
        return "create_time=" + create_time + "&";
    }

    /**
     * `pay_type`=#{pay_type}
     */
    private static String pay_type(int pay_type) {
        return "pay_type=" + pay_type + "&";
    }

    /**
     * `product_body`=#{product_body}
     */
    private static String product_body(String product_body) {
        return "product_body=" + product_body + "&";
    }

    /**
     * `product_id`=#{product_id}
     */
    private static String product_id(String product_id) {
        return "product_id=" + product_id + "&";
    }

    /**
     * `product_subject`=#{product_subject}
     */
    private static String product_subject(String product_subject) {
        return "product_subject=" + product_subject + "&";
    }

    /**
     * `total_price`=#{total_price}
     */
    private static String total_price(String total_price) {
        return "total_price=" + total_price + "&";
    }
}
