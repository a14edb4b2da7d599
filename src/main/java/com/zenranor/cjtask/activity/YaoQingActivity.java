/*
 * Shows the logged-in user's invite card, with their name, avatar, invite code and a QR code of
 * the registration link, and lets them save a screenshot of it or share the link. setListener
 * first fills the name and avatar from locally stored login info. It then calls getUserInfo, whose
 * server response overwrites the name, sets user_code and draws the QR code. The save button goes
 * through a runtime storage permission check on API 23 and above; when a prompt is needed,
 * onRequestPermissionsResult finishes the save. The share button depends on user_code, which only
 * that server response sets.
 */
package com.zenranor.cjtask.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.PermissionUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.util.ZXingUtils;
import com.zenranor.cjtask.widget.CircleImageView;
import com.zenranor.cjtask.wxapi.WxLogin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import rx.Observer;

public class YaoQingActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the views with matching ids in activity_yaoqing.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mine_nickname)
    TextView mine_nickname;
    @BindView(R.id.tv_yqm)
    TextView tv_yqm;
    @BindView(R.id.iv_zxing)
    ImageView iv_zxing;
    @BindView(R.id.yao_head_iv)
    CircleImageView yao_head_iv;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_wx_share)
    Button btn_wx_share;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yaoqing);
        setStatusBarNoFillAndTransParent();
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
        // Besides wiring clicks, this sets the title and shows cached user data, so the card is
        // filled before the network request returns.
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.yaoqing_title));
        btn_save.setOnClickListener(this);
        btn_wx_share.setOnClickListener(this);

        UserInfoResult.UserInfoBean userInfo = LoginUtils.getUserInfo(this);
        if (userInfo != null) {
            String username = userInfo.getUsername();
            // An empty or null username falls back to the stored phone number as formatted by
            // StringUtils.getPhone.
            if (TextUtils.isEmpty(username)) {
                mine_nickname.setText(StringUtils.getPhone(userInfo.getPhone()));
            } else {
                mine_nickname.setText(username);
            }
            //  真是头像
            RequestOptions requestOptions = new RequestOptions()
                    .fallback(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head);
            // A null avatar URL triggers the fallback and a failed load triggers the error
            // drawable, so both cases show the default head image.
            Glide.with(this)
                    .load(userInfo.getAvatar())
                    .apply(requestOptions)
                    .into(yao_head_iv);

        }

        // The server copy replaces the locally cached name and supplies the invite code, which the
        // local info is not used for here.
        getUserInfo();
    }

    /**
     * Holds the invite code; it stays null until a response with code 200 arrives.
     */
    String user_code;

    private void getUserInfo() {
        // The progress dialog is dismissed in both onError and onNext, because onCompleted does
        // nothing.
        showProgress();
        HttpData.getInstance().getUserInfo(new Observer<UserInfoResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
            }

            @Override
            public void onNext(UserInfoResult result) {
                // Only a non-null result with code 200 updates the screen; any other code keeps
                // the cached values, but the progress dialog is still dismissed.
                if (result != null && result.getCode() == 200) {
                    String username = result.getData().getUser().getUsername();
                    // Uses the same fallback as setListener, taking the phone from locally stored
                    // login info rather than from this response.
                    if (TextUtils.isEmpty(username)) {
                        UserInfoResult.UserInfoBean userInfo = LoginUtils.getUserInfo(YaoQingActivity.this);
                        if (userInfo != null) {
                            mine_nickname.setText(StringUtils.getPhone(userInfo.getPhone()));
                        }
                    } else {
                        mine_nickname.setText(username);
                    }
                   // user_code is also read by the WeChat share button, which shares nothing
                   // until this response has set it.
                   user_code = result.getData().getUser().getCode();
                    tv_yqm.setText("邀请码："+user_code);

                    // The code fills the invite_code parameter of the same link template that the
                    // share button builds.
                    String inviteUrl = String.format("http://static.invite.example/h5/index.html#/app_register?expand_code=12345678&invite_code=%s", user_code);
                    // The link is encoded as a 600 by 600 pixel QR bitmap.
                    iv_zxing.setImageBitmap(ZXingUtils.createQRImage(inviteUrl, 600, 600));
                }
                cancelProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:

                // From API 23, storage writes need a runtime grant; if PermissionUtils reports
                // every permission granted, the save runs now, otherwise it waits for
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    boolean isAllGranted = PermissionUtils.checkAndRequestPermission(this, permission);
                    if (isAllGranted) {
                        saveInfo();
                    }
                } else {
                    // Below API 23 the permission is granted at install time, so the save runs
                    // directly.
                    saveInfo();
                }
                break;

            case R.id.btn_wx_share:
                // Until getUserInfo succeeds there is no code to put in the link, so a
                // load-failure toast is shown instead.
                if (TextUtils.isEmpty(user_code)) {
                    showToast(getString(R.string.load_fail));
                    break;
                }
                WxLogin.shareWx(getString(R.string.yaoqing_title),String.format("http://static.invite.example/h5/index.html#/app_register?expand_code=12345678&invite_code=%s",user_code));
                break;
        }
    }

    private void saveInfo() {
        // 截取当前窗口
        View dView = getWindow().getDecorView();
        // Captures the whole decor view, which is everything drawn in the window; createBitmap
        // makes its own bitmap, so turning the drawing cache off afterwards leaves bmp intact.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(dView.getDrawingCache());
        dView.setDrawingCacheEnabled(false);

        if (null != bmp) {
            // Names the file by milliseconds since boot in the external storage root, so a value
            // of 123456789 gives "<root>/123456789.png".
            String fname = Environment.getExternalStorageDirectory().getPath()
                    + File.separator  + SystemClock.elapsedRealtime() + ".png";
            File fd = new File(fname);
            try (FileOutputStream fOut = new FileOutputStream(fd)) {
                Log.d("test", "file.path=" + fd.getAbsolutePath());
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                showToast("保存成功");
            } catch (Exception e) {
                e.printStackTrace();
                showToast("保存失败.e:" + e.toString());
            }

            // 把文件插入到系统图库
            try {
                // Adds the written file to the media store as a gallery image titled with the
                // current elapsedRealtime value.
                MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), fd.getAbsolutePath(), SystemClock.elapsedRealtime() + "", null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 通知图库更新
            getApplication().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(fd)));

        } else {
            showToast("保存失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, sends the user to this app's system settings
        // page.
        if (requestCode == PermissionUtils.REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            // The user granted the storage permission at the prompt, so the save that was held
            // back in onClick runs now.
            saveInfo();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            // Opens this app's details page in system settings, found through a "package:" URI
            // built from the package name.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array, such as a cancelled request, counts as not granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
