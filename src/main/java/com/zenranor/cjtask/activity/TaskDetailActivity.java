/*
 * Shows a task's detail screen as three swipeable pages, each a new DetailJiangliFragment, with a
 * TabLayout tied to the ViewPager and a back icon that closes the activity. setListener builds the
 * pages and wires the tabs, and the other setup hooks do nothing here.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.fragment.DetailJiangliFragment;
import com.zenranor.cjtask.util.StatusBarUtil;

/**
 * 任务详情界面
 */
public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;// 返回

    private Fragment[] mFragmentArrays = null;
    private String[] mTabTitles = null;
    @BindView(R.id.home_tab_viewpager)
    ViewPager home_tab_viewpager;
    @BindView(R.id.home_tablayout)
    TabLayout home_tablayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_detail);
        StatusBarUtil.setStatusBarMode(this, false, R.color.black);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);

        // There is one title per page. The fragment array is sized from this array, so adding a
        // title adds a page, and each page gets its own fragment instance rather than a shared
        // one.
        mTabTitles = new String[]{"任务奖励","消耗奖励","额外奖励"};
        mFragmentArrays = new Fragment[mTabTitles.length];
        for (int i=0;i<mFragmentArrays.length;i++){
            mFragmentArrays[i] = DetailJiangliFragment.newInstance();
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        home_tab_viewpager.setAdapter(adapter);
        // Links the tabs to the pager so that choosing a tab turns the page and swiping selects
        // the tab; the tabs take their labels from the adapter set just above.
        home_tablayout.setupWithViewPager(home_tab_viewpager);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
