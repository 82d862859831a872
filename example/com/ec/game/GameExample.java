/*
 * Runs the pay host and three ad managers one after another on one Robolectric activity, and its
 * only output is the printed lines. Meta-data is set on the application first. PayAgent then goes
 * through attachBaseContext, onApplicationCreate and onMainActivityCreate in that order before
 * login, pay and quit. Each AdManager is built on the same container with its own named EventLog,
 * so every printed line names the ad that produced it.
 */
package com.ec.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ec.adap.PayAgent;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.pri.core.AdManager;
import com.ec.union.ecu.spg.model.DetailedPayInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: plays the pay host's and the game's part under Robolectric, and prints each
 * callback. Run it with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void step(String what) {
        System.out.println("-- " + what);
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The meta-data goes on the application before PayAgent sees it, because attachBaseContext
        // and onApplicationCreate receive the application and not the activity.
        Game.setMetaData(application, Game.meizuMetaData());

        step("pay host: PayAgent attachBaseContext, onApplicationCreate, onMainActivityCreate");
        PayAgent payAgent = new PayAgent();
        payAgent.attachBaseContext(application);
        payAgent.onApplicationCreate(application);
        // Game.start builds the activity, marks the network connected and sets the meta-data again
        // on the activity, so onMainActivityCreate sees the same values.
        Activity activity = Game.start();
        payAgent.onMainActivityCreate(activity);
        System.out.println("getType: " + payAgent.getType(activity) + ", getVersion: " + payAgent.getVersion(activity));
        // One named log serves login, pay and quit, so their events print in call order under
        // "pay".
        EventLog pay = new EventLog("pay");
        step("pay host: login");
        payAgent.login(activity, pay);
        step("pay host: pay 6.00 for gems_60");
        // The order carries both a platOrderId and a cpOrderId, and the price is given as the text
        // "6.00".
        payAgent.pay(activity, new DetailedPayInfo(new JSONObject().put("platOrderId", "plat-1001").put("cpOrderId", "cp-1001")
                .put("productPrice", "6.00").put("productId", "gems_60").put("productName", "60 gems")
                .put("productDesc", "A bag of 60 gems")), pay);
        step("pay host: quit");
        payAgent.quit(activity, pay);

        AdManager banner = new AdManager(activity, Game.container(activity), new EventLog("banner"), ECAdType.BANNER);
        step("game: banner showAd(banner_main)");
        banner.showAd("banner_main");
        step("game: banner setAdVisible(false), then setAdVisible(true)");
        // Each isShown print comes right after a setAdVisible call, so each line shows the
        // container state after that call.
        banner.setAdVisible(false);
        System.out.println("banner: container visible " + Game.container(activity).isShown());
        banner.setAdVisible(true);
        System.out.println("banner: container visible " + Game.container(activity).isShown());
        step("game: banner destroyAd()");
        banner.destroyAd();

        AdManager reward = new AdManager(activity, Game.container(activity), new EventLog("reward video"), ECAdType.REWARDVIDEO);
        step("game: reward video loadAd(reward_main), then showAd(reward_main)");
        // The reward video is loaded and then shown under the same slot id.
        reward.loadAd("reward_main");
        reward.showAd("reward_main");

        AdManager feed = new AdManager(activity, Game.container(activity), new EventLog("feed"), ECAdType.FEED);
        step("game: feed showAd(feed_main), then setAdVisible(true)");
        feed.showAd("feed_main");
        feed.setAdVisible(true);
        // Running the main looper's pending tasks lets any view work posted by the feed ad finish
        // before the container's children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("feed: container holds " + Game.container(activity).getChildCount() + " host layout with its media view");

        step("game: banner showAd(no_such_slot)");
        // The slot id has no setup in this run, and whatever the manager reports for it arrives on
        // the "unknown slot" log.
        new AdManager(activity, Game.container(activity), new EventLog("unknown slot"), ECAdType.BANNER).showAd("no_such_slot");
    }
}
