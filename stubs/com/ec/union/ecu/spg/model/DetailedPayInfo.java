/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: the host's pay order, kept as the JSON it arrives in.
 */
package com.ec.union.ecu.spg.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailedPayInfo {
    private final JSONObject json;

    public DetailedPayInfo(JSONObject json) {
        this.json = json;
    }

    public String getJsonString() {
        return json.toString();
    }

    /**
     * Throws where the order has no platform order id.
     */
    public String getPlatOrderId() throws JSONException {
        return json.getString("platOrderId");
    }

    public String getCpOrderId() {
        return json.optString("cpOrderId");
    }

    public String getProductPrice() {
        return json.optString("productPrice");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductName() {
        return json.optString("productName");
    }

    public String getProductDesc() {
        return json.optString("productDesc");
    }
}
