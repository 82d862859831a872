/*
 * Passes the server's answer for a plain load to AdManager.handleResponse as TYPE_LOAD, with the
 * slot id that was requested and no extra params.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdApi;
import com.ec.ke.shen.AdResponse;

class LoadCallback implements AdApi.Callback<AdResponse> {
    private final AdManager manager;
    private final String adId;

    LoadCallback(AdManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void onResult(AdResponse adResponse) {
        manager.handleResponse(adResponse, adId, AdManager.TYPE_LOAD, null);
    }
}
