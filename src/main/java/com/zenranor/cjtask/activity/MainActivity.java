/*
 * Hosts the bottom TabLayout and swaps fragments inside one container. Each fragment is created on
 * its first visit and afterwards only hidden and shown. Every tab selection opens a fresh
 * FragmentTransaction, hides each existing fragment, then adds or shows the fragment for the new
 * position. Tabs 1 to 3 require the shared SPUtils.isLogin flag; without it they open
 * LoginActivity and reselect the previous tab. EventBus PageEvent and String events let other
 * screens switch tabs, refresh after login, force a re-login or start the highlight guide, and
 * back presses step to the home tab before a double press exits.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrarix.guide.RGuideViewManager;
import com.alrarix.guide.highlight.HighLightViewHelp;
import com.alrarix.guide.highlight.RHighLightPageParams;
import com.alrarix.guide.highlight.RHighLightViewParams;
import com.alrarix.guide.highlight.type.HighLightShape;
import com.umeng.analytics.MobclickAgent;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.event.PageEvent;
import com.zenranor.cjtask.fragment.FuliFragment;
import com.zenranor.cjtask.fragment.GameFragment;
import com.zenranor.cjtask.fragment.HomeFragment;
import com.zenranor.cjtask.fragment.MineFragment;
import com.zenranor.cjtask.fragment.ShouTuFragment;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.UpgradeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{
    /**
     * Time of the last back press on the home tab; 0 means none yet, so the first press always
     * falls outside the two-second window.
     */
    private long mExitTime = 0;


    @BindView(R.id.main_ll)
    LinearLayout main_ll;

    @BindView(R.id.tab_layout)
    TabLayout bnv_main;

    private HomeFragment homeFragment;
    private GameFragment gameFragment;
    private ShouTuFragment shouTuFragment;
    private FuliFragment fuliFragment;
    private MineFragment mineFragment;


    /**
     * Replaced by a new transaction on every tab selection, since a committed transaction cannot
     * be reused; hideFragment writes into whichever transaction is current.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    private String
            [] tabTags = {"home", "game", "study", "fuli", "user"};

    /**
     * Position of the selected tab, 0 to 3. onTabSelected sets it before the login check, so a
     * rejected tab holds it briefly until the previous tab is reselected.
     */
    int mCuttentPos = 0;
    /**
     * Runs parallel with TAB_IMGS. setTabs loops over the image count and indexes the titles with
     * the same i, so both arrays need the same length. The order here fixes the positions that
     * onTabSelected switches on.
     */
    private final int[] TAB_TITLES = new int[]{ //定义底部tab导航栏需要展示的字符串
            R.string.bottom_tab1, R.string.bottom_tab3, R.string.bottom_tab4, R.string.bottom_tab5};

    private final int[] TAB_IMGS = new int[]{//存放tab的图片
            R.drawable.ic_tab1, R.drawable.ic_tab3, R.drawable.ic_tab4, R.drawable.ic_tab5};


    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_main);
        setStatusBarNoFillAndTransParent();


        // Registers for PageEvent and String events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        UpgradeUtils.getAppVersion(this);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

        initTabs();


    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onClick(View v) {

    }


    private void showHighView() {

        HighLightViewHelp highLightViewHelp = RGuideViewManager.createHighLightViewHelp();
        // With auto-advance off, each tap on the guide's decor layer calls showHighLightView to
        // move on to the next highlighted view.
        RHighLightPageParams.create(this)
                .setAutoRemoveAndShowNextView(false)//setAutoRemoveAndShowNextView  true  自动向下显示  false   点击继续
                .setOnDecorClickListener(() -> {
                    highLightViewHelp.showHighLightView();//如果  autoRemoveAndShowNextView  false  需要手动
                    //点击后消失  手动显示下个引导视图
                });


        // Both guide steps use the same layout and a gradient whose two colours are both white,
        // which gives a solid white border.
        RHighLightViewParams.create().setHighView(R.id.btn_goto_tixian)
                .setDecorLayoutId(R.layout.guide_first)
                .setBlurShow(true)//模糊
                .setBlurColor(Color.WHITE)//模糊颜色
                .setBorderShow(true)//边框
                .setRadius(5)//扣图圆角半径
                .setBlurWidth(8)//模糊宽度
                .setHighLightShape(HighLightShape.RECTANGULAR)//扣图形状
                .setBorderShader(rectF -> new LinearGradient(0, 0, rectF.width(), rectF.height(),
                        new int[]{Color.WHITE, Color.WHITE},
                        null, Shader.TileMode.CLAMP))//边框颜色
                .setOnHLDecorPositionCallback((xMargin, yMargin, rectF, highLightMarginInfo) -> {

                    // Places the guide layout just below the highlighted rectangle by using its
                    // bottom edge as the top margin.
                    highLightMarginInfo.topMargin = rectF.bottom;
                    highLightMarginInfo.rightMargin = 0.0f;

                });



        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        // Walks the decor view's children, skipping any without home_tab_viewpager, and logs the
        // home list and its child count, or 0 when the list is not found.
        for (int i = 0; i < decorView.getChildCount(); i++) {

            View temp = decorView.getChildAt(i);
            if (temp.findViewById(R.id.home_tab_viewpager) == null) {//引导层等没有首页列表
                continue;
            }

            RecyclerView homeRecycler=temp.findViewById(R.id.home_tab_viewpager).findViewById(R.id.home_recycler);

            Log.d("test","decorView.id"+temp.getId()+",,"+homeRecycler);

            RecyclerView homeList=temp.findViewById(R.id.home_tab_viewpager).findViewById(R.id.home_recycler);

                Log.d("test","decorView.id"+(homeList == null ? 0 : homeList.getChildCount()));


        }
        // This step finds its target view by id in the whole decor view, while the first step
        // passes only the id.
        RHighLightViewParams.create().setHighView(decorView.findViewById(R.id.btn_cailibao))//需要高亮的view当前点
                .setDecorLayoutId(R.layout.guide_first)
                .setBlurShow(true)//模糊
                .setBlurColor(Color.WHITE)//模糊颜色
                .setBorderShow(true)//边框
                .setRadius(5)//扣图圆角半径
                .setBlurWidth(8)//模糊宽度
                .setHighLightShape(HighLightShape.RECTANGULAR)//扣图形状
                .setBorderShader(rectF -> new LinearGradient(0, 0, rectF.width(), rectF.height(),
                        new int[]{Color.WHITE, Color.WHITE},
                        null, Shader.TileMode.CLAMP))//边框颜色
                .setOnHLDecorPositionCallback((xMargin, yMargin, rectF, highLightMarginInfo) -> {

                    highLightMarginInfo.topMargin = rectF.bottom;
                    highLightMarginInfo.rightMargin = 0.0f;

                });


    }


    @Subscribe
    public void onEvent(PageEvent pageEvent) {


        // Switches only when the requested index differs from the current tab; the index is a tab
        // position from 0 to 3.
        if (mCuttentPos != pageEvent.page) {

            bnv_main.getTabAt(pageEvent.page).select();

        }


    }


    @Subscribe
    public void onEvent(String eventType) {
        Log.d("test", "onEvent.event=" + eventType);
        if (!TextUtils.isEmpty(eventType)) {


            if (eventType.equals("login_succ")) {//刷新

                // Refreshes the home fragment's data after a login and returns to tab 0 if another
                // tab is showing.
                homeFragment.getMyshouyi();
                if (mCuttentPos != 0) {
                    bnv_main.getTabAt(0).select();

                }

                return;

            }


            if (eventType.equals("restart_token")) {//token

                // The "main" tag makes LoginActivity post "login_succ" on success instead of
                // starting another MainActivity, and the branch above then handles that event.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("name", "main");
                startActivity(intent);

                return;

            }

            if (eventType.equals("guide")) {//引导

                showHighView();

                return;

            }


        }


    }


    private void initTabs() {
        // The home fragment is added and committed here before any tab exists, so home content
        // shows without a selection.
        mCuttentPos = 0;
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        homeFragment = HomeFragment.newInstance();
        transaction.add(R.id.fl_main_container, homeFragment);

        transaction.commit();

        // The listener is attached before the tabs are added, so any selection made while adding
        // them reaches onTabSelected, where homeFragment already exists and is only shown.
        bnv_main.addOnTabSelectedListener(this);


        setTabs(bnv_main, getLayoutInflater(), TAB_TITLES, TAB_IMGS);


    }


    private void updateNavigationBarState(int actionId) {

    }


    @Override
    public void onBackPressed() {

        // Non-home tabs return to tab 0, except position 2, where FuliFragment may first take the
        // press through isCanBack and goBack.
        if (mCuttentPos != 0) {

            if (mCuttentPos == 2) {

                if (fuliFragment != null && fuliFragment.isCanBack()) {

                    fuliFragment.goBack();
                } else {
                    bnv_main.getTabAt(0).select();
                }

            } else {
                bnv_main.getTabAt(0).select();
            }


        } else if (System.currentTimeMillis() - mExitTime > 2000) {
            // Example: a press at time t shows the toast and stores t; a second press at t+1500
            // exits, while one at t+2500 only repeats the toast.
            showToast(getString(R.string.exit_toast));
            mExitTime = System.currentTimeMillis();
        } else {
            // Reports the process end to the analytics agent before finishing and killing the
            // process with System.exit(0).
            MobclickAgent.onKillProcess(this);
            finish();
            System.exit(0);


        }

    }


    /**
     * Only queues hide operations on the current transaction; nothing takes effect until
     * onTabSelected commits it.
     */
    private void hideFragment() {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (gameFragment != null) {
            transaction.hide(gameFragment);
        }
        if (shouTuFragment != null) {
            transaction.hide(shouTuFragment);
        }
        if (fuliFragment != null) {
            transaction.hide(fuliFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }


    }


    @Override
    protected void onRestart() {
        super.onRestart();


        Log.d("test", "onRestart.mCuttentPos=" + mCuttentPos);


    }


    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * Each tab gets its own inflated item_main_menu view holding the matching title and icon.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitlees, int[] tabImgs) {
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_main_menu, null);
            tab.setCustomView(view);
            TextView txt_tab = view.findViewById(R.id.txt_tab);
            txt_tab.setText(tabTitlees[i]);
            ImageView img_tab = view.findViewById(R.id.img_tab);
            img_tab.setImageResource(tabImgs[i]);

            tabLayout.addTab(tab);
        }

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        transaction = fragmentManager.beginTransaction();
        hideFragment();
        // lastPos keeps the old position so a login-gated tab can send the user back. Example: on
        // tab 0 while logged out, tapping tab 2 sets mCuttentPos to 2, opens LoginActivity, then
        // reselects tab 0; that nested onTabSelected call shows home and restores mCuttentPos to
        // 0.
        int lastPos = mCuttentPos;
        mCuttentPos = tab.getPosition();
        switch (tab.getPosition()) {
            case 0:

                setStatusBarColor(getResources().getColor(R.color.transe));

                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.fl_main_container, homeFragment);

                } else {
                    transaction.show(homeFragment);

                }
                break;

            case 1:

                if (!SPUtils.isLogin) {//未登录

                    startActivity(new Intent(this, LoginActivity.class));
                    bnv_main.getTabAt(lastPos).select();//回到原来的tab
                    // Returning here skips the commit, so the hide operations queued above are
                    // dropped and the current fragment stays visible.
                    return;

                }


                setStatusBarColor(getResources().getColor(R.color.transe));

                if (shouTuFragment == null) {
                    shouTuFragment = ShouTuFragment.newInstance();
                    transaction.add(R.id.fl_main_container, shouTuFragment);

                } else {
                    transaction.show(shouTuFragment);

                }
                break;

            case 2:


                if (!SPUtils.isLogin) {//未登录

                    startActivity(new Intent(this, LoginActivity.class));
                    bnv_main.getTabAt(lastPos).select();//回到原来的tab
                    return;

                }

                // Tabs 2 and 3 use the main colour for the status bar, while tabs 0 and 1 use the
                // transparent one.
                setStatusBarColor(getResources().getColor(R.color.main_color));


                if (fuliFragment == null) {
                    fuliFragment = FuliFragment.newInstance();
                    transaction.add(R.id.fl_main_container, fuliFragment);

                } else {
                    transaction.show(fuliFragment);
                }
                break;
            case 3:

                if (!SPUtils.isLogin) {//未登录

                    startActivity(new Intent(this, LoginActivity.class));
                    bnv_main.getTabAt(lastPos).select();//回到原来的tab
                    return;

                }


                setStatusBarColor(getResources().getColor(R.color.main_color));

                if (mineFragment == null) {


                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fl_main_container, mineFragment);
                } else {
                    transaction.show(mineFragment);

                }

                break;


            default:
                break;
        }
        // commitAllowingStateLoss lets a selection made after the activity saved its state go
        // through instead of throwing, though that change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
