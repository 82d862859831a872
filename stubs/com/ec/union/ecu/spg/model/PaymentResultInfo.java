/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: a paid order, built from the order's JSON.
 */
package com.ec.union.ecu.spg.model;

import org.json.JSONObject;

public class PaymentResultInfo {
    private final JSONObject payInfo;

    public PaymentResultInfo(JSONObject payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public String toString() {
        return payInfo.toString();
    }
}
