/*
 * Stand-in for the ad server, which cannot be had here. It answers from the slot table
 * ad_slots.json beside it (slot id: ad type, platform, place id, app id, adapter params): an
 * unknown slot, or one asked for as another ad type, gets no response. It accepts a report that
 * names its ad. It answers at once, on the caller's thread.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AdApi {
    private static JSONObject slots;

    public interface Callback<T> {
        void onResult(T result);
    }

    public static void requestAd(Context context, AdRequest adRequest, Callback<AdResponse> callback) {
        JSONObject slot = getSlots().optJSONObject(adRequest.getAdId());
        if (slot == null || !slot.optString("adType").equals(adRequest.getAdType())) {
            callback.onResult(null);
            return;
        }
        AdSource adSource = new AdSource();
        adSource.setPlatform(slot.optString("platform"));
        adSource.setPlaceId(slot.optString("placeId"));
        adSource.setAppId(slot.optString("appId"));
        adSource.setParams(slot.optJSONObject("params").toString());
        AdConfig adConfig = new AdConfig();
        adConfig.setSource(adSource);
        callback.onResult(new AdResponse(adRequest.getAdId(), adConfig));
    }

    public static void report(Context context, AdReport adReport, Callback<Boolean> callback) {
        callback.onResult(!TextUtils.isEmpty(adReport.getAdId()));
    }

    private static synchronized JSONObject getSlots() {
        if (slots == null) {
            try (InputStream in = AdApi.class.getResourceAsStream("ad_slots.json")) {
                slots = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception ex) {
                throw new IllegalStateException("ad_slots.json unreadable", ex);
            }
        }
        return slots;
    }
}
