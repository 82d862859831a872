/*
 * Checks the Meizu banner, feed and reward-video adapters as AdManager runs them. It covers the
 * views they add to the game container, their sizes and visibility, the events logged, the error
 * codes passed to the game, and the once-only ad SDK init. Each test starts a new activity and
 * container, and expected event lists follow call order across every manager in the test.
 */
package com.ec.union.meizuad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ec.game.EventLog;
import com.ec.game.Game;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.pri.core.AdManager;
import com.meizu.ads.AdSdk;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeizuAdaptersTest {
    private final EventLog log = new EventLog();
    private Activity activity;
    /**
     * Kept as a field because the tests inspect its children, sizes and visibility directly.
     */
    private ViewGroup container;

    @Before
    public void startGame() {
        activity = Game.start();
        container = Game.container(activity);
    }

    private AdManager manager(ECAdType adType) {
        return new AdManager(activity, container, log, adType);
    }

    @Test
    public void bannerShowsInA58dpFrameHidesShowsAgainAndIsReplacedOrDestroyed() {
        AdManager banner = manager(ECAdType.BANNER);
        banner.showAd("banner_main");
        // The first show adds a FrameLayout as the container's first child, holding the single
        // banner view.
        FrameLayout frame = (FrameLayout) container.getChildAt(0);
        assertEquals(Ut.dip2px(activity, 58), frame.getLayoutParams().height);
        assertEquals(1, frame.getChildCount());
        // The container itself is stretched to the display width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, container.getLayoutParams().width);

        // Visibility is applied to the whole container, which becomes GONE when hidden.
        banner.setAdVisible(false);
        assertEquals(View.GONE, container.getVisibility());
        banner.setAdVisible(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        // restartAd shows again inside the existing frame rather than building a new one.
        banner.restartAd();
        assertEquals(frame, container.getChildAt(0));

        // A second show drops the old frame and builds a new one, so the container still holds one
        // child.
        banner.showAd("banner_main");
        assertEquals(1, container.getChildCount());
        assertNotSame(frame, container.getChildAt(0));
        banner.destroyAd();
        assertEquals(0, container.getChildCount());
        // The first show gives "ready" and "show". The replaced banner gives "dismissed", followed
        // by the new "ready" and "show". The last "dismissed" comes from destroyAd.
        assertEquals(List.of("ready", "show", "dismissed", "ready", "show", "dismissed"), log.events);
    }

    @Test
    public void feedLoadsSizedFromTheSlotParamsAndRendersWhenVisible() {
        AdManager feed = manager(ECAdType.FEED);
        // Showing a feed only loads it: "ready" is logged, and nothing is added until it is made
        // visible.
        feed.showAd("feed_main");
        assertEquals(List.of("ready"), log.events);
        assertEquals(0, container.getChildCount());

        feed.setAdVisible(true);
        // The render is posted to the main looper, so it runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout host = (RelativeLayout) container.getChildAt(0);
        ViewGroup.LayoutParams media = host.getChildAt(0).getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The media is 80% of display width, its height is at a 1.778 ratio, and the bottom margin
        // is 10% of the height left over. For example, a 320x470 display gives 256, 143 and 32.
        int width = (int) (dm.widthPixels * 0.8f);
        int height = (int) (width / 1.778f);
        assertEquals(width, media.width);
        assertEquals(height, media.height);
        assertEquals((int) ((dm.heightPixels - height) * 0.1f), ((RelativeLayout.LayoutParams) host.getLayoutParams()).bottomMargin);
        assertEquals(List.of("ready", "show"), log.events);

        // Shown twice more before either render is posted: only the newest host gets its view.
        feed.showAd("feed_main");
        feed.showAd("feed_main");
        // Idling here runs both pending renders together.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }

    @Test
    public void adaptersReportShowBeforeLoadNoAdAndRenderFailure() {
        manager(ECAdType.REWARDVIDEO).showAd("reward_main");
        manager(ECAdType.BANNER).showAd("banner_empty");
        manager(ECAdType.FEED).showAd("feed_empty");
        AdManager flatFeed = manager(ECAdType.FEED);
        flatFeed.showAd("feed_flat");
        flatFeed.setAdVisible(true);

        // Show before load gives the adapter's own 110, while the empty banner and feed slots pass
        // the SDK's no-ad code on unchanged. feed_flat loads, then fails to render once made
        // visible, and the SDK's render-fail code reaches the game.
        assertEquals(List.of("failed 110", "failed " + AdSdk.CODE_NO_AD, "failed " + AdSdk.CODE_NO_AD,
                "ready", "failed " + AdSdk.CODE_RENDER_FAIL), log.events);
    }

    @Test
    public void adInitNeedsTheMeizuAppIdOnceOnly() throws Exception {
        // isInit is static and may be left true by an earlier test, so it is reset to force init
        // to run in this test.
        Field isInit = Entry.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        // Empty meta-data leaves no meizu_app_id, so the first show fails with -1 and a message
        // naming that key.
        Game.setMetaData(activity, new Bundle());
        AdManager banner = manager(ECAdType.BANNER);
        banner.showAd("banner_main");
        assertEquals(List.of("failed -1"), log.events);
        assertTrue(log.lastError.getMsg().contains("meizu_app_id"));

        Game.setMetaData(activity, Game.meizuMetaData());
        banner.showAd("banner_main");
        // Meta-data is cleared again after a successful init, yet the reward load still reports
        // "ready", so the app id is not needed again once init has succeeded.
        Game.setMetaData(activity, new Bundle());
        manager(ECAdType.REWARDVIDEO).loadAd("reward_main");
        assertEquals(List.of("failed -1", "ready", "show", "ready"), log.events);
    }
}
