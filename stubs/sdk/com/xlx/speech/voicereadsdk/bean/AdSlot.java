/* Stand-in for the voice-read ad SDK's ad request: the media user and the resource (position) id. */
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {

    public final String mediaUserId;
    public final String resourceId;

    private AdSlot(Builder builder) {
        mediaUserId = builder.mediaUserId;
        resourceId = builder.resourceId;
    }

    public static class Builder {

        private String mediaUserId;
        private String resourceId;

        public Builder mediaUserId(String mediaUserId) {
            this.mediaUserId = mediaUserId;
            return this;
        }

        public Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
