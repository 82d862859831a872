/*
 * Drives ad requests of a single ECAdType for one Activity and reports outcomes to one
 * IECAdListener. Load and show calls first pass checkRequest, then send an AdRequest through
 * AdApi.requestAd with a callback object built from this manager and the ad id. handleResponse
 * takes an AdResponse, reports cached show statistics, stores the response and its config, and
 * hands off to performAdAction. performAdAction picks the platform from AdConfigCache, gets an
 * IECAd from AdFactory and calls load, show or loadAndShow with an EventHook. curAd keeps the last
 * ad used and receives every forwarded lifecycle call.
 */
package com.ec.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ec.ke.shen.AdApi;
import com.ec.ke.shen.AdTypeCodes;
import com.ec.ke.shen.AdSource;
import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.AdRequest;
import com.ec.ke.shen.AdResponse;
import com.ec.ke.shen.AdReport;
import com.ec.ke.shen.AdStatCache;
import com.ec.ke.shen.AdFactory;
import com.ec.ke.shen.AdConfigCache;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdEntry;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECAdSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdManager {
    /**
     * Call types that handleResponse passes on to performAdAction; any other value only logs in
     * performAdAction's final branch.
     */
    static final int TYPE_LOAD = 0x02;
    static final int TYPE_LOAD_AND_SHOW = 0x03;
    static final int TYPE_SHOW = 0x01;
    /**
     * Static, so an entry class name set through any AdManager is seen by every instance.
     * setEntryClassName ignores empty names, so once set the name can be replaced but not cleared.
     */
    private static String entryClassName = null;
    /**
     * Read by performAdAction under keys of the form trackingId + "_" + placeId, and by
     * findLoadedAd, which scans adIds for keys containing an ad id. This class only reads adCache
     * and adIds and never adds to them.
     */
    public Map<String, IECAd> adCache = new HashMap<>();
    public Set<String> adIds = new HashSet<>();
    /**
     * handleResponse stores each response under its request id; showAd looks the stored response
     * up by the ad id when it replays a loaded video.
     */
    public Map<String, AdResponse> adResponses = new HashMap<>();
    /**
     * Set by showAd's cache lookup or by performAdAction, and kept after the call so that
     * isAdReady and the lifecycle dispatchers act on the last ad used.
     */
    public IECAd curAd = null;
    Activity activity = null;
    IECAdListener listener = null;
    ECAdType adType = null;
    private ViewGroup container = null;

    public AdManager(Activity activity, ViewGroup container, IECAdListener listener, ECAdType adType) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adType = adType;
    }

    private String typeCode(ECAdType adType) {
        switch (adType) {
            case FULLVIDEO:
                return AdTypeCodes.FULL_VIDEO;
            case INTERSTITIAL:
                return AdTypeCodes.INTERSTITIAL;
            case FEED:
                return AdTypeCodes.FEED;
            case REWARDVIDEO:
                return AdTypeCodes.REWARD_VIDEO;
            case BANNER:
                return AdTypeCodes.BANNER;
            case SPLASH:
                return AdTypeCodes.SPLASH;
            default:
                return "000000";
        }
    }

    /**
     * A null response reports error 108 and stops. Otherwise stats reporting runs first, then the
     * response is stored and its config is cached under this ad type before performAdAction runs
     * with requestId as the tracking id.
     */
    final void handleResponse(AdResponse adResponse, String requestId, int type, Map<String, String> params) {
        if (adResponse != null) {
            reportAdStats();
            adResponses.put(requestId, adResponse);
            AdConfig adConfig = adResponse.getConfig();
            AdConfigCache.putConfig(adType.getAdType(), adConfig);
            performAdAction(adConfig, adResponse.getSlotId(), requestId, type, params);
        } else if (listener != null) {
            listener.onAdFailed(new ECAdError(108, Ut.deCode("")));
        }
    }

    /**
     * The checks run in order: network, then adId, then adType. The first failure reports its code
     * (114, or 105 for both an empty id and a missing type) and returns false; with no listener
     * nothing is reported.
     */
    private boolean checkRequest(String adId) {
        if (!Ut.isNetConnect(activity)) {
            if (listener != null) {
                listener.onAdFailed(new ECAdError(114, Ut.deCode("")));
            }
            return false;
        }
        if (Ut.isStringEmpty(adId)) {
            if (listener != null) {
                listener.onAdFailed(new ECAdError(105, Ut.deCode("")));
            }
            return false;
        }
        if (adType == null) {
            if (listener != null) {
                listener.onAdFailed(new ECAdError(105, Ut.deCode("")));
            }
            return false;
        }
        return true;
    }

    /**
     * Calls adType.getAdType() without a null check; every caller shown runs checkRequest first,
     * which rejects a null adType.
     */
    private AdRequest buildRequest(String adId) {
        AdRequest adRequest = new AdRequest();
        adRequest.setAdType(adType.getAdType());
        adRequest.setAdId(adId);
        adRequest.setEntryInfo(ECAdEntryMgr.getEntryInfo());
        return adRequest;
    }

    /**
     * Copies adIds into a list before scanning and returns the first key in that copy's order that
     * contains adId as a substring and has a non-null cached ad. For example, adId "12" matches
     * key "12_p9". HashSet order decides which of several matches wins.
     */
    private IECAd findLoadedAd(String adId) {
        List<String> keys = new ArrayList<>();
        keys.addAll(adIds);
        int size = keys.size();
        for (int i = 0; i < size; ++i) {
            String key = keys.get(i);
            if (key.contains(adId) && adCache.get(key) != null) {
                return adCache.get(key);
            }
        }
        return null;
    }

    /**
     * Sends one AdReport per cached stat entry, each tagged with the ON_AD_SHOW event code and
     * given a ReportCallback holding that entry. A null stats array skips reporting entirely.
     */
    private void reportAdStats() {
        SparseArray<AdStatInfo> adStatInfoSparseArray = AdStatCache.getStats(activity);
        if (adStatInfoSparseArray != null) {
            int size = adStatInfoSparseArray.size();
            for (int i = 0; i < size; ++i) {
                AdStatInfo adStatInfo = adStatInfoSparseArray.valueAt(i);
                AdReport adReportInfo = new AdReport();
                adReportInfo.setTrackingId(adStatInfo.trackingId);
                adReportInfo.setTime(String.valueOf(adStatInfo.time));
                adReportInfo.setEvent(AdEvent.ON_AD_SHOW.getCode());
                adReportInfo.setAdType(adStatInfo.adType);
                adReportInfo.setAdId(adStatInfo.adId);
                AdSource adSource = new AdSource();
                adSource.setParams(adStatInfo.params);
                adSource.setPlaceId(adStatInfo.placeId);
                adSource.setAppId(adStatInfo.appId);
                adSource.setPlatform(adStatInfo.platform);
                adReportInfo.setAdSource(adSource);

                AdApi.report(activity, adReportInfo, new ReportCallback(this, adStatInfo));
            }
        }
    }

    /**
     * Debug mode depends only on whether cn.debug.HbDebug can be loaded. Any Exception from the
     * lookup, such as ClassNotFoundException, means false.
     */
    final boolean isDebugMode() {
        try {
            Class.forName("cn.debug.HbDebug");
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The dispatch methods forward host events only to curAd. With no current ad they do nothing,
     * and ads that curAd no longer points to receive none.
     */
    public void dispatchNewIntent(Intent intent) {
        if (curAd != null) {
            curAd.onNewIntent(activity, intent);
        }
    }

    public void dispatchConfigurationChanged(Configuration configuration) {
        if (curAd != null) {
            curAd.onConfigurationChanged(activity, configuration);
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        if (curAd != null) {
            curAd.onSaveInstanceState(activity, outState);
        }
    }

    /**
     * Failure codes: 102 when ECAdEntryMgr reports the platform unavailable. 109 for a null
     * config, a missing source or empty platform, an ad without IECAdSync support on
     * load-and-show, or any exception thrown along the way.
     */
    public void performAdAction(AdConfig adConfig, String slotId, String trackingId, int type, Map<String, String> params) {
        try {
            if (adConfig != null) {
                // The source is read from AdConfigCache by ad type rather than from the adConfig
                // argument.
                AdSource adSource = AdConfigCache.getSource(adType.getAdType());
                if ((adSource != null) && (!Ut.isStringEmpty(adSource.getPlatform()))) {
                    if (!ECAdEntryMgr.isPlatformAvailable(adSource.getPlatform())) {
                        if (listener != null) {
                            listener.onAdFailed(new ECAdError(102, adSource.getPlatform() + Ut.deCode("")));
                        }
                        return;
                    }
                    String adPlatform = adSource.getPlatform();
                    String newPlaceId = adSource.getPlaceId();
                    JSONObject paramObject = new JSONObject();
                    // Only reward and full-screen video look up a cached ad, keyed by trackingId +
                    // "_" + placeId. A miss sets curAd to null, while other types keep whatever
                    // curAd already held.
                    if ((adType == ECAdType.REWARDVIDEO) || (adType == ECAdType.FULLVIDEO)) {
                        curAd = adCache.get(trackingId + "_" + newPlaceId);
                    }
                    // A new ad is created when there is none or when the current one's class
                    // differs from the class AdFactory names for this platform and type, so an ad
                    // of another platform's class is never reused.
                    if ((curAd == null) || (!curAd.getClass().getName().equals(AdFactory.getAdClassName(adPlatform, adType)))) {
                        curAd = AdFactory.createAd(activity, adPlatform, adType);
                    }
                    // Unparseable params are printed and ignored, leaving the empty JSONObject so
                    // the call still goes ahead.
                    try {
                        paramObject = new JSONObject(adSource.getParams());
                    } catch (Exception parseException) {
                        parseException.printStackTrace();
                    }
                    String entryClsName = getEntryClassName();
                    if (!Ut.isStringEmpty(entryClsName)) {
                        paramObject.put("entry_class_name", entryClsName);
                    }
                    // One EventHook per call carries the tracking id, config, listener, call type,
                    // params and place id to the ad's callbacks.
                    EventHook hook = new EventHook(activity, adType, trackingId, adConfig, listener, this, type, params, newPlaceId);
                    if (type == TYPE_SHOW) {
                        Ut.logI(Ut.deCode("") + adPlatform + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + newPlaceId);
                        curAd.show(activity, container, newPlaceId, paramObject, hook);
                    } else if (type == TYPE_LOAD) {
                        Ut.logI(Ut.deCode("") + adPlatform + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + newPlaceId);
                        curAd.load(activity, container, newPlaceId, paramObject, hook);
                    } else if (type == TYPE_LOAD_AND_SHOW) {
                        Ut.logI("");
                        // Only ads implementing IECAdSync can load and show in one step; any other
                        // ad fails at once with 109.
                        if (curAd instanceof IECAdSync) {
                            Ut.logI("zb loadAndShow " + adPlatform + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + newPlaceId);
                            ((IECAdSync) curAd).loadAndShow(activity, container, newPlaceId, paramObject, hook, params);
                        } else {
                            listener.onAdFailed(new ECAdError(109, Ut.deCode("")));
                        }
                    } else {
                        Ut.logI("call Type error.");
                    }
                } else {
                    if (listener != null) {
                        listener.onAdFailed(new ECAdError(109, Ut.deCode("") + slotId));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(new ECAdError(109, Ut.deCode("") + slotId));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onAdFailed(new ECAdError(109, Ut.deCode("") + ex.getMessage()));
            }
        }
    }

    /**
     * Preloading goes through ECAdEntry.requestPermission with a callback holding this manager and
     * the ad id; checkRequest does not run at this point.
     */
    public void preloadAd(String adId) {
        ECAdEntry.requestPermission(activity, new PreloadCallback(this, adId));
    }

    public void preloadAdWithExtras(String adId, Map<String, String> params) {
        ECAdEntry.requestPermission(activity, new ParamsPreloadCallback(this, adId, params));
    }

    public void setAdVisible(boolean visible) {
        if (curAd != null) {
            try {
                curAd.setVisibility(visible);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * False while no ad has been chosen; otherwise the current ad's own readiness.
     */
    public boolean isAdReady() {
        return (curAd != null) && (curAd.isReady());
    }

    public void destroyAd() {
        if (curAd != null) {
            curAd.onDestroy(activity);
        }
    }

    /**
     * For reward and full-screen video, a loaded ad found by findLoadedAd is shown at once from
     * its stored response, with TYPE_SHOW and no server request; if no response is stored under
     * adId, handleResponse reports 108. The lookup replaces curAd even when it finds nothing.
     * Other types, or a failed lookup, request a fresh response.
     */
    public void showAd(String adId) {
        if (!checkRequest(adId))
            return;
        if ((adType == ECAdType.REWARDVIDEO) || (adType == ECAdType.FULLVIDEO)) {
            curAd = findLoadedAd(adId);
            if (curAd != null) {
                handleResponse(adResponses.get(adId), adId, TYPE_SHOW, null);
                return;
            }
        }
        AdApi.requestAd(activity, buildRequest(adId), new ShowCallback(this, adId));
    }

    /**
     * Same checks and request as loadAd; the params travel with the callback object.
     */
    public void loadAdWithParams(String adId, Map<String, String> params) {
        if (!checkRequest(adId))
            return;
        AdApi.requestAd(activity, buildRequest(adId), new ParamsLoadCallback(this, adId, params));
    }

    public void stopAd() {
        if (curAd != null) {
            curAd.onStop(activity);
        }
    }

    public void requestAdPermission(String adId) {
        ECAdEntry.requestPermission(activity, new PermissionCallback(this, adId));
    }

    public void pauseAd() {
        if (curAd != null) {
            curAd.onPause(activity);
        }
    }

    public void loadAd(String adId) {
        if (!checkRequest(adId))
            return;
        AdApi.requestAd(activity, buildRequest(adId), new LoadCallback(this, adId));
    }

    public void resumeAd() {
        if (curAd != null) {
            curAd.onResume(activity);
        }
    }

    public void setEntryClassName(String className) {
        if (!Ut.isStringEmpty(className)) {
            entryClassName = className;
        }
    }

    public void restartAd() {
        if (curAd != null) {
            curAd.onRestart(activity);
        }
    }

    public void startAd() {
        if (curAd != null) {
            curAd.onStart(activity);
        }
    }

    public String getEntryClassName() {
        return entryClassName;
    }

    /**
     * Resolves the static entry class name with the activity's class loader; returns null when no
     * name was set.
     */
    public Class<?> getEntryClass() {
        String entryClass = getEntryClassName();
        if (!Ut.isStringEmpty(entryClass)) {
            return Ut.getCls(activity.getClassLoader(), entryClass);
        }
        return null;
    }
}
