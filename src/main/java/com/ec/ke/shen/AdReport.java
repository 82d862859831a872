/*
 * Holds the fields of one ad event report before it is sent. In this class only adId can be read
 * back, and the other fields can only be set.
 */
package com.ec.ke.shen;

/**
 * One event of a shown ad, as it is reported to the server.
 */
public class AdReport {
    private String trackingId;
    /**
     * The time is kept as text here, while AdStatInfo keeps a show's time as epoch milliseconds.
     */
    private String time;
    private int event;
    private String adType;
    private String adId;
    private AdSource adSource;

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }
}
