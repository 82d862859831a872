/*
 * Carries one ad request: the type key, the slot id and the entry info, which has a setter but no
 * getter.
 */
package com.ec.ke.shen;

public class AdRequest {
    private String adType;
    private String adId;
    private String entryInfo;

    public String getAdType() {
        return adType;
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

    public void setEntryInfo(String entryInfo) {
        this.entryInfo = entryInfo;
    }
}
