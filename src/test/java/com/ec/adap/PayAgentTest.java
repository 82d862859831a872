/*
 * Checks PayAgent against MzGameCenterPlatform, whose next pay result a test can set, and records
 * every callback in an unnamed EventLog. Setup follows the host's order: meta-data,
 * attachBaseContext, onApplicationCreate, then the activity and onMainActivityCreate. Every test
 * therefore starts from a started agent. The assertions compare exact event strings, so changing a
 * listener message or a result-code mapping breaks them.
 */
package com.ec.adap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ec.game.EventLog;
import com.ec.game.Game;
import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayAgentTest {
    /**
     * JUnit makes a new instance for each test, so the agent and the log start empty every time.
     */
    private final PayAgent agent = new PayAgent();
    private final EventLog log = new EventLog();
    private Activity activity;

    @Before
    public void startAsTheHostDoes() {
        Application application = RuntimeEnvironment.getApplication();
        Game.setMetaData(application, Game.meizuMetaData());
        agent.attachBaseContext(application);
        agent.onApplicationCreate(application);
        activity = Game.start();
        agent.onMainActivityCreate(activity);
    }

    /**
     * Builds a fixed order. A null platOrderId leaves the key out, which exercises the fallback to
     * cpOrderId.
     */
    private static DetailedPayInfo order(String platOrderId) throws Exception {
        JSONObject json = new JSONObject().put("cpOrderId", "cp-7").put("productPrice", "6.00")
                .put("productId", "gems_60").put("productName", "60 gems").put("productDesc", "A bag of 60 gems");
        if (platOrderId != null) {
            json.put("platOrderId", platOrderId);
        }
        return new DetailedPayInfo(json);
    }

    @Test
    public void startedAgentSendsTheOrderAndReportsItUnpaid() throws Exception {
        agent.pay(activity, order("plat-7"), log);

        // Accepted (an order before init, or without app id or sign, is refused with 5), not paid.
        assertEquals(List.of("failed 支付失败:" + MzGameCenterPlatform.CODE_UNPAID + ",no payment made"), log.events);
    }

    @Test
    public void resultCodesReachTheListenerAsMapped() throws Exception {
        DetailedPayInfo order = order("plat-7");
        // Each code maps to an expected event: 0 and -1 give paid, 2 gives cancelled, and 5, 6 and
        // 3 give failures whose text ends with the code and a comma.
        for (int code : new int[]{0, -1, 2, 5, 6, 3}) {
            MzGameCenterPlatform.setNextPayResult(code);
            agent.pay(activity, order, log);
        }
        // A null order must also fail. Only the "failed" prefix is checked, so the wording of its
        // message is free.
        agent.pay(activity, null, log);

        // A paid event prints the PaymentResultInfo, and the test expects that text to equal the
        // order's JSON.
        String paid = "paid " + order.getJsonString();
        // The first six events match the six codes in the order they were set.
        assertEquals(List.of(paid, paid, "cancelled", "failed 验证错误:5,", "failed 重复点击:6,", "failed 支付失败:3,"), log.events.subList(0, 6));
        assertTrue(log.events.get(6).startsWith("failed"));
    }

    @Test
    public void orderFallsBackToTheCpOrderIdAndIsSignedOverItsText() throws Exception {
        // When platOrderId is present, it becomes the Meizu orderId.
        assertEquals("plat-7", UtilMeizu.generatePayInfo(activity, order("plat-7")).getString("orderId"));

        Bundle mzOrder = UtilMeizu.generatePayInfo(activity, order(null));
        assertEquals("cp-7", mzOrder.getString("orderId"));
        // The app id was stored in the meta-data as an Integer and is expected back as text.
        assertEquals("3225831", mzOrder.getString("orderAppid"));
        // The signed text joins key=value pairs in alphabetical key order with "&", then appends
        // ":" and the app secret. createTime is read from the bundle because it is set when the
        // order is generated.
        String text = "app_id=3225831&cp_order_id=cp-7&create_time=" + mzOrder.getLong("createTime")
                + "&pay_type=0&product_body=A bag of 60 gems&product_id=gems_60&product_subject=60 gems&total_price=6.00&:"
                + Game.APP_SECRET;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads the MD5 to 32 lowercase hex digits and keeps the leading zeros that
        // BigInteger's value would drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), mzOrder.getString("sign"));
    }

    @Test
    public void loginSucceedsQuitQuitsAndTheAgentIsMeizuPay() {
        agent.login(activity, log);
        agent.quit(activity, log);

        // Login followed by quit gives exactly these two events and nothing else.
        assertEquals(List.of("logged in", "quit"), log.events);
        assertEquals("meizupay", agent.getType(activity));
        assertEquals("2.2.0", agent.getVersion(activity));
    }
}
