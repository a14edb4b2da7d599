/*
 * Opens, directly under Robolectric, screens that no other screen navigates to: MainActivity1's
 * bottom navigation and double-back exit, the game tab's category pages with pull-to-refresh and
 * login-gated row clicks, TaskDetailActivity's three reward tabs, and PaiHangActivity's back
 * button. shown() finds the visible fragment in the main container and row() finds a bound row on
 * a ViewPager page. Both return null while nothing is ready, so callers poll them through waitFor.
 * Server data is edited in place through ApiServer.state() before a refresh.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.fragment.FuliFragment;
import com.zenranor.cjtask.fragment.GameFragment;
import com.zenranor.cjtask.fragment.HomeFragment;
import com.zenranor.cjtask.fragment.MineFragment;
import com.zenranor.cjtask.fragment.ShouTuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import cjserver.ApiServer;

/** Screens that no other screen opens, opened directly as the host would. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    /**
     * Picks the first fragment in the main container that is not hidden, so tab switches have to
     * hide and show fragments for this to find the new page; returns null before any is added.
     */
    private static Fragment shown(MainActivity1 a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_container && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void mainActivity1SwitchesTabsAndExitsOnSecondBack() {
        TestSupport.login();
        MainActivity1 a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        waitFor(() -> shown(a) != null);
        assertTrue(shown(a) instanceof HomeFragment);
        BottomNavigationView bnv = a.findViewById(R.id.bnv_main);
        // Parallel arrays: each menu id is paired with the fragment type it should show, ending
        // back on home.
        int[] ids = {R.id.navigation_main_game, R.id.navigation_main_study, R.id.navigation_main_fuli,
                R.id.navigation_main_user, R.id.navigation_main_home};
        Class<?>[] pages = {GameFragment.class, ShouTuFragment.class, FuliFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            bnv.setSelectedItemId(ids[i]);
            // Copied to a local so the lambda below can capture it.
            Class<?> page = pages[i];
            waitFor(() -> page.isInstance(shown(a)));
            assertTrue(bnv.getMenu().findItem(ids[i]).isChecked());
        }
        // The first back only shows the exit toast; the second, with no time passing between,
        // finishes the activity.
        a.onBackPressed();
        assertEquals(a.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void gameTabsListCplTasksRefreshAndOpenDetailOrLogin() throws Exception {
        // The server is started but nobody is logged in, so the first row click below leads to
        // log-in.
        TestSupport.server();
        MainActivity1 a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_main_game);
        waitFor(() -> shown(a) instanceof GameFragment);
        View game = shown(a).getView();
        TabLayout tabs = game.findViewById(R.id.home_tablayout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("休闲", tabs.getTabAt(0).getText());
        assertEquals("角色", tabs.getTabAt(1).getText());
        ViewPager pager = game.findViewById(R.id.home_tab_viewpager);
        // row() returns null until the page and row exist, and text() then gives "", so the wait
        // keeps polling instead of failing.
        waitFor(() -> text(row(pager, 0, 0), R.id.task_title).equals("消消乐试玩"));
        tabs.getTabAt(1).select();
        waitFor(() -> text(row(pager, 1, 0), R.id.task_title).equals("仙侠传试玩"));

        // 下拉刷新重新请求本分类
        for (JsonElement t : ApiServer.state().tasks) {
            JsonObject task = t.getAsJsonObject();
            if (task.get("id").getAsInt() == 201) {
                task.addProperty("title", "消消乐新版");
                task.addProperty("surplus_stock", 49);
            }
        }
        tabs.getTabAt(0).select();
        // The row's parent is the RecyclerView and its grandparent is the SwipeRefreshLayout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) row(pager, 0, 0).getParent().getParent();
        refresh.setRefreshing(true);
        TestSupport.pull(refresh);
        // Both conditions are needed: the spinner must stop and the row must show the reloaded
        // title.
        waitFor(() -> !refresh.isRefreshing() && text(row(pager, 0, 0), R.id.task_title).equals("消消乐新版"));
        assertEquals("剩余49份", text(row(pager, 0, 0), R.id.tab_count));

        Application app = RuntimeEnvironment.getApplication();
        row(pager, 0, 0).performClick();
        // Logged out, a row click opens LoginActivity; after login() the same click opens
        // TaskDetailActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestSupport.login();
        row(pager, 0, 0).performClick();
        assertEquals(TaskDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Row pos of the list on page i of the pager, or null while it is not laid out. */
    private static View row(ViewPager pager, int i, int pos) {
        // The page's view is null until its fragment has created it.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        RecyclerView.ViewHolder h = page == null ? null
                : ((RecyclerView) page.findViewById(R.id.home_recycler)).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    private static String text(View row, int id) {
        // A null row gives "" so waits can compare it without a null check.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void taskDetailShowsThreeRewardTabsWithRows() {
        // Built with no intent extras and no log-in.
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.home_tablayout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"任务奖励", "消耗奖励", "额外奖励"};
        ViewPager pager = a.findViewById(R.id.home_tab_viewpager);
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            // Copied to a local so the lambda can capture the loop index.
            int page = i;
            waitFor(() -> row(pager, page, 1) != null);
            // The row's parent is its RecyclerView; each tab lists 20 rows.
            assertEquals(20, ((RecyclerView) row(pager, i, 1).getParent()).getAdapter().getItemCount());
            assertEquals("奖励1.8元", text(row(pager, i, 1), R.id.tab_title));
            assertEquals("用户等级达到21级", text(row(pager, i, 1), R.id.tab_desc));
            assertEquals("未完成", text(row(pager, i, 1), R.id.tab_price));
            // Position 1 shows index "2", so the index shown is one-based.
            assertEquals("2", text(row(pager, i, 1), R.id.detail_item_index));
        }
    }

    @Test
    public void paiHangShowsTitleAndClosesOnBack() {
        PaiHangActivity a = Robolectric.buildActivity(PaiHangActivity.class).setup().get();
        assertEquals("排行榜", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
