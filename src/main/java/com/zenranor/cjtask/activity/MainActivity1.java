/*
 * Hosts the main screen, where a bottom navigation bar switches among five fragments that share
 * one container. setListener calls initTabs, which adds the home fragment and registers this
 * activity as the bar's listener. On each later selection a new transaction hides every fragment
 * created so far, then shows the chosen one, or creates and adds it on its first visit. Fragments
 * are created lazily and are hidden rather than replaced, so each keeps its state while another
 * tab is shown. The status bar colour is set per tab, and two back presses within two seconds
 * close the activity.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.fragment.FuliFragment;
import com.zenranor.cjtask.fragment.GameFragment;
import com.zenranor.cjtask.fragment.HomeFragment;
import com.zenranor.cjtask.fragment.MineFragment;
import com.zenranor.cjtask.fragment.ShouTuFragment;
import com.zenranor.cjtask.util.StatusBarUtil;

public class MainActivity1 extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned by MainActivity1_ViewBinding; initTabs needs it bound before it sets the listener.
     */
    @BindView(R.id.bnv_main)
    BottomNavigationView bnv_main;

    /**
     * Shared between onNavigationItemSelected and hideFragment: hideFragment writes into whatever
     * transaction is current, so it must run only after a new one has been begun, because a
     * committed FragmentTransaction cannot be committed again.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * 首页Fragment
     */
    private HomeFragment homeFragment;
    /**
     * 收徒Fragment
     */
    private ShouTuFragment shouTuFragment;
    /**
     * 福利Fragment
     */
    private FuliFragment fuliFragment;
    /**
     * 游戏Fragment
     */
    private GameFragment gameFragment;
    /**
     * 我的Fragment
     */
    private MineFragment mineFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    private long mExitTime = 0;

    private String[] tabTags = {"home", "game", "study", "fuli", "user"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main1);
        // The transparent colour matches the home tab, which initTabs shows first.
        StatusBarUtil.setStatusBarMode(this, true, R.color.transe);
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
        // Tab setup lives here because initTabs uses the bound bnv_main view.
        initTabs();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {

    }


    /**
     * Adds the home fragment in its own committed transaction so the home tab shows at start.
     * Passing null to setItemIconTintList keeps the icons in their own drawable colours. Later
     * selections arrive in onNavigationItemSelected.
     */
    private void initTabs() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        //默认加载主页
        homeFragment = HomeFragment.newInstance();
        transaction.add(R.id.fl_main_container, homeFragment);
        transaction.commit();

        bnv_main.setItemIconTintList(null);
        bnv_main.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {

        // Example: a press at time t shows the toast and stores t; a press at t+1500 finds 1500 <=
        // 2000 and finishes; a press at t+2500 instead shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast(getString(R.string.exit_toast));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }

    //隐藏Fragment
    private void hideFragment() {
        // Null checks skip tabs never opened, so hide is only called on fragments that were added.
        // The hides take effect only when the caller commits.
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
    public boolean onNavigationItemSelected(@androidx.annotation.NonNull MenuItem item) {

        // 开启事务
        transaction = fragmentManager.beginTransaction();
        // 先将所有的Fragment隐藏
        hideFragment();

        // Every case follows one pattern: set the tab's status bar colour, then add the fragment
        // on its first visit or show the existing one. Because all fragments were just hidden, one
        // ends visible; an id matching no case leaves all of them hidden.
        switch (item.getItemId()) {
            case R.id.navigation_main_home:
                StatusBarUtil.setStatusBarMode(this, true, R.color.transe);
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    // Added into the same container as the hidden ones, so they stack and only
                    // visibility decides which is seen.
                    transaction.add(R.id.fl_main_container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }

                break;
            case R.id.navigation_main_game:
                StatusBarUtil.setStatusBarMode(this, true, R.color.main_color);
                if (gameFragment == null) {
                    gameFragment = GameFragment.newInstance();
                    transaction.add(R.id.fl_main_container, gameFragment);
                } else {
                    transaction.show(gameFragment);
                }
                break;
            case R.id.navigation_main_study:

                StatusBarUtil.setStatusBarMode(this, true, R.color.transe);
                if (shouTuFragment == null) {
                    shouTuFragment = ShouTuFragment.newInstance();
                    transaction.add(R.id.fl_main_container, shouTuFragment);
                } else {
                    transaction.show(shouTuFragment);
                }

                break;
            case R.id.navigation_main_fuli:
                StatusBarUtil.setStatusBarMode(this, true, R.color.main_color);
                if (fuliFragment == null) {
                    fuliFragment = FuliFragment.newInstance();
                    transaction.add(R.id.fl_main_container, fuliFragment);
                } else {
                    transaction.show(fuliFragment);
                }
                break;
            case R.id.navigation_main_user:
                StatusBarUtil.setStatusBarMode(this, true, R.color.main_color);
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fl_main_container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;

        }
        // One commit carries both the hides and the show or add, so the switch happens in a single
        // step.
        transaction.commit();

        // Checks the chosen item and unchecks every other one.
        updateNavigationBarState(item.getItemId());

        // Returning true tells the bar to display the item as selected.
        return true;
    }

    /**
     * 更新BottomNavigationViewBar的状态
     *
     * @param actionId actionId
     */
    private void updateNavigationBarState(int actionId) {

        Menu menu = bnv_main.getMenu();

        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            // Comparing ids checks only the item whose id equals actionId; an id not in the menu
            // leaves every item unchecked.
            item.setChecked(item.getItemId() == actionId);
        }

    }
}
