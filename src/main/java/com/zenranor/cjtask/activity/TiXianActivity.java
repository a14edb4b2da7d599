/*
 * Lets the user withdraw money: it shows the balance passed in by the caller, loads the allowed
 * amounts from the server into a three-column grid, and sends the account, name, chosen amount and
 * payment channel when the button is tapped. State moves through fields that the callbacks share:
 * loadData fills amountBeans and onClick reads it, the grid's item clicks set pos, the two radio
 * buttons set tixian_type, and a successful request lowers total_balance. Both network calls show
 * a progress indicator and hide it in every error and result branch.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.TiXianPriceAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.TiXianCountResult;
import com.zenranor.cjtask.entity.TiXianResult;
import com.zenranor.cjtask.util.ItemClickListener;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 提现界面
 */
public class TiXianActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;// 返回
    @BindView(R.id.tv_title)
    TextView tv_title;// 标题
    @BindView(R.id.tixian_recycler)
    RecyclerView home_recycler;
    @BindView(R.id.rb_weixin)
    RadioButton rb_weixin;
    @BindView(R.id.rb_zhifubao)
    RadioButton rb_zhifubao;
    @BindView(R.id.et_tixian_zhanghao)
    AppCompatEditText et_tixian_zhanghao;
    @BindView(R.id.et_tixian_name)
    AppCompatEditText et_tixian_name;
    @BindView(R.id.btn_tixian)
    Button btn_tixian;
    @BindView(R.id.my_banlance)
    TextView my_banlance;
    /**
     * This list is shared with priceAdapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<TiXianCountResult.TiXianBean> amountBeans;
    TiXianPriceAdapter priceAdapter;

    @BindView(R.id.shouyi_yu_e)
    TextView shouyi_yu_e;

    /**
     * The balance handed over by the caller under the "total_balance" extra, lowered by each
     * successful withdrawal. It is null when the extra is absent.
     */
    String total_balance;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tixian);
        StatusBarUtil.setStatusBarMode(this, false, R.color.main_color_org);

        // Any Throwable from reading the extra is swallowed, so the field keeps its default and
        // the screen still opens.
        try {
            total_balance = getIntent().getStringExtra("total_balance");
        } catch (Throwable throwable) {
        }

    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {

        // The label text is a format string from resources, filled with the value
        // StringUtils.getMoneyName returns for this context.
        shouyi_yu_e.setText(String.format(getString(R.string.shouyi_yu_e), StringUtils.getMoneyName(this)));

        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.tixian));
        btn_tixian.setOnClickListener(this);
        // Shows the balance as received; it is only rewritten after a successful withdrawal.
        my_banlance.setText(StringUtils.getString(total_balance));

        // The list starts empty, so until loadData succeeds any tap on the withdraw button stops
        // at the pos check in onClick.
        amountBeans = new ArrayList<>();
        home_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        priceAdapter = new TiXianPriceAdapter(this, amountBeans);
        home_recycler.setAdapter(priceAdapter);

        rb_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("test", "onPageSelected.position。"+"isChecked="+isChecked);
                // Setting a button to the state it already has does not call its listener again,
                // so this line cannot recurse.
                rb_weixin.setChecked(isChecked);
                // Unchecking the other button fires that button's listener first, so the
                // tixian_type line below runs last and decides the value: when WeChat is checked,
                // the Alipay listener sets 1 on its way out, then this one sets 0.
                rb_zhifubao.setChecked(!isChecked);
                et_tixian_zhanghao.setHint(isChecked?getString(R.string.weixin_tv):getString(R.string.zfb_tv));
                tixian_type = 0;
            }
        });

        rb_zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("test", "onPageSelected.position。"+"isChecked11="+isChecked);
                rb_zhifubao.setChecked(isChecked);
                // This is the same pattern mirrored: checking Alipay unchecks WeChat, whose
                // listener sets tixian_type to 0, and then this listener's last line sets it to 1.
                rb_weixin.setChecked(!isChecked);
                et_tixian_zhanghao.setHint(isChecked?getString(R.string.zfb_tv):getString(R.string.weixin_tv));
                tixian_type = 1;
            }
        });

        priceAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                // The adapter hands back a boxed index, which is stored until the withdraw button
                // reads it against amountBeans.
                pos = (Integer) object;
            }
        });

        // This runs after the adapter and listeners are in place, so the reply lands in a list the
        // grid already displays.
        loadData();
    }

    private void loadData(){
        showProgress();
        HttpData.getInstance().getTiXianCounts(new Observer<TiXianCountResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.load_fail));
            }

            @Override
            public void onNext(TiXianCountResult tiXianCountResult) {
                cancelProgress();
                if (tiXianCountResult != null) {
                    // Only code 200 counts as success; any other code shows the server's message
                    // and keeps the previous options.
                    if (tiXianCountResult.getCode() == 200) {
                        // Clearing first means a second load replaces the options rather than
                        // appending to them; pos is not reset, so it still points at the same
                        // index in the new list.
                        amountBeans.clear();
                        amountBeans.addAll(tiXianCountResult.getData().getAmount_options());
                        priceAdapter.notifyDataSetChanged();
                    } else {
                        showToast(tiXianCountResult.getMessage());
                    }
                }else {
                    showToast(getString(R.string.load_fail));
                }
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected Context getActivityContext() {
        return null;
    }


    /**
     * Holds the amount string of the last request, copied from the chosen option just before
     * startTixian; it starts at "0".
     */
    private String mPrice = "0";
    /**
     * Index into amountBeans of the chosen amount. It stays 0 until the user taps an item.
     */
    private int pos=0;
    private int tixian_type = 0;//0：微信；1：支付宝

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_tixian:
                String zhanghao = ""+et_tixian_zhanghao.getText();
                String xingming = ""+et_tixian_name.getText();
                // The name is checked before the account, so when both fields are empty only the
                // name prompt appears.
                if(TextUtils.isEmpty(xingming)){
                    showToast(getString(R.string.tixian_name));
                    return;
                }
                if(TextUtils.isEmpty(zhanghao)){
                    showToast(getString(R.string.tixian_count));
                    return;
                }
                // Before the options load, or when the load failed, there is no amount to send.
                if (pos >= amountBeans.size()) {
                    showToast(getString(R.string.load_fail));
                    return;
                }
                // With pos 1 the second option's amount string is sent as is, and this same string
                // is what the balance subtraction later parses.
                mPrice = amountBeans.get(pos).getAmount();
                // tixian_type 0 is sent as "wechat" and 1 as "alipay".
                startTixian(zhanghao,xingming,mPrice+"",tixian_type == 0 ? "wechat" : "alipay");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the withdrawal request. On success it lowers total_balance and shows it; any other
     * result only shows a toast.
     */
    private void startTixian(final String zhanghao, final String xingming, final String price, final String payType){
        showProgress();
        HttpData.getInstance().startTiXian(new Observer<TiXianResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.tixian_fail));
            }

            @Override
            public void onNext(TiXianResult tiXianResult) {
                cancelProgress();
                if (tiXianResult != null) {
                    if (tiXianResult.getCode() == 200) {
                        showToast(getString(R.string.tixian_succ));
                        // The new balance is computed on the client from the two strings: a
                        // balance of "10" minus a price of "3" gives 7.0, which is stored and
                        // shown as "7.0" because Double's string form keeps the ".0".
                        double shengyu = Double.parseDouble(total_balance) -  Double.parseDouble(price);
                        total_balance = ""+shengyu;
                        my_banlance.setText(StringUtils.getString(total_balance));
                    } else {
                        showToast(tiXianResult.getMessage());
                    }
                }else {
                    showToast(getString(R.string.tixian_fail));
                }
            }
        }, zhanghao,xingming,price,payType);
    }

}
