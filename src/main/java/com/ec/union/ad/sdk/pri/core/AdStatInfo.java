package com.ec.union.ad.sdk.pri.core;

/**
 * A recorded show of an ad, kept in AdStatCache until the server accepts its report.
 */
public class AdStatInfo {
    public int id;
    public String trackingId;
    public long time;
    public String adType;
    public String adId;
    public String params;
    public String placeId;
    public String appId;
    public String platform;
}
