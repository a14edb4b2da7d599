/*
 * Shows the user's own page: nickname, avatar, a code with a copy action, level progress, income
 * amounts and a menu. loadData fetches user info. A successful reply stores the code and score,
 * loads the avatar with Glide, then requests the grade list. setvip compares score with that list
 * to choose the current and next grade titles and fill the progress bar. onResume separately
 * refetches the income amounts. onClick routes taps to the clipboard, other activities, web pages,
 * cache cleaning, an EventBus page event, or a logout dialog that clears the stored login values
 * and ends the process.
 */
package com.zenranor.cjtask.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.CommonWebActivity;
import com.zenranor.cjtask.activity.MyTaskRecordsActivity;
import com.zenranor.cjtask.activity.TiXianDetailActivity;
import com.zenranor.cjtask.activity.VipUpgradeActivity;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.entity.MyIncomesResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.event.PageEvent;
import com.zenranor.cjtask.util.DataCleanManagerUtils;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;
import com.zenranor.cjtask.widget.ExitDialog;
import com.zenranor.cjtask.widget.NounProgressBar;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * The fragment is its own click listener, so every view registered in initListener is handled by
 * the id switch in onClick.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_copy)
    TextView tv_copy;
    /**
     * Filled from the user-info reply, then both shown in tv_yaoqingma and placed on the clipboard
     * by copy. It stays empty until that reply succeeds.
     */
    String user_code = "";
    @BindView(R.id.tv_yaoqingma)
    TextView tv_yaoqingma;
    @BindView(R.id.mine_nickname)
    TextView mine_nickname;
    @BindView(R.id.tv_goto_tixian)
    TextView tv_goto_tixian;
    /**
     * Held so cancelDialog can cancel it. showExit replaces it each time it runs.
     */
    ExitDialog exitDialog;

    @BindView(R.id.my_kefu_tv)
    TextView my_kefu_tv;
    @BindView(R.id.my_help_tv)
    TextView my_help_tv;
    @BindView(R.id.my_chanjian_tv)
    TextView my_chanjian_tv;
    @BindView(R.id.my_yinsi_tv)
    TextView my_yinsi_tv;
    @BindView(R.id.my_lianxi_tv)
    TextView my_lianxi_tv;
    @BindView(R.id.my_guanyu_tv)
    TextView my_guanyu_tv;
    @BindView(R.id.my_qingli_tv)
    TextView my_qingli_tv;
    @BindView(R.id.my_tuichu_tv)
    TextView my_tuichu_tv;
    @BindView(R.id.shoutu_ll)
    LinearLayout shoutu_ll;
    @BindView(R.id.qiandao_ll)
    LinearLayout qiandao_ll;
    @BindView(R.id.to_upgrage_tv)
    TextView to_upgrage_tv;
    @BindView(R.id.my_balance_tv)
    TextView my_balance_tv;
    @BindView(R.id.my_today_income)
    TextView my_today_income;
    @BindView(R.id.my_yesday_income)
    TextView my_yesday_income;
    @BindView(R.id.my_month_income)
    TextView my_month_income;
    @BindView(R.id.my_leiji_income)
    TextView my_leiji_income;
    @BindView(R.id.use_head_iv)
    CircleImageView use_head_iv;
    /*等级进度*/
    @BindView(R.id.vip_progress)
    NounProgressBar vip_progress;
    @BindView(R.id.next_level_tv)
    TextView next_level_tv;
    @BindView(R.id.cur_level_tv)
    TextView cur_level_tv;
    @BindView(R.id.fast_upgrade_tv)
    TextView fast_upgrade_tv;

    /**
     * Grade list from the last successful getBecomeVip reply. setvip reads it together with score.
     */
    BecomeVipResult.BecomeVipBean vipBeans;
    /**
     * Score from the latest user-info reply, 0 until one arrives. It is also passed to
     * VipUpgradeActivity.
     */
    int score = 0;
    /**
     * Grade index chosen by setvip's loop. As a field it keeps its last value between calls.
     */
    int curr_vip_index;

    /*余额标题*/
    @BindView(R.id.my_yu_e_tv)
    TextView my_yu_e_tv;
    @BindView(R.id.my_yu_e_tv2)
    TextView my_yu_e_tv2;
    @BindView(R.id.my_yu_e_tv3)
    TextView my_yu_e_tv3;
    @BindView(R.id.my_yu_e_tv4)
    TextView my_yu_e_tv4;
    @BindView(R.id.my_yu_e_tv5)
    TextView my_yu_e_tv5;


    public static MineFragment newInstance() {
        MineFragment fragment=new MineFragment();

        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout with no parent. The container argument is not used here.
        View view=inflater.inflate(R.layout.activity_mine,null);
        return view;
    }

    @Override
    protected void initListener() {
        // Each balance title is a format string filled with the same value from
        // StringUtils.getMoneyName.
        my_yu_e_tv.setText(String.format(getString(R.string.my_yu_e),StringUtils.getMoneyName(getActivity())) );
        my_yu_e_tv2.setText(String.format(getString(R.string.my_shouyi_e),StringUtils.getMoneyName(getActivity())) );
        my_yu_e_tv3.setText(String.format(getString(R.string.my_yesday_e),StringUtils.getMoneyName(getActivity())) );
        my_yu_e_tv4.setText(String.format(getString(R.string.my_month_e),StringUtils.getMoneyName(getActivity())) );
        my_yu_e_tv5.setText(String.format(getString(R.string.my_total_e),StringUtils.getMoneyName(getActivity())) );

        // A registered view with no matching case in onClick, such as mine_nickname, does nothing
        // when tapped.
        tv_copy.setOnClickListener(this);
        mine_nickname.setOnClickListener(this);
        tv_goto_tixian.setOnClickListener(this);
        my_kefu_tv.setOnClickListener(this);
        my_help_tv.setOnClickListener(this);
        my_chanjian_tv.setOnClickListener(this);
        my_yinsi_tv.setOnClickListener(this);
        my_lianxi_tv.setOnClickListener(this);
        my_guanyu_tv.setOnClickListener(this);
        my_qingli_tv.setOnClickListener(this);
        my_tuichu_tv.setOnClickListener(this);
        shoutu_ll.setOnClickListener(this);
        qiandao_ll.setOnClickListener(this);
        to_upgrage_tv.setOnClickListener(this);
    }

    private void copy(){
        ClipboardManager myClipboard;
        // The clipboard service comes from the host activity, so copy needs the fragment to be
        // attached.
        myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        String text = user_code;
        myClip = ClipData.newPlainText("Label", text);
        myClipboard.setPrimaryClip(myClip);

        // The toast shows the success message, a colon, and then the copied text.
        showToast(getActivity(),getString(R.string.copy_suc)+":"+text);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // Only user info is fetched here. Income amounts come from onResume, and grades follow
        // from a successful user-info reply.
        getUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_copy:
                copy();
                break;
            case R.id.tv_goto_tixian:
                getActivity().startActivity(new Intent(getActivity(), TiXianDetailActivity.class));
                break;
            case R.id.qiandao_ll:
                // Posts PageEvent(2) on the default EventBus. This fragment performs no navigation
                // itself for this entry.
                EventBus.getDefault().post(new PageEvent(2));
                break;
            case R.id.shoutu_ll:
                startActivity(new Intent(getActivity(), MyTaskRecordsActivity.class));
                break;
            case R.id.my_chanjian_tv:
                // Web entries open CommonWebActivity through start, using the tapped label's
                // current text as the title.
                start(my_chanjian_tv.getText().toString(),"https://static.example/html/privacy_policy/faq.html");
                break;
            case R.id.my_guanyu_tv:
                start(my_guanyu_tv.getText().toString(),"https://www.baidu.com/");
                break;
            case R.id.my_help_tv:
                start(my_help_tv.getText().toString(),"https://www.baidu.com/");
                break;
            case R.id.my_kefu_tv:
                start(my_kefu_tv.getText().toString(),"https://www.baidu.com/");
                break;
            case R.id.my_lianxi_tv:
                start(my_lianxi_tv.getText().toString(),"https://www.baidu.com/");
                break;
            case R.id.my_qingli_tv:
                //清理缓存
                String clear_size = DataCleanManagerUtils.getTotalCacheSize(getActivity());
                DataCleanManagerUtils.clearAllCache(getActivity());
                showToast(getActivity(),getString(R.string.clear_succ)+":"+clear_size);
                break;
            case R.id.my_tuichu_tv:
                //退出登录
                showExit();
                break;
            case R.id.my_yinsi_tv:
                start(my_yinsi_tv.getText().toString(),"https://static.example/html/privacy_policy/privacy_policy.html");
                break;
            case R.id.to_upgrage_tv:
                Intent intent =new Intent(getActivity(), VipUpgradeActivity.class);
                // Passes the score from the last user-info reply, or 0 if none has arrived yet.
                intent.putExtra("score",score);
                startActivity(intent);
                break;
        }
    }

    /**
     * Puts title and url into the intent under the keys title and url, then starts
     * CommonWebActivity.
     */
    private void start(String title,String url){
        Intent intent_web =new Intent(getActivity(), CommonWebActivity.class);
        intent_web.putExtra("title",title);
        intent_web.putExtra("url",url);
        startActivity(intent_web);
    }
    private void showExit(){
        exitDialog = new ExitDialog.Builder(getActivity())
                .setShowMessage(true)
                .setMessage(getString(R.string.tuichu))
                .setCancelable(false)
                .setDialogBtnClick(new ExitDialog.DialogBtnClick() {
                    @Override
                    public void btnSure() {
                        // Logging out overwrites the stored userInfo and token values with empty
                        // strings, finishes the host activity, then ends the whole process with
                        // System.exit(0).
                        SPUtils.setValueWhitKey(getActivity(),"userInfo", "");
                        SPUtils.setValueWhitKey(getActivity(),"token", "");
                        getActivity().finish();
                        System.exit(0);

                     }
                    @Override
                    public void btnCancel() {
                        cancelDialog();
                    }
                }).create();
        exitDialog.show();
    }
    private void cancelDialog() {
        // Does nothing when no dialog is held.
        if (exitDialog != null) {
            exitDialog.cancel();
            exitDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Income amounts are refetched on every resume, so coming back from an opened activity
        // refreshes them.
        getMyshouyi();
    }

    private void getUserInfo(){
        HttpData.getInstance().getUserInfo(new Observer<UserInfoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfoResult userInfoResult) {
                // Only a non-null reply with code 200 changes the page. onError and other codes
                // leave the views as they were.
                if(userInfoResult!=null && userInfoResult.getCode()==200){
                    String nick = userInfoResult.getData().getUser().getUsername();
                    // An empty username falls back to the phone number from the locally stored
                    // login info, passed through StringUtils.getPhone. If nothing is stored, the
                    // nickname keeps its current text.
                    if(!TextUtils.isEmpty(nick)){
                        mine_nickname.setText(nick);
                    }else{
                        UserInfoResult.UserInfoBean bean = LoginUtils.getUserInfo(getActivity());
                        if (bean != null)
                            mine_nickname.setText(StringUtils.getPhone(bean.getPhone()));
                    }

                    user_code= userInfoResult.getData().getUser().getCode();
                    // score must be set before getVipInfo below, because setvip compares it with
                    // the grade thresholds.
                    score = userInfoResult.getData().getUser().getScore();
                    tv_yaoqingma.setText(user_code);
                    // The default head image is shown when the avatar URL is null (fallback) or
                    // fails to load (error).
                    RequestOptions options = new RequestOptions()
                            .fallback(R.mipmap.ic_default_head)
                            .error(R.mipmap.ic_default_head);
                    Glide.with(getActivity()).load(userInfoResult.getData().getUser().getAvatar()).apply(options).into(use_head_iv);

                    // The grade request is chained after a successful user-info reply, so the
                    // grade list never runs ahead of score.
                    getVipInfo();
                }
            }
        });
    }


    private void getVipInfo(){
        HttpData.getInstance().getBecomeVip(new Observer<BecomeVipResult>() {

            @Override
            public void onNext(BecomeVipResult result) {
                // setvip runs only on code 200. A failed call keeps the previous level display.
                if(result!=null && result.getCode()==200) {
                    vipBeans = result.getData();
                    setvip();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void setvip(){
        // A missing or empty grade list leaves the level views untouched.
        if(vipBeans==null || vipBeans.getGrades()==null || vipBeans.getGrades().size()<=0){
            return;
        }
        //查出当前用户在哪个区间
        if(score>=vipBeans.getGrades().get(vipBeans.getGrades().size()-1).getScore()){//如果当前分数大于等于最后一个
            // Math.max keeps the index at 0 when the list has one grade, so both labels then show
            // that grade's title.
            cur_level_tv.setText(vipBeans.getGrades().get(Math.max(vipBeans.getGrades().size()-2, 0)).getTitle());
            next_level_tv.setText(vipBeans.getGrades().get(vipBeans.getGrades().size()-1).getTitle());
            vip_progress.setProgress(100);
        }else{

            for(int index=0;index<vipBeans.getGrades().size();index++){
                // A score of 0 picks grade 0 at once, without comparing any threshold.
                if(score==0){
                    curr_vip_index =index;
                    break;
                }else{
                    if(index<vipBeans.getGrades().size()-1){//不包含最后一个
                        // A score below the current threshold picks this grade, so with thresholds
                        // 10, 100, 500 and score 5 the index is 0.
                        if(score<vipBeans.getGrades().get(index).getScore()){
                            curr_vip_index =index;
                            break;
                        }else if(score>=vipBeans.getGrades().get(index).getScore() && score<vipBeans.getGrades().get(index+1).getScore()){
                            curr_vip_index =index;
                            break;
                        }
                    }
                }
            }
            if(curr_vip_index >=vipBeans.getGrades().size()-1){
            }else{
                // The labels show the chosen grade and the one after it. This is why this branch
                // needs the index to be below the last position.
                cur_level_tv.setText(vipBeans.getGrades().get(curr_vip_index).getTitle());
                next_level_tv.setText(vipBeans.getGrades().get(curr_vip_index +1).getTitle());

                //如果分母为0，直接设置为0
                if(vipBeans.getGrades().get(curr_vip_index +1).getScore()==0){
                    vip_progress.setProgress(0);
                }else {
                    //VIP进度
                    int progress = score * 100 / vipBeans.getGrades().get(curr_vip_index +1).getScore();
                    vip_progress.setProgress(progress);
                }
            }

        }

    }

    private void getMyshouyi(){
        HttpData.getInstance().getIncomes(new Observer<MyIncomesResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyIncomesResult myIncomesResult) {
                // Only code 200 replies reach setShouyiData. Errors leave the amounts as shown.
                if(myIncomesResult!=null && myIncomesResult.getCode()==200){
                    setShouyiData(myIncomesResult.getData());
                }
            }
        });
    }

    private void setShouyiData(MyIncomesResult.MyIncomesBean shouyiBean){
        // A null data object leaves all five amounts unchanged.
        if(shouyiBean==null) return;
        //总余额、今日收益、昨日收益、本月收益、累计收益
        my_balance_tv.setText(StringUtils.getString(shouyiBean.getBalance()));
        my_today_income.setText(StringUtils.getString(shouyiBean.getDay_income()));
        my_yesday_income.setText(StringUtils.getString(shouyiBean.getYesterday_income()));
        my_month_income.setText(StringUtils.getString(shouyiBean.getCurrent_month_income()));
        my_leiji_income.setText(StringUtils.getString(shouyiBean.getTotal_income()));

    }

}
