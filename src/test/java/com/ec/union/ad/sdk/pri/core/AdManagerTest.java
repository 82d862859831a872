/*
 * Exercises AdManager on a Robolectric game activity. Each test builds managers for one ad type
 * over the game's container and drives load, preload, show and permission calls. It then asserts
 * on the ordered strings that the shared EventLog collects, such as "ready", "show" or "failed
 * <code>". Ad stats are read back from AdStatCache, and permission requests are read from the
 * activity's shadow.
 */
package com.ec.union.ad.sdk.pri.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.util.SparseArray;

import com.ec.game.EventLog;
import com.ec.game.Game;
import com.ec.ke.shen.AdStatCache;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.meizuad.Entry;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with its own log. Every
     * manager within one test writes to it, so the expected lists follow call order across
     * managers.
     */
    private final EventLog log = new EventLog();
    private Activity activity;

    @Before
    public void startGame() {
        activity = Game.start();
    }

    /**
     * Each call gives a new manager that shares the activity, container and log with the others
     * but none of their ad state.
     */
    private AdManager manager(ECAdType adType) {
        return new AdManager(activity, Game.container(activity), log, adType);
    }

    @Test
    public void loadedRewardVideoIsKeptAndShownByTheNextShowAd() {
        AdManager manager = manager(ECAdType.REWARDVIDEO);
        manager.loadAd("reward_main");
        assertTrue(manager.isAdReady());
        // Kept to check that showing the ad leaves the same object in curAd rather than replacing
        // or dropping it.
        IECAd loaded = manager.curAd;

        manager.showAd("reward_main");
        assertSame(loaded, manager.curAd);
        assertFalse(manager.isAdReady());
        // The closed video stays kept, so the next show finds it and it is not ready.
        manager.showAd("reward_main");
        // "ready" comes from loadAd; the first show gives "show", "dismissed" and "reward"; the
        // second show gives "failed -1".
        assertEquals(List.of("ready", "show", "dismissed", "reward", "failed -1"), log.events);
        assertEquals("The video is not ready", log.lastError.getMsg());
    }

    @Test
    public void shownAdIsRecordedAndReportedWhenTheNextResponseIsHandled() {
        AdManager manager = manager(ECAdType.BANNER);
        manager.showAd("banner_main");
        SparseArray<AdStatInfo> stats = AdStatCache.getStats(activity);
        assertEquals(1, stats.size());
        assertEquals("meizuad", stats.valueAt(0).platform);
        assertEquals("mz_banner_1", stats.valueAt(0).placeId);

        // If the first record had stayed, the size would be 2; if no new one had been stored, the
        // key would match the old one. So the old entry was reported and removed, and this show
        // was recorded.
        manager.showAd("banner_main");
        SparseArray<AdStatInfo> afterReport = AdStatCache.getStats(activity);
        assertEquals(1, afterReport.size());
        assertNotEquals(stats.keyAt(0), afterReport.keyAt(0));
        // The second show logs "dismissed" for the first banner before its own "ready" and "show".
        assertEquals(List.of("ready", "show", "dismissed", "ready", "show"), log.events);
    }

    @Test
    public void preloadAndPermissionAskForMissingPermissionsThenLoadOrShow() {
        manager(ECAdType.REWARDVIDEO).preloadAd("reward_main");
        // Preloading with the permission missing requests READ_PHONE_STATE and still loads, giving
        // the first "ready"; the banner request then loads and shows.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        manager(ECAdType.BANNER).requestAdPermission("banner_main");
        assertEquals(List.of("ready", "ready", "show"), log.events);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new activity is needed because the old one's shadow would still report the earlier
        // request; with the permission granted, no request is made.
        activity = Game.start();
        manager(ECAdType.BANNER).requestAdPermission("banner_main");
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void errorsReachTheGameWithTheirCodes() {
        manager(ECAdType.BANNER).showAd("");
        manager(ECAdType.BANNER).showAd("no_such_slot");
        manager(ECAdType.BANNER).loadAd("reward_main");
        manager(ECAdType.BANNER).showAd("banner_other");
        manager(ECAdType.INTERSTITIAL).showAd("interstitial_main");
        manager(ECAdType.BANNER).loadAdWithParams("banner_main", Map.of("level", "3"));
        manager(ECAdType.BANNER).preloadAdWithExtras("banner_main", Map.of("level", "3"));
        // Switched off only before the last call, so only that call meets the offline check.
        Game.setNetworkConnected(activity, false);
        manager(ECAdType.BANNER).showAd("banner_main");

        // By call: an empty slot gives 105 and an unknown slot 108. A reward slot asked for as a
        // banner also gives 108. banner_other gives 102, and the interstitial show 109.
        // loadAdWithParams and preloadAdWithExtras give 109 each, and the offline show gives 114.
        assertEquals(List.of("failed 105", "failed 108", "failed 108", "failed 102", "failed 109", "failed 109", "failed 109", "failed 114"), log.events);
    }

    @Test
    public void entryClassNameNamesTheEntryClass() {
        // The manager takes a class name, and getEntryClass resolves it to that loaded class.
        AdManager manager = manager(ECAdType.BANNER);
        manager.setEntryClassName(Entry.class.getName());
        assertEquals(Entry.class, manager.getEntryClass());
    }
}
