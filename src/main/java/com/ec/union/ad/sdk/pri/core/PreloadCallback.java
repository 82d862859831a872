/*
 * A Runnable that calls AdManager.loadAd with its slot id when it runs; unlike
 * ParamsPreloadCallback, it carries no params.
 */
package com.ec.union.ad.sdk.pri.core;

class PreloadCallback implements Runnable {
    private final AdManager manager;
    private final String adId;

    PreloadCallback(AdManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        manager.loadAd(adId);
    }
}
