/*
 * Shows the user's invite record: the count of invited users, their total earnings and a list of
 * accepted invitees, plus a button that opens the invite card screen. setListener sets the labels
 * and calls loadData. loadData attaches an adapter over yaoQingUsers and then calls getList. The
 * response appends rows to that same list and calls notifyDataSetChanged. Each row is a BaseBean,
 * either NORMAL wrapping one invitee or a single NONE placeholder with no data, which covers the
 * empty, failed and error-code cases.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.YaoqingListAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.YaoQingResult;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 邀请记录
 */
public class YaoQingListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.yaoqin_recycler)
    RecyclerView yaoqin_recycler;

    @BindView(R.id.yaoqing_user_total)
    TextView yaoqing_user_total;
    @BindView(R.id.yaoqing_shouyi_total)
    TextView yaoqing_shouyi_total;
    @BindView(R.id.btn_goto_yaoqing)
    Button btn_goto_yaoqing;
    @BindView(R.id.yaoqing_leiji_tv)
    TextView yaoqing_leiji_tv;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yaoqin_record);
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_color);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.yaoqing_jilu));
        btn_goto_yaoqing.setOnClickListener(this);
        // The total label is the my_total_e string with the value of StringUtils.getMoneyName put
        // in.
        yaoqing_leiji_tv.setText(String.format(getString(R.string.my_total_e), StringUtils.getMoneyName(this)));
        loadData();
    }

    /**
     * Created in loadData before getList runs, so the response callbacks can always notify it.
     */
    YaoqingListAdapter listAdapter;

    private void loadData() {
        yaoqin_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // The adapter is given yaoQingUsers itself; getList adds rows to this same list and then
        // calls notifyDataSetChanged.
        listAdapter = new YaoqingListAdapter(this, yaoQingUsers);
        yaoqin_recycler.setAdapter(listAdapter);
        getList();
    }

    /**
     * Initialised when the activity object is created, so the list exists before loadData hands it
     * to the adapter.
     */
    private List<BaseBean> yaoQingUsers = new ArrayList<BaseBean>();

    private void getList() {
        // The progress dialog is dismissed at the start of both onError and onNext.
        showProgress();
        HttpData.getInstance().getYaoQingList(new Observer<YaoQingResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                // A failed request still shows one NONE placeholder row, so the list area is not
                // left blank.
                yaoQingUsers.add(new BaseBean(BaseBean.NONE,null));
                listAdapter.notifyDataSetChanged();
                showToast(getString(R.string.load_fail));
            }

            @Override
            public void onNext(YaoQingResult result) {
                cancelProgress();
                if (result != null) {
                    if (result.code == 200) {
                        // Earnings go through StringUtils.getString, while the invite count is
                        // turned into text by string concatenation, so 5 becomes "5".
                        yaoqing_shouyi_total.setText(StringUtils.getString(result.getData().getInvitee_earnings_total()));
                        yaoqing_user_total.setText(result.getData().getInvite_total()+"");
                        // A non-empty accepts list adds one NORMAL row per invitee in server
                        // order; an empty list adds a single NONE row.
                        if(result.getData().getAccepts().size()>0){
                            for (YaoQingResult.YaoQingUsers user : result.getData().getAccepts()) {
                                yaoQingUsers.add(new BaseBean(BaseBean.NORMAL,user));
                            }
                        }else {
                            yaoQingUsers.add(new BaseBean(BaseBean.NONE,null));
                        }
                    } else {
                        // For any code other than 200, a placeholder row is shown along with the
                        // server's message as a toast.
                        yaoQingUsers.add(new BaseBean(BaseBean.NONE,null));
                        showToast(result.message);
                    }
                } else {
                    yaoQingUsers.add(new BaseBean(BaseBean.NONE,null));
                    showToast(getString(R.string.load_fail));
                }
                // Runs after every branch of onNext, so the added rows, or the placeholder, are
                // always drawn.
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_goto_yaoqing:
                // Opens the invite card screen on top; this activity stays on the back stack, and
                // finish is not called.
                startActivity(new Intent(this, YaoQingActivity.class));
                break;
        }
    }
}
