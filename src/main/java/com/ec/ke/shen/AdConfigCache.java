package com.ec.ke.shen;

import java.util.HashMap;
import java.util.Map;

/**
 * The last config that the server gave for each ad type.
 */
public class AdConfigCache {
    private static final Map<String, AdConfig> CONFIGS = new HashMap<>();

    public static synchronized void putConfig(String adType, AdConfig config) {
        CONFIGS.put(adType, config);
    }

    public static synchronized AdSource getSource(String adType) {
        AdConfig config = CONFIGS.get(adType);
        return config == null ? null : config.getSource();
    }
}
