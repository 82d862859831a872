package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

/**
 * An adapter that loads and shows in one call, with the game's extra params.
 */
public interface IECAdSync {
    void loadAndShow(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener, Map<String, String> params);
}
