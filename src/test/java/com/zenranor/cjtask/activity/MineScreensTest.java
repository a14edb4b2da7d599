/*
 * Screens are reached by clicking real buttons and reading the started activity through
 * TestSupport.next, and are compared as the joined strings TestSupport.texts returns, with every
 * value followed by "|". The detail helper opens 提现明细 from a MainActivity on tab 3 and waits for
 * the balance and both pager pages. tiXian goes one step further to the withdraw form and waits
 * for its four amounts and the 25.5 balance. Tests change the server's ledger, withdrawals,
 * withdraw options and grades in place, then reopen a screen to see the effect.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.texts;
import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.fragment.MainTabsTest;
import com.zenranor.cjtask.widget.NounProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cjserver.ApiServer;

/** Screens opened from 我的: VIP grades, balance and records, withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    static String page(Activity detail, int i) {
        // Looks up the fragment at index i through the pager's adapter and joins the texts of its
        // view; empty until that page has loaded.
        return texts(((MyPagerAdapter) ((ViewPager) detail.findViewById(R.id.home_tab_viewpager)).getAdapter()).getItem(i).getView());
    }

    /** 我的 → 提现明细, once both pages have loaded. */
    static Activity detail(MainActivity m) throws Exception {
        m.findViewById(R.id.tv_goto_tixian).performClick();
        Activity d = TestSupport.next();
        // An empty balance_tv joins to just "|", so this holds until the balance and both pages
        // have text.
        waitFor(() -> !texts(d, R.id.balance_tv).equals("|") && !page(d, 0).isEmpty() && !page(d, 1).isEmpty());
        return d;
    }

    static Activity tiXian() throws Exception {
        TestSupport.login();
        detail(TestSupport.main(3)).findViewById(R.id.start_tixian_tv).performClick();
        Activity t = TestSupport.next();
        // The four amount options are followed by the balance, so the wait covers both loads.
        waitFor(() -> texts(t, R.id.tixian_recycler, R.id.my_banlance).equals("1元|5元|10元|50元|25.5|"));
        return t;
    }

    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given string, ignoring case; the
        // first match is clicked, and no match throws.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void submit(Activity t, String name, String account) {
        ((TextView) t.findViewById(R.id.et_tixian_name)).setText(name);
        ((TextView) t.findViewById(R.id.et_tixian_zhanghao)).setText(account);
        t.findViewById(R.id.btn_tixian).performClick();
    }

    @Test
    public void balanceAndRecords() throws Exception {
        TestSupport.login();
        MainActivity m = TestSupport.main(3);
        Activity d = detail(m);
        assertEquals("25.5|0|10|", texts(d, R.id.balance_tv, R.id.tixianzhong_tv, R.id.total_tixian));
        assertTrue(page(d, 0).matches("完成任务：注册阅读星\\|.+\\|\\+0.8\\|好友小红完成任务.*"));
        assertTrue(page(d, 1).matches("已拒绝\\|.+\\|-5\\|已到账\\|.+\\|-10\\|"));
        // The record description is drawn in opaque red, 0xFFFF4444.
        assertEquals(0xFFFF4444, ((TextView) d.findViewById(R.id.jilu_desc)).getCurrentTextColor());

        ViewPager pager = d.findViewById(R.id.home_tab_viewpager);
        RadioButton shouyi = d.findViewById(R.id.rb_shouyi), tixian = d.findViewById(R.id.rb_tixian);
        // Clicking a radio button moves the pager and moving the pager checks the matching button,
        // so the two stay in step both ways.
        tixian.performClick();
        assertTrue(pager.getCurrentItem() == 1 && !shouyi.isChecked());
        pager.setCurrentItem(0);
        assertTrue(shouyi.isChecked() && !tixian.isChecked());

        ApiServer.state().ledger.clear();
        ApiServer.state().withdrawals.clear();
        // With ledger and withdrawals emptied, a reopened detail shows the empty-state text on
        // both pages.
        Activity empty = detail(m);
        assertEquals("暂无收益记录|暂无提现记录|", page(empty, 0) + page(empty, 1));
    }

    @Test
    public void withdraw() throws Exception {
        Activity t = tiXian();
        tap(t.findViewById(R.id.tixian_recycler), "10元");
        submit(t, "小明", "xm@example.com");
        waitFor(() -> "提现申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Withdrawing 10 from 25.5 leaves 15.5 on the form, and the server's newest withdrawal has
        // type wechat.
        assertEquals("15.5|", texts(t, R.id.my_banlance));
        assertEquals("wechat", ApiServer.state().withdrawals.get(ApiServer.state().withdrawals.size() - 1).type);

        Activity d = detail(TestSupport.main(3));
        // The reopened detail shows 10 in progress, and the new 审核中 record is listed above the
        // earlier rejected one.
        assertEquals("15.5|10|", texts(d, R.id.balance_tv, R.id.tixianzhong_tv));
        assertTrue(page(d, 1).matches("审核中\\|.+\\|-10\\|已拒绝.*"));
    }

    @Test
    public void withdrawalChecks() throws Exception {
        Activity t = tiXian();
        // An empty name and an empty account are each refused with their own string resource
        // toast.
        submit(t, "", "xm@example.com");
        assertEquals(t.getString(R.string.tixian_name), ShadowToast.getTextOfLatestToast());
        submit(t, "小明", "");
        assertEquals(t.getString(R.string.tixian_count), ShadowToast.getTextOfLatestToast());
        // 50 exceeds the 25.5 balance; the request ends with the 余额不足 toast and the balance on
        // screen stays 25.5.
        tap(t.findViewById(R.id.tixian_recycler), "50元");
        submit(t, "小明", "xm@example.com");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25.5|", texts(t, R.id.my_banlance));

        // 没有可选金额时不提现
        ApiServer.state().withdraw_options = new JsonArray();
        // Built directly, with the balance as a string extra, so the empty options list is in
        // place before the form loads.
        Activity none = Robolectric.buildActivity(TiXianActivity.class, new Intent().putExtra("total_balance", "25.5")).setup().get();
        submit(none, "小明", "xm@example.com");
        assertEquals(none.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradesAndRoutes() throws Exception {
        MainActivity m = MainTabsTest.mine();
        m.findViewById(R.id.to_upgrage_tv).performClick();
        Activity v = TestSupport.next();
        waitFor(() -> !texts(v, R.id.level_score).equals("|"));
        assertEquals("青铜会员|白银会员|青铜会员|青铜会员|距离白银会员还差350积分|",
                texts(v, R.id.level_tv1, R.id.level_tv2, R.id.cur_level_tv, R.id.head_level, R.id.level_score));
        // The grade screen's progress bar is expected at 30 while 350 points are still needed for
        // 白银会员.
        assertEquals(30, ((NounProgressBar) v.findViewById(R.id.vip_progress)).getProgress());
        RecyclerView list = v.findViewById(R.id.vip_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first card shows its grade title, then two routes, each as task text, done/required
        // and an action label.
        assertEquals("青铜会员升级途径|邀请1位好友|2/1|去邀请|完成3个任务|1/3|去完成|", texts(list.getChildAt(0)));

        TabLayout tabs = m.findViewById(R.id.tab_layout);
        // Each route button switches MainActivity's tab (invite to 1, tasks to 2); the first tap
        // also finishes the VIP screen.
        tap(list, "去邀请");
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(v.isFinishing());
        tap(list, "去完成");
        assertEquals(2, tabs.getSelectedTabPosition());
        v.findViewById(R.id.btn_to_upgrade).performClick();
        assertEquals(0, tabs.getSelectedTabPosition());

        // 只有一个等级：够了显示最高等级，不够也不报错
        JsonArray one = new JsonArray();
        one.add(ApiServer.state().grades.get(1));
        // Keeping only the second grade leaves the screen with a single level.
        ApiServer.state().grades = one;
        // With score 150 the single grade counts as reached and the gap label reads 已达到最高等级.
        Activity top = vip(150);
        waitFor(() -> !texts(top, R.id.level_score).equals("|"));
        assertEquals("青铜会员|青铜会员|青铜会员|青铜会员|已达到最高等级|",
                texts(top, R.id.level_tv1, R.id.level_tv2, R.id.cur_level_tv, R.id.head_level, R.id.level_score));
        // The toast count is taken before a score below the only grade, so an unchanged count
        // after vipBeans loads shows no error toast was raised.
        int toasts = ShadowToast.shownToastCount();
        VipUpgradeActivity below = vip(50);
        waitFor(() -> below.vipBeans != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static VipUpgradeActivity vip(int score) {
        return Robolectric.buildActivity(VipUpgradeActivity.class, new Intent().putExtra("score", score)).setup().get();
    }
}
