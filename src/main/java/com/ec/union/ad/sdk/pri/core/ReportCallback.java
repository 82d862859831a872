package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdApi;
import com.ec.ke.shen.AdStatCache;

/**
 * Drops a reported show from AdStatCache once the server has accepted it.
 */
class ReportCallback implements AdApi.Callback<Boolean> {
    private final AdStatInfo adStatInfo;

    ReportCallback(AdManager manager, AdStatInfo adStatInfo) {
        this.adStatInfo = adStatInfo;
    }

    @Override
    public void onResult(Boolean accepted) {
        if (Boolean.TRUE.equals(accepted)) {
            AdStatCache.removeStat(adStatInfo);
        }
    }
}
