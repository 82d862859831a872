/*
 * Stand-in for the Meizu ad SDK, an ad service that cannot be had here: an ad request's block id, count and size.
 */
package com.meizu.ads;

public class AdSlot {
    private String blockId;
    private int adCount = 1;
    private int width;
    private int height;

    public String getBlockId() {
        return blockId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setBlockId(String blockId) {
            adSlot.blockId = blockId;
            return this;
        }

        /**
         * The banner's refresh interval; the stand-in does not refresh.
         */
        public Builder setInterval(int seconds) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            adSlot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(int width, int height) {
            adSlot.width = width;
            adSlot.height = height;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
