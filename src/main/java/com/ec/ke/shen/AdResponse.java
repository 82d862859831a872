/*
 * Pairs a slot id with the server's AdConfig for it. Both are fixed at construction and are not
 * checked for null.
 */
package com.ec.ke.shen;

public class AdResponse {
    private final String slotId;
    private final AdConfig config;

    public AdResponse(String slotId, AdConfig config) {
        this.slotId = slotId;
        this.config = config;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdConfig getConfig() {
        return config;
    }
}
