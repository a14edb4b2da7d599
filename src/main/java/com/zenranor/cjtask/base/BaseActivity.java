package com.zenranor.cjtask.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs loadViewLayout, binds the @BindView fields, then
 * findViewById, setListener and processLogic, so setListener can use the bound views.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadViewLayout must set the content view, because the bind below looks views up in it.
        loadViewLayout();
        // 布局设置后立即绑定控件
        ButterKnife.bind(this);
        findViewById();
        setListener();
        processLogic();
    }

    /**
     * Sets the content view; may also set the status bar and read the intent extras.
     */
    protected abstract void loadViewLayout();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected Context getActivityContext() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows one loading dialog; a second call while it shows does nothing.
     */
    public void showProgress() {
        // A dialog shown on a finishing activity can fail for lack of a valid window.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Touches outside do not close the dialog. The back key still can.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe with no dialog shown and after finish().
     */
    public void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destroy so the dialog's window does not outlive the activity.
        cancelProgress();
        super.onDestroy();
    }

    /**
     * Lays the content under a transparent status bar.
     */
    protected void setStatusBarNoFillAndTransParent() {
        // The status bar colour only applies with this flag cleared and the flag below set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The content is laid out under the status bar. STABLE keeps the insets the same when the
        // bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param colorInt a resolved colour, not a resource id
     */
    protected void setStatusBarColor(int colorInt) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(colorInt);
    }
}
