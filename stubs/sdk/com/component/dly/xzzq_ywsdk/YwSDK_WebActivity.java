/*
 * Stand-in for the task-wall SDK's task page: an empty Activity that open() starts with the task
 * as extras. The app's manifest must declare it.
 */
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YwSDK_WebActivity extends Activity {

    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_DETAIL_TYPE = "detailType";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** Opens the task wall. */
        public void open(Context context) {
            start(context, new Intent(context, YwSDK_WebActivity.class));
        }

        /** Opens one task of the wall. */
        public void open(Context context, String taskId, int detailType) {
            start(context, new Intent(context, YwSDK_WebActivity.class)
                    .putExtra(EXTRA_TASK_ID, taskId)
                    .putExtra(EXTRA_DETAIL_TYPE, detailType));
        }

        private void start(Context context, Intent intent) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
