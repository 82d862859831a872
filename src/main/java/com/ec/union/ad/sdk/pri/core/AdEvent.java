/*
 * Holds event codes for reports; a show is code 1.
 */
package com.ec.union.ad.sdk.pri.core;

public enum AdEvent {
    ON_AD_SHOW(1);

    private final int code;

    AdEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
