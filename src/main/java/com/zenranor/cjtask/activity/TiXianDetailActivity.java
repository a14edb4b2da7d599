/*
 * Shows the withdrawal totals and two pages, TiXianShouyiFragment and TiXianJiLuFragment, in a
 * ViewPager switched by two radio buttons instead of tabs. The radio listeners turn the pager, and
 * the pager's page listener checks the matching button, so either control keeps the other in step.
 * getBalance fills three totals from the server and keeps the available amount in total_balance,
 * which the start-withdrawal text passes on to TiXianActivity.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BalanceResult;
import com.zenranor.cjtask.fragment.TiXianJiLuFragment;
import com.zenranor.cjtask.fragment.TiXianShouyiFragment;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.util.StringUtils;

import rx.Observer;

/**
 * 提现明细界面
 */
public class TiXianDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;// 返回
    @BindView(R.id.start_tixian_tv)
    TextView start_tixian_tv;// 立即提现
    @BindView(R.id.tv_title)
    TextView tv_title;// 标题
    @BindView(R.id.rb_shouyi)
    RadioButton rb_shouyi;
    @BindView(R.id.rb_tixian)
    RadioButton rb_tixian;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    @BindView(R.id.tixianzhong_tv)
    TextView tixianzhong_tv;
    @BindView(R.id.total_tixian)
    TextView total_tixian;
    @BindView(R.id.shouyi_yu_e)
    TextView shouyi_yu_e;

    private Fragment[] mFragmentArrays = null;
    private String[] mTabTitles = null;
    @BindView (R.id.home_tab_viewpager)
    ViewPager home_tab_viewpager;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tixian_detail);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {

        shouyi_yu_e.setText(String.format(getString(R.string.shouyi_yu_e),StringUtils.getMoneyName(this)));

        iv_back.setOnClickListener(this);
        start_tixian_tv.setOnClickListener(this);
        tv_title.setText(getString(R.string.tixian_detail));
        tv_title.setVisibility(View.VISIBLE);

        rb_tixian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("test", "onPageSelected.position。"+"isChecked="+isChecked);
                // The button that reports checked maps to page 1 for rb_tixian and page 0 for
                // rb_shouyi. Unchecking the other button runs its listener too, which picks the
                // same page, so the nested call agrees with this one.
                rb_tixian.setChecked(isChecked);
                rb_shouyi.setChecked(!isChecked);
                home_tab_viewpager.setCurrentItem(isChecked?1:0);
            }
        });

        rb_shouyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("test", "onPageSelected.position。"+"isChecked11="+isChecked);
                rb_shouyi.setChecked(isChecked);
                rb_tixian.setChecked(!isChecked);
                home_tab_viewpager.setCurrentItem(isChecked?0:1);
            }
        });

        // Page order is fixed here: index 0 is TiXianShouyiFragment and index 1 is
        // TiXianJiLuFragment, matching rb_shouyi for page 0 and rb_tixian for page 1 in the
        // listeners above.
        mTabTitles = new String[]{getString(R.string.tixian_mingxi),getString(R.string.tixian_jilu)};
        mFragmentArrays = new Fragment[mTabTitles.length];
        mFragmentArrays[0] = TiXianShouyiFragment.newInstance();
        mFragmentArrays[1] = TiXianJiLuFragment.newInstance();

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        home_tab_viewpager.setAdapter(adapter);

        // Swipes reach the radio buttons through this listener.
        home_tab_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("test", "onPageSelected.position="+position);
                // Position 0 checks rb_shouyi and any other position checks rb_tixian; their
                // listeners then ask the pager for the page it is already on.
                rb_shouyi.setChecked(position==0);
                rb_tixian.setChecked(position!=0);
                show(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This runs once, during setListener, so the totals shown are fetched when the screen is
        // set up.
        getBalance();

    }

    /**
     * For position 0 it hides slot 1 and shows slot 0, and for any other position it does the
     * reverse, first creating the fragment for a slot that is null.
     */
    private void show(int position){
        if(position == 0){
            if (mFragmentArrays[1]!= null){
                getSupportFragmentManager().beginTransaction().hide(mFragmentArrays[1]);
            }
            if(mFragmentArrays[0] == null){
                mFragmentArrays[0] = TiXianShouyiFragment.newInstance();
            }
            getSupportFragmentManager().beginTransaction().show(mFragmentArrays[0]);
        }else {
            if (mFragmentArrays[0]!= null){
                getSupportFragmentManager().beginTransaction().hide(mFragmentArrays[0]);
            }
            if(mFragmentArrays[1] == null){
                mFragmentArrays[1] = TiXianJiLuFragment.newInstance();
            }
            getSupportFragmentManager().beginTransaction().show(mFragmentArrays[1]);
        }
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
            case R.id.start_tixian_tv:
                // Passes total_balance under the key TiXianActivity reads; it is "0" until
                // getBalance has succeeded, and after that it is the server's user amount.
                Intent intent = new Intent(this, TiXianActivity.class);
                intent.putExtra("total_balance",total_balance);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Starts at "0" so that a tap before the balance arrives still sends a number string.
     */
    private String total_balance = "0";
    private void getBalance(){
        showProgress();
        HttpData.getInstance().getBalanceDetail(new Observer<BalanceResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(getString(R.string.load_fail));
                cancelProgress();
            }

            @Override
            public void onNext(BalanceResult balanceResult) {
                // Code 200 fills the three text views. Other codes show the server message, and a
                // null result shows the load failure; both leave the old values and total_balance
                // untouched.
                if (balanceResult != null) {
                    if (balanceResult.getCode() == 200) {
                        total_tixian.setText(StringUtils.getString(balanceResult.getData().getPullMoneySuccess()));
                        // Only the user amount is kept, as it is the value handed on to the
                        // withdrawal screen; the other two figures are for display only.
                        total_balance = balanceResult.getData().getUserAmount();
                        balance_tv.setText(StringUtils.getString(balanceResult.getData().getUserAmount()));
                        tixianzhong_tv.setText(StringUtils.getString(balanceResult.getData().getPullMoneyWait()));
                    } else {
                        showToast(balanceResult.getMessage());
                    }
                } else {
                    showToast(getString(R.string.load_fail));
                }
                // Progress is cancelled after the result is handled, on every path through onNext.
                cancelProgress();
            }

        });
    }
}
