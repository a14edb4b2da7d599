/*
 * Shows the user's tasks in tabs, one per task status fetched from the server. setListener wires
 * the back button, sets the title and calls loadData. On a response with code 200, loadData builds
 * parallel arrays of tab titles and MyTaskFragment instances, one per status id, and setpage then
 * hands them to a pager adapter and links the tab bar to the pager. Until that response arrives
 * the pager has no adapter. Selected tabs get bold text and unselected tabs normal text through a
 * custom tab view.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.TaskStatusResult;
import com.zenranor.cjtask.fragment.MyTaskFragment;
import com.zenranor.cjtask.util.StatusBarUtil;

import java.util.List;

import rx.Observer;

/**
 * 我的任务列表页
 */
public class MyTaskRecordsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.task_viewpager)
    ViewPager viewPager;
    @BindView(R.id.task_tablayout)
    TabLayout task_tablayout;


    /**
     * Filled only by loadData on a 200 response; index i in both arrays describes the same tab, so
     * the two must keep equal length and order.
     */
    private Fragment[] mFragmentArrays = null;
    private String[] mTabTitles = null;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mytask_detail);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.my_task));
        loadData();

    }

    @Override
    protected void processLogic() {
    }


    private void setpage() {
        // This listener only restyles tab text; page switching comes from the link made by
        // setupWithViewPager below.
        task_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the tab count follows
        // the arrays given to MyPagerAdapter.
        task_tablayout.setupWithViewPager(viewPager);
    }

    /**
     * Inflates R.layout.activity_text the first time a tab needs a custom view, then restyles its
     * tab_text view and copies the tab's own text into it.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean isBold) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.activity_text);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        if (isBold) {
            textView.setTextAppearance(this, R.style.homeTabBoldStyle);
        } else {
            textView.setTextAppearance(this, R.style.homeTabNormalStyle);
        }
        textView.setText(tab.getText());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void loadData() {
        HttpData.getInstance().getTaskStatus(new Observer<TaskStatusResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(getString(R.string.load_fail));
            }

            @Override
            public void onNext(TaskStatusResult taskStatusResult) {

                // Any other code leaves the screen without tabs and shows no message; only onError
                // shows the load-failure toast.
                if (taskStatusResult.code == 200) {
                    List<TaskStatusResult.TaskStatusBean> statusList = taskStatusResult.data.getStatuses();
                    mTabTitles = new String[statusList.size()];
                    mFragmentArrays = new Fragment[statusList.size()];

                    // Example: statuses titled A and B with ids 1 and 2 give mTabTitles {A, B} and
                    // fragments for ids 1 and 2 at indexes 0 and 1.
                    for (int i = 0; i < statusList.size(); i++) {
                        mTabTitles[i] = statusList.get(i).getTitle();
                        mFragmentArrays[i] = MyTaskFragment.newInstance(statusList.get(i).getId());

                    }
                    // Called only after both arrays are full, because the adapter receives them
                    // when it is constructed.
                    setpage();
                }
            }
        });
    }
}
