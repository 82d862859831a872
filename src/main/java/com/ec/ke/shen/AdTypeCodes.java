/*
 * Holds six-digit string codes for the six ad types, listed in the same order as the ECAdType
 * constants.
 */
package com.ec.ke.shen;

public class AdTypeCodes {
    public static final String FULL_VIDEO = "000001";
    public static final String INTERSTITIAL = "000002";
    public static final String FEED = "000003";
    public static final String REWARD_VIDEO = "000004";
    public static final String BANNER = "000005";
    public static final String SPLASH = "000006";
}
