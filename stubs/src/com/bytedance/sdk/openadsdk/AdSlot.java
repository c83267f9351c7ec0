// Stand-in for the CSJ (Pangle) ad SDK's AdSlot: the size and count of ads asked for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float width;
    final float height;
    final int adCount;

    private AdSlot(Builder b) {
        width = b.width;
        height = b.height;
        adCount = b.adCount;
    }

    public static class Builder {
        private float width;
        private float height;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            return this;
        }

        /** Splash size in pixels. */
        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Express view size in dp; a height of 0 means as tall as needed. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
