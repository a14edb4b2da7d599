/*
 * Opens the my-tasks screen from the 我的 tab and checks its five status tabs, paging of the
 * all-tasks list, rebinding of a reused row, opening a task from the done list, and the empty
 * state. Before any screen is built, sixteen user tasks for task 101 with status 5 are added to
 * the server, and the second seeded task's reward amount is blanked so a row without an amount
 * exists. The list helper selects a pager page, idles the looper and waits until that page's
 * RecyclerView has rows.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.UserTaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyTaskRecordsTest {

    private static RecyclerView list(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the selected page's fragment create its view before it is read here.
        RecyclerView r = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab)
                .getView().findViewById(R.id.task_recycler);
        // Waits for at least one row, so a page with no records passes only because its
        // empty-state row counts as an item.
        waitFor(() -> r.getAdapter().getItemCount() > 0);
        return r;
    }

    private static String text(RecyclerView r, int pos, int id) {
        // pos is an index among the laid-out child views, not an adapter position.
        return ((TextView) r.getChildAt(pos).findViewById(id)).getText().toString();
    }

    @Test
    public void mineOpensMyTasksByStatusPagedAndEachOpensItsTask() {
        TestSupport.login();
        ApiServer.state().tasks.get(1).getAsJsonObject().addProperty("reward_amount", "");
        for (int i = 0; i < 16; i++) {
            ApiServer.UserTask ut = new ApiServer.UserTask();
            ut.id = 100 + i;
            ut.user_id = 1;
            ut.task_id = 101;
            ut.status = 5;
            ut.created_st = Instant.now().getEpochSecond();
            ut.no = "N" + ut.id;
            ApiServer.state().user_tasks.add(ut);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.shoutu_ll).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTaskRecordsActivity.class.getName(), opened.getComponent().getClassName());

        MyTaskRecordsActivity a = Robolectric.buildActivity(MyTaskRecordsActivity.class, opened).setup().get();
        ViewPager pager = a.findViewById(R.id.task_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = a.findViewById(R.id.task_tablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("审核中", tabs.getTabAt(2).getText().toString());

        RecyclerView all = list(pager, 0);
        // The first page shows 15 rows; scrolling to the end loads the rest, 17 in all, which is
        // the 16 added plus one seeded record.
        assertEquals(15, all.getAdapter().getItemCount());
        assertEquals("N115", text(all, 0, R.id.user_task_no));
        all.scrollBy(0, 100000);
        all.scrollBy(0, -100); // 加载中再滑到底不重复请求
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 17);
        TestSupport.<UserTaskResult>call(o -> HttpData.getInstance().getUsersTasks(o, "0", 2));
        assertEquals(17, all.getAdapter().getItemCount());
        // 复用的行绑定到没有金额的任务（种子任务，排在最后）时不留上一行的金额
        RecyclerView.ViewHolder reused = all.getChildViewHolder(all.getChildAt(0));
        assertEquals("1.5", text(all, 0, R.id.user_task_amount));
        // Rebinding the first row's holder to position 16 must replace its 1.5 with an empty
        // amount.
        all.getAdapter().bindViewHolder(reused, 16);
        assertEquals("", text(all, 0, R.id.user_task_amount));

        RecyclerView done = list(pager, 3);
        // Tab 3 holds a single record, and tapping it opens the task detail with id 102.
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("已完成", text(done, 0, R.id.user_task_status));
        assertEquals("注册阅读星", text(done, 0, R.id.user_task_title));
        done.getChildAt(0).findViewById(R.id.mytask_ll).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskCpaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("task_cpa_id", 0));

        // Tab 4 has no records, so its only row is the empty-state view.
        assertEquals("暂无记录", text(list(pager, 4), 0, R.id.none_tv));
    }
}
