package com.zenranor.cjtask.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    static final int LABEL_ID = View.generateViewId();

    public static class BoundActivity extends BaseActivity {
        final List<String> steps = new ArrayList<>();
        TextView label;

        @Override
        protected void loadViewLayout() {
            TextView tv = new TextView(this);
            tv.setId(LABEL_ID);
            setContentView(tv);
            steps.add("layout");
        }

        @Override
        protected void findViewById() {
            steps.add("findViewById bound=" + (label != null));
        }

        @Override
        protected void setListener() {
            label.setOnClickListener(this);
            steps.add("setListener");
        }

        @Override
        protected void processLogic() {
            steps.add("processLogic");
        }

        @Override
        public void onClick(View v) {
            steps.add("click");
        }
    }

    /** Hand-written binding, as ButterKnife would generate it. */
    public static class BoundActivity_ViewBinding implements Unbinder {
        public BoundActivity_ViewBinding(BoundActivity target, View source) {
            target.label = source.findViewById(LABEL_ID);
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void bindsViewsBeforeSetListener() {
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).setup();
        BoundActivity activity = controller.get();
        activity.label.performClick();
        assertEquals("[layout, findViewById bound=true, setListener, processLogic, click]", activity.steps.toString());
        assertEquals(activity, activity.getActivityContext());
        // 未显示时取消、显示后取消、结束后再取消都不报错
        activity.cancelProgress();
        activity.showProgress();
        activity.cancelProgress();
        controller.pause().stop().destroy();
        activity.cancelProgress();
    }
}
