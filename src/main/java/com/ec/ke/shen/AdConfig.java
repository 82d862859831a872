package com.ec.ke.shen;

/**
 * The server's config for a slot.
 */
public class AdConfig {
    private AdSource source;

    public AdSource getSource() {
        return source;
    }

    public void setSource(AdSource source) {
        this.source = source;
    }
}
