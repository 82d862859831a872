/*
 * Passes the server's answer for a show request to AdManager.handleResponse as TYPE_SHOW, with the
 * slot id it was made for and no extra params.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdApi;
import com.ec.ke.shen.AdResponse;

class ShowCallback implements AdApi.Callback<AdResponse> {
    private final AdManager manager;
    private final String adId;

    ShowCallback(AdManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void onResult(AdResponse adResponse) {
        manager.handleResponse(adResponse, adId, AdManager.TYPE_SHOW, null);
    }
}
