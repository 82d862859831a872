/*
 * Passes the server's answer for a load-and-show call to AdManager.handleResponse as
 * TYPE_LOAD_AND_SHOW. It carries the slot id and the game's extra params that were captured when
 * the callback was built.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdApi;
import com.ec.ke.shen.AdResponse;

import java.util.Map;

class ParamsLoadCallback implements AdApi.Callback<AdResponse> {
    private final AdManager manager;
    private final String adId;
    private final Map<String, String> params;

    ParamsLoadCallback(AdManager manager, String adId, Map<String, String> params) {
        this.manager = manager;
        this.adId = adId;
        this.params = params;
    }

    @Override
    public void onResult(AdResponse adResponse) {
        manager.handleResponse(adResponse, adId, AdManager.TYPE_LOAD_AND_SHOW, params);
    }
}
