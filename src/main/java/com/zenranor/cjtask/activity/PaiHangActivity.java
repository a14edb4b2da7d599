/*
 * Shows the ranking screen from layout activity_paihan under a transparent, unfilled status bar.
 * Its only behaviour is setting the title and closing the activity when the back icon is tapped.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;

/**
 * 排行榜页
 */
public class PaiHangActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_paihan);
        setStatusBarNoFillAndTransParent();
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
        // The activity itself is the click listener, so taps arrive in onClick below.
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.paihang));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void processLogic() {

    }
}
