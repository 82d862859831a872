package com.ec.ke.shen;

/**
 * The platform and place that serve a slot, with the platform's app id and the adapter's params
 * (a JSON object as text).
 */
public class AdSource {
    private String platform;
    private String placeId;
    private String appId;
    private String params;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
