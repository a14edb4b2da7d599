/* Stand-in for the ZJ news SDK's JSON helper: a value as text, "" when the key is missing. */
package com.zj.zjnews.utils;

import org.json.JSONObject;

public class JsonUtils {

    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }
}
