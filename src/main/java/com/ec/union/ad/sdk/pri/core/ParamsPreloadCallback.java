/*
 * A Runnable that calls AdManager.loadAdWithParams with the slot id and params it was built with,
 * so the load happens whenever the holder runs it.
 */
package com.ec.union.ad.sdk.pri.core;

import java.util.Map;

class ParamsPreloadCallback implements Runnable {
    private final AdManager manager;
    private final String adId;
    private final Map<String, String> params;

    ParamsPreloadCallback(AdManager manager, String adId, Map<String, String> params) {
        this.manager = manager;
        this.adId = adId;
        this.params = params;
    }

    @Override
    public void run() {
        manager.loadAdWithParams(adId, params);
    }
}
