/*
 * Tests MainActivity's home tab against the local ApiServer: the income dashboard and marquees,
 * the banner carousel and its reuse, server categories turned into tabs, the first tab's ad task
 * list and a category tab's task list with refresh. start() keeps the ActivityController so
 * close() can pause, stop and destroy the activity after each test. rows() and addGiftTask() are
 * public for other tests; rows() waits until the HomeFragment's child fragment of the given type
 * shows rows.
 */
package com.zenranor.cjtask.fragment;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static com.zenranor.cjtask.activity.MainActivityTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.activity.CommonWebActivity;
import com.zenranor.cjtask.activity.MainActivity;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BannersResult;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.MyIncomesResult;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        // Null when a test ended before start() ran.
        if (main != null) main.pause().stop().destroy();
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        // Skips fragments without a view, so the match returned is one that can already be
        // searched.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    /** The task list of the home tab of that type, once it shows rows. */
    public static RecyclerView rows(MainActivity a, Class<? extends Fragment> type) {
        // An array slot lets the lambda hand back the list it found.
        RecyclerView[] list = {null};
        waitFor(() -> {
            // Looks first for the HomeFragment in the activity, then for the requested tab
            // fragment among its child fragments.
            Fragment f = find(find(a.getSupportFragmentManager(), HomeFragment.class).getChildFragmentManager(), type);
            list[0] = f == null ? null : f.getView().findViewById(R.id.home_recycler);
            // Also waits for at least one child, so callers can use getChildAt(0) at once.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Puts a "每日礼包" ad task first in the server's ad task list. */
    public static void addGiftTask() {
        // deepCopy keeps the edits below from changing the first ad task itself.
        JsonObject gift = ApiServer.state().yw_tasks.get(0).getAsJsonObject().deepCopy();
        gift.addProperty("adName", "每日礼包");
        gift.addProperty("taskId", 9009);
        JsonArray tasks = new JsonArray();
        tasks.add(gift);
        // The gift task goes first and every existing task follows, so the list grows by one.
        tasks.addAll(ApiServer.state().yw_tasks);
        ApiServer.state().yw_tasks = tasks;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        // Takes the next started intent off the application shadow's queue, so each call returns a
        // different one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsIncomeBroadcastsAndAnnouncements() {
        TestSupport.login();
        MainActivity a = start();
        // The expected day income comes from the same server call, so it matches whatever the
        // server reports right now.
        MyIncomesResult income = TestSupport.call(o -> HttpData.getInstance().getIncomes(o));
        TextView today = a.findViewById(R.id.home_today_tv);
        ViewGroup flipper = a.findViewById(R.id.marqueeView3);
        // Waits for all three at once: the income text, the announcement flipper's children and a
        // broadcast row.
        waitFor(() -> today.length() > 0 && flipper.getChildCount() > 0 && a.findViewById(R.id.mar_text) != null);
        assertEquals(StringUtils.getString(income.getData().getDay_income()), today.getText().toString());
        // Searches the whole decor view, not only the activity's content.
        assertEquals("4.5", text(a.getWindow().getDecorView(), R.id.home_leiji_tv));
        assertEquals("今日收益(金币)", text(a.getWindow().getDecorView(), R.id.shouyi_tv1));
        // 广播交替分到两个跑马灯
        assertEquals("138****0001 完成任务获得1.5金币", text(a.findViewById(R.id.marquee_view), R.id.mar_text));
        assertEquals("138****0002 提现10元成功", text(a.findViewById(R.id.marquee_view2), R.id.mar_text));
        assertEquals(2, flipper.getChildCount());
        assertEquals("新手任务上线，完成即得奖励", ((TextView) flipper.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerOpensLinkOrSelectsWelfareTab() {
        TestSupport.login();
        MainActivity a = start();
        waitFor(() -> a.findViewById(R.id.dotsLinearLayout) != null);
        // One dot for each of the two banners.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.dotsLinearLayout)).getChildCount());
        ViewPager pager = a.findViewById(R.id.viewPager);
        for (int i = 1; i <= 2; i++) {
            // Pages 1 and 2 are selected without smooth scrolling and clicked in turn; between
            // them, one opens the activity link in CommonWebActivity and the other switches to the
            // welfare fragment.
            pager.setCurrentItem(i, false);
            pager.getChildAt(0).performClick();
        }
        Intent web = next();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/files/activity.html", web.getStringExtra("url"));
        assertTrue(visible(a) instanceof FuliFragment);

        // 再次设置列表（如刷新后）：沿用同一份布局，圆点和自动滚动都只有新的一份
        BannerView banner = a.findViewById(R.id.bannerview);
        List<BaseBean> beans = new ArrayList<>();
        for (BannersResult.BannerImageBean b : TestSupport.<BannersResult>call(o -> HttpData.getInstance().getBanners(o)).getData().getBanners().get(0).getImages()) {
            beans.add(new BaseBean(BaseBean.NORMAL, b));
        }
        banner.setBannerImageBeanList(beans);
        assertEquals(2, banner.getChildCount()); // 分页和圆点
        ViewGroup dots = banner.findViewById(R.id.dotsLinearLayout);
        assertEquals(2, dots.getChildCount());
        // After five seconds of auto-scroll the pager sits on page 2 and dot 1 is drawn as
        // focused, one less than the pager position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.dot_focus, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        // 离开窗口后不再滚动
        ((ViewGroup) banner.getParent()).removeView(banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, pager.getCurrentItem());
        // 代码里创建的也能用；再设为空列表时停止并清空
        BannerView plain = new BannerView(a);
        plain.setBannerImageBeanList(beans);
        plain.setBannerImageBeanList(new ArrayList<>());
        // Setting an empty list removes the pager's adapter.
        assertNull(((ViewPager) plain.findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void classifiesBecomeHomeTabs() {
        TestSupport.login();
        MainActivity a = start();
        rows(a, HomeTabFragment.class);
        TabLayout tabs = a.findViewById(R.id.home_tablayout);
        // One tab for each category the server returns.
        assertEquals(3, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("体验", tabs.getTabAt(2).getText());
        ViewPager pager = a.findViewById(R.id.home_tab_viewpager);
        MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
        // The first tab holds the ad task fragment, and the others get their category as the
        // typeId argument; the third tab's is 3.
        assertTrue(adapter.getItem(0) instanceof HomeFirstTabFragment);
        assertEquals(3, adapter.getItem(2).getArguments().getInt("typeId"));
    }

    @Test
    public void firstTabListsAdTasksAndOpensThem() throws Exception {
        TestSupport.login();
        // Added before start(), so the first load already has the gift task.
        addGiftTask();
        MainActivity a = start();
        RecyclerView list = rows(a, HomeFirstTabFragment.class);
        // The gift task plus the two server ad tasks.
        assertEquals(3, list.getAdapter().getItemCount());
        // Only the gift row shows btn_cailibao; an ordinary ad row hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btn_cailibao).getVisibility());
        View row = list.getChildAt(1);
        assertEquals("星际农场", text(row, R.id.task_title));
        assertEquals("种菜赚金币", text(row, R.id.tab_desc));
        assertEquals("3", text(row, R.id.tab_price));
        assertEquals(View.GONE, row.findViewById(R.id.btn_cailibao).getVisibility());
        row.performClick();
        Intent open = next();
        assertEquals(YwSDK_WebActivity.class.getName(), open.getComponent().getClassName());
        // The row's taskId is passed as a string extra.
        assertEquals("9001", open.getStringExtra(YwSDK_WebActivity.EXTRA_TASK_ID));
        list.getChildAt(0).findViewById(R.id.btn_cailibao).performClick();
        assertEquals("9009", next().getStringExtra(YwSDK_WebActivity.EXTRA_TASK_ID));

        // Drops the gift task on the server, so the pulled refresh has to bring the count from 3
        // back to 2.
        ApiServer.state().yw_tasks.remove(0);
        TestSupport.pull((SwipeRefreshLayout) list.getParent());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void categoryTabListsItsTasksAndRefreshes() throws Exception {
        TestSupport.login();
        MainActivity a = start();
        RecyclerView list = rows(a, HomeTabFragment.class);
        // The category tab shows two server tasks.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("注册省钱购", text(row, R.id.task_title));
        assertEquals("下载并注册，上传注册成功截图", text(row, R.id.tab_desc));
        // The remaining stock appears as 剩余N份, and the first row has no third tag.
        assertEquals("剩余20份", text(row, R.id.tab_count));
        assertEquals("1.5", text(row, R.id.tab_price));
        assertEquals("秒审", text(row, R.id.task_tag2));
        assertEquals(View.GONE, row.findViewById(R.id.task_tag3).getVisibility());
        assertEquals("新手", text(list.getChildAt(1), R.id.task_tag1));

        ApiServer.state().tasks.get(0).getAsJsonObject().addProperty("title", "注册省钱购2");
        ApiServer.state().tasks.get(0).getAsJsonObject().addProperty("surplus_stock", 19);
        // A pull reloads the category; the new title and stock 19 prove fresh data.
        TestSupport.pull((SwipeRefreshLayout) list.getParent());
        waitFor(() -> text(list.getChildAt(0), R.id.task_title).equals("注册省钱购2"));
        assertEquals("剩余19份", text(list.getChildAt(0), R.id.tab_count));
    }
}
