package com.ec.union.ad.sdk.api;

public enum ECAdType {
    FULLVIDEO("FullVideo"),
    INTERSTITIAL("Interstitial"),
    FEED("Feed"),
    REWARDVIDEO("RewardVideo"),
    BANNER("Banner"),
    SPLASH("Splash");

    private final String adType;

    ECAdType(String adType) {
        this.adType = adType;
    }

    /**
     * The type's key: the config cache key, the type sent in requests and the adapter's class name.
     */
    public String getAdType() {
        return adType;
    }
}
