/*
 * Wraps the game's listener for one adapter call. Each event is passed on when a listener is set.
 * onAdReady after a load of a reward or full video stores the adapter in the manager's cache under
 * a tracking-and-place key. onAdShow records an AdStatInfo in AdStatCache before telling the game,
 * so the show can be reported later.
 */
package com.ec.union.ad.sdk.pri.core;

import android.app.Activity;

import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.AdSource;
import com.ec.ke.shen.AdStatCache;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.Map;

/**
 * The listener handed to an adapter: forwards each event to the game's listener, keeps a loaded
 * reward or full video for the next showAd and records each show for reporting.
 */
class EventHook implements IECAdListener {
    private final ECAdType adType;
    private final String trackingId;
    private final AdConfig adConfig;
    private final IECAdListener listener;
    private final AdManager manager;
    private final int type;
    private final String placeId;
    /**
     * The adapter that this hook was created for.
     */
    private final IECAd ad;

    EventHook(Activity activity, ECAdType adType, String trackingId, AdConfig adConfig, IECAdListener listener, AdManager manager, int type, Map<String, String> params, String placeId) {
        this.adType = adType;
        this.trackingId = trackingId;
        this.adConfig = adConfig;
        this.listener = listener;
        this.manager = manager;
        this.type = type;
        this.placeId = placeId;
        // The adapter is read from manager.curAd at construction. The hook must therefore be built
        // after curAd is set, and it keeps that adapter even if curAd changes later.
        this.ad = manager.curAd;
    }

    @Override
    public void onAdReady() {
        // Only a load-type call for a reward or full video is cached. Banners, feeds and show-type
        // calls only pass the event on.
        if ((type == AdManager.TYPE_LOAD) && ((adType == ECAdType.REWARDVIDEO) || (adType == ECAdType.FULLVIDEO))) {
            // For example, trackingId "t1" and placeId "p9" give the key "t1_p9". A second ready
            // event with the same key replaces the cached adapter.
            String key = trackingId + "_" + placeId;
            manager.adCache.put(key, ad);
            // The key goes into both of the manager's collections, adCache mapping it to the
            // adapter and adIds holding the key.
            manager.adIds.add(key);
        }
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void onAdFailed(ECAdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdShow() {
        // adConfig and its source must be non-null here, whether or not a listener is set.
        AdSource source = adConfig.getSource();
        AdStatInfo adStatInfo = new AdStatInfo();
        adStatInfo.trackingId = trackingId;
        adStatInfo.time = System.currentTimeMillis();
        adStatInfo.adType = adType.getAdType();
        // adId takes the tracking id, and the place id goes into placeId.
        adStatInfo.adId = trackingId;
        adStatInfo.params = source.getParams();
        adStatInfo.placeId = placeId;
        adStatInfo.appId = source.getAppId();
        adStatInfo.platform = source.getPlatform();
        // putStat assigns the record's id from the cache's counter.
        AdStatCache.putStat(adStatInfo);
        // The show is recorded before the game's callback runs, so a listener that throws does not
        // lose the record.
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public void onAdReward() {
        if (listener != null) {
            listener.onAdReward();
        }
    }
}
