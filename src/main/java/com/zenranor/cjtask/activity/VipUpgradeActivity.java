/*
 * Shows the signed-in user's grade progress. setListener fills the header from the locally stored
 * user info, attaches the grade list and starts loadData, which fetches the grade table from the
 * server. The score comes only from the launching intent's "score" extra, read in loadViewLayout,
 * and setvip compares it against the grade thresholds. Each response fills two things: the
 * adapter's list, which drops the first grade when there is more than one, and vipBeans, whose
 * full grade list setvip walks to pick the current and next grade, the progress bar and the points
 * still needed. The upgrade button posts a PageEvent for page 0 over EventBus and closes the
 * screen.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.VipUpgradeAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.event.PageEvent;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;
import com.zenranor.cjtask.widget.NounProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class VipUpgradeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_to_upgrade)
    Button btn_to_upgrade;

    @BindView(R.id.vip_recycler)
    RecyclerView vip_recycler;
    VipUpgradeAdapter adapter;
    /**
     * Backing list shared with the adapter; loadData refills it in place and then calls
     * notifyDataSetChanged, so it must stay the same instance.
     */
    List<BecomeVipResult.GradesBean> beans;
    @BindView(R.id.mine_nickname)
    TextView mine_nickname;
    @BindView(R.id.mine_iv)
    CircleImageView mine_iv;
    @BindView(R.id.cur_level_tv)
    TextView cur_level_tv;

    @BindView(R.id.level_tv1)
    TextView level_tv1;
    @BindView(R.id.level_tv2)
    TextView level_tv2;

    /**
     * Last successful server response; setvip reads its grade list, which keeps the first grade
     * that the adapter list drops.
     */
    BecomeVipResult.BecomeVipBean vipBeans;

    @BindView(R.id.vip_progress)
    NounProgressBar vip_progress;

    @BindView(R.id.head_level)
    TextView head_level;
    @BindView(R.id.level_score)
    TextView level_score;

    /**
     * Points from the intent, 0 when the extra is absent; compared against each grade's score
     * threshold.
     */
    int score = 0;
    /**
     * Keeps its previous value, 0 on first use, when the search loop in setvip finds no matching
     * range.
     */
    int curr_vip_index;//当前的等级索引

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_vip);
        setStatusBarNoFillAndTransParent();
        try {
            score = getIntent().getIntExtra("score", 0);
        } catch (Exception e) {

        }
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.vip_upgrade));

        // The username is preferred; with an empty username the phone number, formatted by
        // StringUtils.getPhone, is shown instead. Glide shows the default head image when the
        // avatar URL is null or fails to load.
        UserInfoResult.UserInfoBean userInfo = LoginUtils.getUserInfo(this);
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getUsername())) {
                UserInfoResult.UserInfoBean userInfo1 = LoginUtils.getUserInfo(this);
                if (userInfo1 != null) {
                    mine_nickname.setText(StringUtils.getPhone(userInfo1.getPhone()));
                }
            } else {
                mine_nickname.setText(userInfo.getUsername());
            }
            RequestOptions options = new RequestOptions()
                    .fallback(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head);
            Glide.with(this).load(userInfo.getAvatar()).apply(options).into(mine_iv);

        }

        btn_to_upgrade.setOnClickListener(this);

        setData();
    }


    /**
     * Attaches the empty list and a vertical layout before the request, so the RecyclerView
     * already has an adapter while the data loads.
     */
    private void setData() {

        beans = new ArrayList<>();
        adapter = new VipUpgradeAdapter(this, beans);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        vip_recycler.setLayoutManager(manager);
        vip_recycler.setAdapter(adapter);
        loadData();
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
            case R.id.btn_to_finish:
                startToPage(0);
                break;
            case R.id.btn_to_upgrade:
                startToPage(0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts the page index for a subscriber elsewhere to act on, then closes this screen.
     */
    private void startToPage(int index) {
        EventBus.getDefault().post(new PageEvent(index));
        finish();
    }

    private void loadData() {
        // Progress is shown here and cancelled in onError or at the end of onNext; onCompleted
        // does nothing.
        showProgress();
        HttpData.getInstance().getBecomeVip(new Observer<BecomeVipResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                Log.d("test", "onError.e=" + e.toString());
                showToast(getString(R.string.load_fail));

            }

            @Override
            public void onNext(BecomeVipResult becomeVipResult) {
                if (becomeVipResult != null) {
                    if (becomeVipResult.getCode() == 200) {
                        beans.clear();
                        // Grades are copied into the adapter's own list, so removing index 0 there
                        // leaves vipBeans' list whole. For example, grades [G0, G1, G2] show as
                        // [G1, G2] in the list while setvip still sees all three; a single grade
                        // is kept.
                        beans.addAll(becomeVipResult.getData().getGrades());
                        if (beans.size() > 1) {
                            beans.remove(0);
                        }
                        vipBeans = becomeVipResult.getData();
                        setvip();

                    } else {
                        showToast(becomeVipResult.getMessage());
                    }
                } else {
                    showToast(getString(R.string.load_fail));

                }
                cancelProgress();
                // Runs on every onNext, also after a non-200 code, so the list redraws with
                // whatever beans holds.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the level labels, progress bar and remaining-points text from vipBeans and score;
     * returns early when there are no grades.
     */
    private void setvip() {
        if (vipBeans == null || vipBeans.getGrades() == null || vipBeans.getGrades().size() <= 0) {
            return;
        }

        // At or above the last threshold the user is shown as top grade; with a single grade that
        // grade is also the one before it.
        if (score >= vipBeans.getGrades().get(vipBeans.getGrades().size() - 1).getScore()) {//当前最高
            level_tv1.setText(vipBeans.getGrades().get(Math.max(vipBeans.getGrades().size() - 2, 0)).getTitle());//当前级别
            level_tv2.setText(vipBeans.getGrades().get(vipBeans.getGrades().size() - 1).getTitle());//下一个级别
            cur_level_tv.setText(vipBeans.getGrades().get(vipBeans.getGrades().size() - 1).getTitle());//当前级别
            head_level.setText(vipBeans.getGrades().get(vipBeans.getGrades().size() - 1).getTitle());
            vip_progress.setProgress(100);
            level_score.setText(getString(R.string.level_score_max));

        } else {
            // Finds the first grade whose range holds the score: either the score is below grade
            // i's threshold, or it lies from grade i's threshold up to grade i+1's. A score of 0
            // picks index 0 straight away. The last grade is never tested here, since this branch
            // only runs below its threshold.
            for (int i = 0; i < vipBeans.getGrades().size(); i++) {
                if (score == 0) {
                    curr_vip_index = i;
                    break;
                }
                if (i < vipBeans.getGrades().size() - 1) {
                    if (score < vipBeans.getGrades().get(i).getScore()) {//小于第一个积分
                        curr_vip_index = i;
                        break;
                    } else if (score >= vipBeans.getGrades().get(i).getScore() && score < vipBeans.getGrades().get(i + 1).getScore()) {//当前在两个积分之间
                        curr_vip_index = i;
                        break;
                    }
                }
            }

            // The next lines read index + 1, which needs a grade after the current one; below a
            // single grade there is none.
            if (curr_vip_index < vipBeans.getGrades().size() - 1) {
                level_tv1.setText(vipBeans.getGrades().get(curr_vip_index).getTitle());//当前级别
                level_tv2.setText(vipBeans.getGrades().get(curr_vip_index + 1).getTitle());//下一个级别
                if (vipBeans.getGrades().get(curr_vip_index + 1).getScore() == 0) {
                    vip_progress.setProgress(0);
                } else {
                    // Percent of the next threshold reached, by integer division. With thresholds
                    // [100, 500, 1000] and score 300, index 0 is chosen, progress is 300*100/500 =
                    // 60, and the text shows 500-300 = 200 points still needed for the grade at
                    // index 1. The zero check above avoids dividing by zero.
                    int progress = score * 100 / vipBeans.getGrades().get(curr_vip_index + 1).getScore();
                    vip_progress.setProgress(progress);
                }
                cur_level_tv.setText(vipBeans.getGrades().get(curr_vip_index).getTitle());//当前级别
                head_level.setText(vipBeans.getGrades().get(curr_vip_index).getTitle());
                level_score.setText(String.format(getString(R.string.level_score), vipBeans.getGrades().get(curr_vip_index + 1).getTitle(), "" + (vipBeans.getGrades().get(curr_vip_index + 1).getScore() - score)));
            }
        }
    }

}
