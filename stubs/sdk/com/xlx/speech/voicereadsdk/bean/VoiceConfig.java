/* Stand-in for the voice-read ad SDK's init config: app id, app secret and the toast switch. */
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {

    public final String appId;
    public final String appSecret;
    public final boolean showToast;

    private VoiceConfig(Builder builder) {
        appId = builder.appId;
        appSecret = builder.appSecret;
        showToast = builder.showToast;
    }

    public static class Builder {

        private String appId;
        private String appSecret;
        private boolean showToast;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder showToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig(this);
        }
    }
}
