/* Stand-in for the ZJ ad SDK's config: no server config here, so no debug mode and no platforms. */
package com.zj.zjsdk.core.config;

import org.json.JSONArray;

public class ZjSdkConfig {

    public static boolean isDebug;

    private static final ZjSdkConfig INSTANCE = new ZjSdkConfig();

    private final JSONArray platforms = new JSONArray();

    public static ZjSdkConfig instance() {
        return INSTANCE;
    }

    /** Platform entries ({platform, appId, appKey}); empty in the stand-in. */
    public JSONArray getPlatforms() {
        return platforms;
    }
}
