/*
 * Shows invitation reward amounts, with one button opening the invite list and another opening the
 * invite screen. initListener puts the currency name into three labels and sets the click
 * handlers. loadData fetches the upgrade reward once and fills three text views from the first
 * grade-reward entry and the total invitee earnings; every failure path shows a toast. There is no
 * refresh gesture, so figures change only when loadData runs again.
 */
package com.zenranor.cjtask.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.YaoQingActivity;
import com.zenranor.cjtask.activity.YaoQingListActivity;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.UpgradeRewardResult;
import com.zenranor.cjtask.util.StringUtils;

import rx.Observer;

public class ShouTuFragment extends BaseFragment {

    @BindView(R.id.shoutu_btn)
    Button shoutu_btn;

    @BindView(R.id.btn_yaoqing)
    Button btn_yaoqing;

    @BindView(R.id.yaoyou_shoutu)
    TextView yaoyou_shoutu;

    @BindView(R.id.yaoyou_level)
    TextView yaoyou_level;

    @BindView(R.id.yaoyou_leiji)
    TextView yaoyou_leiji;

    @BindView(R.id.shoutu_tv1)
    TextView shoutu_tv1;

    @BindView(R.id.shoutu_tv2)
    TextView shoutu_tv2;

    @BindView(R.id.shoutu_tv3)
    TextView shoutu_tv3;

    public static ShouTuFragment newInstance() {
        return new ShouTuFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_shoutu, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initListener() {
        // The same currency name from StringUtils goes into each of the three labels.
        shoutu_tv1.setText(StringUtils.getMoneyName(getActivity()));
        shoutu_tv2.setText(StringUtils.getMoneyName(getActivity()));
        shoutu_tv3.setText(StringUtils.getMoneyName(getActivity()));
        shoutu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invitation list screen.
                startActivity(new Intent(getActivity(), YaoQingListActivity.class));
            }
        });
        btn_yaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invitation screen itself.
                startActivity(new Intent(getActivity(), YaoQingActivity.class));
            }
        });
    }

    @Override
    protected void loadData() {

                // The reply is handled entirely in onNext; onCompleted does nothing.
                HttpData.getInstance().getUpgradeReward(new rx.Observer<UpgradeRewardResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("test", "onError.e=" + e.toString());
                        // Network or parse failures show the generic load_fail text, while the
                        // exception only goes to the debug log.
                        showToast(getActivity(), getString(R.string.load_fail));
                    }

                    @Override
                    public void onNext(UpgradeRewardResult upgradeRewardResult) {
                        if (upgradeRewardResult != null) {
                            // Any code other than 200 shows the server's own message instead of
                            // filling the fields.
                            if (upgradeRewardResult.getCode() == 200) {
                                // Only the first grade-reward entry is read, for both the level
                                // and the shoutu figures, so the reply must carry at least one
                                // entry. StringUtils.getString turns each value into display text.
                                yaoyou_level.setText(StringUtils.getString(upgradeRewardResult.getData().getGrade_rewards().get(0).getInvitee_reach_award_me()));
                                yaoyou_shoutu.setText(StringUtils.getString(upgradeRewardResult.getData().getGrade_rewards().get(0).getInvitee_sub_reach_award_me()));
                                // Total invitee earnings come from the data object itself, not
                                // from the grade-reward list.
                                yaoyou_leiji.setText(StringUtils.getString(upgradeRewardResult.getData().getInvitee_earnings_total()));
                            } else
                                showToast(getActivity(), upgradeRewardResult.getMessage());
                        } else {
                            // A null reply is treated like a network error and gets the same
                            // load_fail toast.
                            showToast(getActivity(), getString(R.string.load_fail));
                        }
                    }
                });
    }
}
