package com.alrarix.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alrarix.guide.highlight.HighLightViewHelp;
import com.alrarix.guide.highlight.RHighLightPageParams;
import com.alrarix.guide.highlight.RHighLightViewParams;
import com.alrarix.guide.highlight.type.HighLightShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest {

    @Test
    public void showsFirstHighlightThenNextOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View first = new View(activity);
        first.setId(View.generateViewId());
        View second = new View(activity);
        content.addView(first, new LinearLayout.LayoutParams(100, 50));
        content.addView(second, new LinearLayout.LayoutParams(100, 80));
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int children = decorView.getChildCount();

        // 与 MainActivity.showHighView 相同的调用方式
        HighLightViewHelp help = RGuideViewManager.createHighLightViewHelp();
        RHighLightPageParams.create(activity).setAutoRemoveAndShowNextView(false)
                .setOnDecorClickListener(() -> help.showHighLightView());
        RHighLightViewParams.create().setHighView(first.getId()).setDecorLayoutId(android.R.layout.simple_list_item_1)
                .setHighLightShape(HighLightShape.RECTANGULAR).setRadius(5).setBorderShow(true)
                .setOnHLDecorPositionCallback((x, y, rectF, info) -> info.topMargin = rectF.bottom);
        RHighLightViewParams.create().setHighView(second).setDecorLayoutId(android.R.layout.simple_list_item_1)
                .setHighLightShape(HighLightShape.CIRCULAR)
                .setOnHLDecorPositionCallback((x, y, rectF, info) -> info.topMargin = rectF.bottom);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(children + 1, decorView.getChildCount());
        ViewGroup overlay = (ViewGroup) decorView.getChildAt(children);
        assertEquals(bottomInDecor(first), topMarginOfDecor(overlay));
        Bitmap shot = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(shot));
        int[] loc = new int[2];
        first.getLocationInWindow(loc);
        assertEquals(0, Color.alpha(shot.getPixel(loc[0] + 50, loc[1] + 25)));       // 高亮处挖空
        assertNotEquals(0, Color.alpha(shot.getPixel(loc[0] + 50, loc[1] + 100)));  // 其余变暗

        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children + 1, decorView.getChildCount());
        overlay = (ViewGroup) decorView.getChildAt(children);
        assertEquals(bottomInDecor(second), topMarginOfDecor(overlay));

        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children, decorView.getChildCount());
    }

    private static int bottomInDecor(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return loc[1] + view.getHeight();
    }

    private static int topMarginOfDecor(ViewGroup overlay) {
        return ((FrameLayout.LayoutParams) overlay.getChildAt(0).getLayoutParams()).topMargin;
    }
}
