/*
 * A Runnable that calls AdManager.showAd with the slot id it holds whenever it runs.
 */
package com.ec.union.ad.sdk.pri.core;

class PermissionCallback implements Runnable {
    private final AdManager manager;
    private final String adId;

    PermissionCallback(AdManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        manager.showAd(adId);
    }
}
