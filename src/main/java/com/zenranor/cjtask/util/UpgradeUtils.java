/*
 * Checks the server for a newer app version, asks the user in a dialog, downloads the APK to
 * external storage behind a progress dialog and then hands it to the system installer. Control
 * runs getAppVersion → onNext → showUpgrageDialog → btnSure → downloadUpdateApk → onSuccess →
 * installAPK. The two dialogs live in static fields shared by all calls, and the cancel helpers
 * null them so later callbacks find nothing left to dismiss. The download dialog's builder is also
 * kept, because progress updates reach the bar and the message through it.
 */
package com.zenranor.cjtask.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.AppVersionResult;
import com.zenranor.cjtask.widget.DownLoadDialog;
import com.zenranor.cjtask.widget.UpgradeDialog;

import java.io.File;

import rx.Observer;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpgradeUtils {
    /**
     * Progress dialog currently on screen; cancelDownProgress nulls it, so the several download
     * callbacks that each call it dismiss it only once.
     */
    static DownLoadDialog dialog;
    static UpgradeDialog upgradeDialog;
    /**
     * Kept after create() because onLoading updates the progress bar and percentage text through
     * the builder, not through the dialog.
     */
    static DownLoadDialog.Builder downLoadDialog;

    /**
     * Asks for version info asynchronously; completion and errors are ignored, so a failed request
     * just shows nothing.
     */
    public static void getAppVersion(Activity context) {
        HttpData.getInstance().getAppVersion(new Observer<AppVersionResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AppVersionResult result) {
                // Compares only when the response code is 200 and both data and version exist;
                // e.g. installed 5 and remote 6 shows the dialog, while remote 5 does nothing.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    if (result.getData().getVersion() != null) {
                        if (getVersionCode(context) < result.getData().getVersion().getVersion_code()) {
                            showUpgrageDialog(context, result.getData().getVersion());
                        }
                    }
                }
            }

        });
    }

    /**
     * Returns 0 if the package lookup throws, so any positive remote version_code then counts as
     * newer.
     */
    private static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Throwable e) {
        }
        return versionCode;
    }

    /**
     * The dialog cannot be cancelled from outside its buttons, and the force-update flag is passed
     * straight through; confirming closes it first, then starts the download with the link and
     * version name.
     */
    public static void showUpgrageDialog(Activity context, AppVersionResult.VersionBean versionBean) {
        upgradeDialog = new UpgradeDialog.Builder(context).setShowMessage(true)
                .setMessage(versionBean.getDescr())
                .setCancelable(false)
                .setForceUpdate(versionBean.isIs_force_update())
                .setDialogBtnClick(new UpgradeDialog.DialogBtnClick() {
                    @Override
                    public void btnSure() {
                        cancelUpgradeDialog();
                        downloadUpdateApk(context, versionBean.getLink(), versionBean.getVersion_name());
                    }

                    @Override
                    public void btnCancel() {
                        cancelUpgradeDialog();
                    }
                }).create();
        upgradeDialog.show();
    }


    private static void cancelUpgradeDialog() {
        if (upgradeDialog != null) {
            upgradeDialog.cancel();
            upgradeDialog = null;
        }
    }


    /**
     * Stores the builder in downLoadDialog before creating the dialog so onLoading can reach its
     * progress bar.
     */
    private static void showDownDialog(Activity context) {
        downLoadDialog = new DownLoadDialog.Builder(context)
                .setCancelable(true);
        dialog = downLoadDialog.create();
        dialog.show();

    }

    private static void cancelDownProgress() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Runs only when external storage is mounted, otherwise nothing happens; the file goes to
     * <storage>/cjdownload/<elapsedRealtime>_<versionName>.apk, e.g. 123456_2.1.apk, so repeated
     * attempts get distinct names.
     */
    private static void downloadUpdateApk(Activity context, String mDownloadUrl, String versionName) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            showDownDialog(context);
            String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cjdownload" +
                    File.separator + SystemClock.elapsedRealtime() + "_" + versionName + ".apk";
            File filedir = new File(apkPath).getParentFile();
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            RequestParams params = new RequestParams(mDownloadUrl);
            params.setSaveFilePath(apkPath);
            // Auto-rename lets the library choose the saved name, which is why onSuccess installs
            // the File it receives rather than apkPath.
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    Log.i("test", "下载成功");
                    // onFinished also calls cancelDownProgress after this; the null check there
                    // makes the second call harmless.
                    cancelDownProgress();
                    installAPK(context, result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("test", "下载失败.ex=" + ex.toString());
                    cancelDownProgress();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.i("test", "取消下载");
                    cancelDownProgress();
                }

                @Override
                public void onFinished() {
                    Log.i("test", "结束下载");
                    cancelDownProgress();
                }

                @Override
                public void onWaiting() {
                    Log.i("test", "等待下载");
                }

                @Override
                public void onStarted() {
                    Log.i("test", "开始下载");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    Log.i("test", "正在下载中......");
                    ProgressBar pro = downLoadDialog.getProgressBar();
                    pro.setMax((int) total);
                    downLoadDialog.getProgressBar().setProgress((int) current);
                    // Percentage from byte counts, e.g. 512 of 2048 bytes gives 25, shown as
                    // "25%".
                    int progress = (int) (current * 100 / total);
                    downLoadDialog.setMessage(progress + "%");
                }
            });
        }
    }

    /**
     * 安装apk
     */
    protected static void installAPK(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a content URI from FileProvider with a read grant is used; older
        // versions get a plain file URI and start the installer in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(context,
                    "com.zenranor.cjtask.fileProvider", apkFile);//与manifest中provider所配置一致
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


}
