/*
 * Connects the task-wall SDK and its task-list web API to a ZjYwTaskListener. setUserId stores the
 * media user id and refreshes both the user id and the device id in the SDK. loadAdTasks reads the
 * task-wall credentials from the global platform config, signs them with that user id, fetches one
 * page of tasks and hands the parsed list to the listener. loadAd and clickTask only open the SDK
 * web activity, on its start page or on one task. The sign and query use mediaUserId, so setUserId
 * comes before loadAdTasks.
 */
package com.zj.zjsdk.voicead;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.zjdsp.core.utils.DeviceIdUtil;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.ad.yw.ZjYwTaskBean;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YwTaskAd extends YwTaskAdBase {


    String appId = "";
    String sign = "";
    String appKey = "";
    Activity activity;
    private String mediaUserId;

    public YwTaskAd(Activity activity, String posId, ZjYwTaskListener listener) {
        super(activity, listener, posId);
        this.activity = activity;
    }

    private void loadPlatformConfig() {
        JSONArray platforms = ZjSdkConfig.instance().getPlatforms();
        // With no platform list the previous credentials are kept, because this return comes
        // before the reset.
        if (platforms == null) {
            return;
        }
        // The fields are cleared before the scan, so with no "yw" entry the request goes out with
        // an empty appId and sign; if several entries match, the last one wins.
        appId = "";
        sign = "";
        appKey = "";
        for (int i = 0; i < platforms.length(); i++) {
            try {
                JSONObject jsonObject = platforms.getJSONObject(i);
                String platform = jsonObject.getString("platform");

                if ("yw".equals(platform)) {
                    appId = jsonObject.optString("appId", "");
                    appKey = jsonObject.optString("appKey", "");
                    // The sign covers key, user id and app id joined in that order, and it is
                    // recomputed on every loadAdTasks, so a changed user id is signed anew.
                    sign = SignUtils.getSign(appKey + mediaUserId + appId);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void clickTask(int index, int task_type) {
        // The index is turned into a string and sent with the task type to open that task's page.
        YwSDK_WebActivity.Companion.open(activity, String.valueOf(index), task_type);
    }

    @Override
    public void loadAd() {
        YwSDK_WebActivity.Companion.open(activity);
    }

    @Override
    public void loadAdTasks(int pageIndex) {
        loadPlatformConfig();
        RequestParams params = new RequestParams("https://yuwanapi.xinliangxiang.com/v2/cpa-advert-list/index");
        params.addQueryStringParameter("deviceIdentity", ZjDeviceId.getDeviceId(activity));
        params.addQueryStringParameter("appId", appId);
        params.addQueryStringParameter("mediaUserId", mediaUserId);
        params.addQueryStringParameter("sign", sign);
        // pageIndex is sent unchanged, and getAllData=1 goes with every request.
        params.addQueryStringParameter("page", pageIndex);
        params.addQueryStringParameter("getAllData", "1");
        Log.d("test", "loadAdTask.params=" + params.toString());
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback() {

            // Only onSuccess calls this. When parsing succeeds the listener gets a list that is
            // never null, though it may be empty.
            public void parseResponse(String response) {
                Log.d("test", "loadAdTasks.response=" + response);
                List<ZjYwTaskBean> taskBeans = new ArrayList<>();

                // An empty response, or one without a task list, yields an empty list.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    String body = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        body = com.zj.zjnews.utils.JsonUtils.getString(jsonObject, "data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If "data" is missing, body stays empty and Gson returns null.
                    taskBeans = gson.fromJson(body, new TypeToken<ArrayList<ZjYwTaskBean>>() {
                    }.getType());
                    if (taskBeans == null) {
                        taskBeans = new ArrayList<>();
                    }
                }
                adListener.onZjAdLoad(taskBeans);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to String, so the request must deliver text.
                parseResponse((String) result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.d("test", "loadAdTasks.onError=" + throwable.toString());
                // Every network failure is reported with the fixed code 1000 and the same message,
                // whatever the cause.
                onZjAdError(new ZjAdError(1000, "\u6570\u636e\u4e3a\u7a7a"));
            }

            @Override
            public void onCancelled(CancelledException e) {
                // Cancellation only logs; the listener is told nothing.
                Log.d("test", "loadAdTasks.onCancelled=" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d("test", "loadAdTasks.onFinished");
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        mediaUserId = userId;
        // The SDK is refreshed on each call, so switching users updates it without a new init.
        YwSDK.Companion.refreshMediaUserId(mediaUserId);
        // fall back to the device UUID when no device id is available
        String oaid = ZjDeviceId.getDeviceId(activity);
        if (oaid.isEmpty()) {
            oaid = DeviceIdUtil.getDeviceUUID(activity);
        }
        YwSDK.Companion.refreshOaid(oaid);
    }
}
