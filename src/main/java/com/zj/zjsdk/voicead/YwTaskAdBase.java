package com.zj.zjsdk.voicead;

import android.app.Activity;

import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBase;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.base.AdLogPusher;

import java.lang.ref.WeakReference;

/**
 * Base of the task-wall ad: holds the activity, listener and position, turns errors into listener
 * calls and log events. Subclasses open the wall, open a task and load the task list.
 */
public abstract class YwTaskAdBase extends AdLogPusher {

    AdLogBase adLog;

    /**
     * Weak, so this ad does not keep the activity alive; getActivity() returns null once the
     * activity is gone.
     */
    protected WeakReference<Activity> activityReference;
    protected ZjYwTaskListener adListener;

    protected String posId;

    public YwTaskAdBase(Activity activity, ZjYwTaskListener adListener, String posId) {
        this.activityReference = new WeakReference<>(activity);
        this.adListener = adListener;
        this.posId = posId;
        // Every event of this ad carries the source "yw" and the position id.
        adLog = new AdLog("yw", posId);
        adLog.adType = "YwTask";
    }

    protected Activity getActivity() {
        return activityReference.get();
    }

    /**
     * 打开任务详情
     */
    public void clickTask(int index, int taskType) {

    }

    /**
     * 加载广告（打开任务墙）
     */
    public void loadAd() {

    }

    /**
     * 加载任务列表
     */
    public void loadAdTasks(int pageIndex) {

    }

    public void setUserId(String userId) {
        this.adLog.userId = userId;
    }

    /**
     * The listener hears first. The "code:message" event is then logged and pushed even when no
     * listener is set.
     */
    protected void onZjAdError(ZjAdError adError) {
        if (this.adListener != null) {
            this.adListener.onZjAdError(adError);
        }
        adLog.addEvent("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
        // getActivity() may be null here if the activity has already been collected.
        super.onZjPushLog(this.getActivity(), adLog);
    }
}
