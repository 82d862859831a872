package com.ec.ke.shen;

import android.content.Context;
import android.util.SparseArray;

import com.ec.union.ad.sdk.pri.core.AdStatInfo;

/**
 * The recorded shows that the server has not accepted yet.
 */
public class AdStatCache {
    private static final SparseArray<AdStatInfo> STATS = new SparseArray<>();
    private static int nextId = 0;

    public static synchronized void putStat(AdStatInfo adStatInfo) {
        adStatInfo.id = nextId++;
        STATS.put(adStatInfo.id, adStatInfo);
    }

    public static synchronized void removeStat(AdStatInfo adStatInfo) {
        STATS.remove(adStatInfo.id);
    }

    /**
     * A copy, so a report answered at once may remove its show while the caller goes through them.
     */
    public static synchronized SparseArray<AdStatInfo> getStats(Context context) {
        return STATS.clone();
    }
}
