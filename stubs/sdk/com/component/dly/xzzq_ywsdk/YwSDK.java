/* Stand-in for the task-wall SDK: keeps the app keys, media user id and oaid it is handed. */
package com.component.dly.xzzq_ywsdk;

import android.app.Application;

public class YwSDK {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private String appSecret;
        private String appId;
        private String mediaUserId;
        private String oaid;

        public void init(Application application, String appSecret, String appId, String mediaUserId, String oaid) {
            this.appSecret = appSecret;
            this.appId = appId;
            this.mediaUserId = mediaUserId;
            this.oaid = oaid;
        }

        public void refreshMediaUserId(String mediaUserId) {
            this.mediaUserId = mediaUserId;
        }

        public void refreshOaid(String oaid) {
            this.oaid = oaid;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getAppId() {
            return appId;
        }

        public String getMediaUserId() {
            return mediaUserId;
        }

        public String getOaid() {
            return oaid;
        }
    }
}
