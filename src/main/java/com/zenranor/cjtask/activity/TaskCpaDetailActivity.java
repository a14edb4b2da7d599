/*
 * Shows one CPA task and lets the user receive it, submit it or abandon it; the task is chosen by
 * an integer id read from the launching intent. loadCpaData fetches the task through HttpData,
 * then fills the header, the text rows, the step list and the commit list, and sets the buttons
 * last. Receiving and abandoning both reload through loadCpaData after the server accepts them.
 * Adding an image runs through several steps: a permission check, a bottom dialog, a gallery pick,
 * onActivityResult, compression on a worker thread, the handler on the UI thread, and finally the
 * upload. cur_commit_position names the target commit row through all of these steps. The fields
 * is_can_receive, task_status, task_id and user_time_limit are written by each successful load and
 * read by setBtn, onClick, tijiao and fangqi.
 */
package com.zenranor.cjtask.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.DetailsCommitAdapter;
import com.zenranor.cjtask.adapter.DetailsCpaAdapter;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.bitmap.CompressHelper;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.TaskCpaResult;
import com.zenranor.cjtask.entity.TaskLingQuResult;
import com.zenranor.cjtask.entity.UploadImageResult;
import com.zenranor.cjtask.util.CountTimer;
import com.zenranor.cjtask.util.DateUtils;
import com.zenranor.cjtask.util.PermissionUtils;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

//cpa任务
public class TaskCpaDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_lingqu)
    Button btn_lingqu;
    @BindView(R.id.btn_fangqi)
    Button btn_fangqi;
    @BindView(R.id.task_hean_iv)
    CircleImageView task_hean_iv;
    @BindView(R.id.task_head_title)
    TextView task_head_title;
    @BindView(R.id.task_head_desc)
    TextView task_head_desc;
    @BindView(R.id.task_head_price)
    TextView task_head_price;
    @BindView(R.id.task_head_last)
    TextView task_head_last;
    @BindView(R.id.task_head_finish)
    TextView task_head_finish;

    @BindView(R.id.task_type_tv)
    TextView task_type_tv;
    @BindView(R.id.task_time_tv)
    TextView task_time_tv;
    @BindView(R.id.task_time2_tv)
    TextView task_time2_tv;
    @BindView(R.id.task_fabu_tv)
    TextView task_fabu_tv;
    @BindView(R.id.task_daoqi_tv)
    TextView task_daoqi_tv;
    @BindView(R.id.task_recycler)
    RecyclerView task_recycler;
    @BindView(R.id.commit_recycler)
    RecyclerView commit_recycler;

    /**
     * Id of the task being shown, read from the "task_cpa_id" extra. It is sent as a decimal
     * string when fetching and receiving, and it stays 0 when the extra is missing.
     */
    int task_cpa_id;

    /**
     * Task from the last successful load. Every render method and checkCommit's caller dereference
     * it, so they may only run after loadCpaData's onNext has set it.
     */
    TaskCpaResult.TaskCpaBean taskCpaBean;

    /**
     * True when the server says the task may be received. While it is true, the main button always
     * calls lingqu and task_status is ignored.
     */
    boolean is_can_receive = false;

    /**
     * User-task status from the server; setBtn's case labels name the values 0 to 6. If a reload
     * returns no user task, the value from an earlier load is kept.
     */
    int task_status = 0;

    /**
     * Remaining time for the user's task, in seconds. startTime multiplies it by 1000 to get the
     * countdown length in milliseconds.
     */
    private long user_time_limit;

    List<TaskCpaResult.StepsBean> taskBeans;
    List<TaskCpaResult.CommitBean> taskCommitBeans;

    DetailsCpaAdapter tasksAdapter;
    DetailsCommitAdapter commitAdapter;

    /**
     * Countdown that setBtn creates only for status 1, so it may still be null; onDestroy and
     * fangqi check for null before cancelling it.
     */
    CountTimer countTimer;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_cpa_detail);
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_color);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the id stays 0, and a task with id 0 is what gets requested.
            task_cpa_id = intent.getIntExtra("task_cpa_id", 0);
        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.renwu_detail));
        btn_lingqu.setOnClickListener(this);
        btn_fangqi.setOnClickListener(this);

        // The first fetch starts here, after the click listeners are attached, so the buttons
        // already respond when setBtn reveals them.
        loadCpaData();

    }

    private void loadCpaData() {
        showProgress();
        // Fetches the task by id. onCompleted, onError and onNext each close the progress dialog.
        HttpData.getInstance().getTaskCpaById(new Observer<TaskCpaResult>() {
            @Override
            public void onCompleted() {
                cancelProgress();

            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "onError.e" + e.toString());
                cancelProgress();

                showToast(getString(R.string.load_fail));
            }

            @Override
            public void onNext(TaskCpaResult taskCpaResult) {
                cancelProgress();

                // Only a non-null result with code 200 is rendered. Any other response shows a
                // toast and leaves the earlier fields and views as they were.
                if (taskCpaResult != null && taskCpaResult.getCode() == 200) {

                    taskCpaBean = taskCpaResult.getData().getTask();
                    is_can_receive = taskCpaResult.getData().isIs_can_receive();
                    // When the response has no user task, the status, time limit and user-task id
                    // keep their earlier values, which for a first load are 0.
                    if (taskCpaResult.getData().getUser_task() != null) {
                        task_status = taskCpaResult.getData().getUser_task().getStatus();
                        user_time_limit = taskCpaResult.getData().getUser_task().getTime_limit();
                        task_id = taskCpaResult.getData().getUser_task().getId();
                    }

                    // setBtn runs last on purpose. For status 1 its countdown takes over
                    // task_time2_tv, and for statuses 2 to 6 it replaces the text that setTvData
                    // has just written there.
                    setHeadData();

                    setTvData();

                    loadData();
                    setCommitData();
                    setBtn();
                } else {
                    showToast(getString(R.string.load_fail));
                }
            }
        }, task_cpa_id + "");
    }

    private void setTvData() {
        // Each row is a label from the string resources followed by the value inside a grey font
        // tag; Html.fromHtml turns the markup into coloured text.
        task_type_tv.setText(Html.fromHtml(getString(R.string.task_type) +
                "<font color=\"#666666\">" + taskCpaBean.getType() + "</font>"));
        // Both time rows start from the task's full time limit. Only task_time2_tv is later
        // rewritten, by the countdown or by setBtn.
        task_time_tv.setText(Html.fromHtml(getString(R.string.task_time) +
                "<font color=\"#666666\">" + DateUtils.getStringTime(taskCpaBean.getTime_limit()) + "</font>"));
        task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                "<font color=\"#666666\">" + DateUtils.getStringTime(taskCpaBean.getTime_limit()) + "</font>"));
        task_fabu_tv.setText(Html.fromHtml(getString(R.string.task_fabu) +
                "<font color=\"#666666\">" + DateUtils.timestampToDate(taskCpaBean.getCreated_st()) + "</font>"));
        task_daoqi_tv.setText(Html.fromHtml(getString(R.string.task_daoqi) +
                "<font color=\"#666666\">" + DateUtils.timestampToDate(taskCpaBean.getEnd_st()) + "</font>"));
    }

    /**
     * 开始倒计时
     */
    private void startTime(long timelimit) {
        (countTimer = new CountTimer(timelimit * 1000, 1000) {
            // Called once per second with the milliseconds still left. For example, with timelimit
            // 90 the timer runs 90000 ms, and a tick with 45000 ms left shows
            // DateUtils.getStringTime(45) in red.
            @Override
            public void onTick(long millisUntilFinished) {
                task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                        "<font color=\"#FF4444\">" + DateUtils.getStringTime(millisUntilFinished / 1000) + "</font>"));
            }

            @Override
            public void onFinish() {
                // When time runs out, the row shows a red timeout mark and the main button stops
                // responding; it becomes clickable again only if a later reload runs setBtn.
                task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                        "<font color=\"#FF4444\">已超时</font>"));
                btn_lingqu.setClickable(false);
                btn_lingqu.setText(getString(R.string.task_timeout));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops ticks from writing into the views of a destroyed
        // activity.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    private void setHeadData() {
        // Glide loads the icon URL asynchronously into the round header image.
        Glide.with(this).load(taskCpaBean.getIcon())
                .into(task_hean_iv);
        task_head_title.setText(taskCpaBean.getTitle());
        task_head_desc.setText(taskCpaBean.getDescr());
        task_head_price.setText(StringUtils.getString(taskCpaBean.getReward_amount()));
        task_head_last.setText(taskCpaBean.getSurplus_stock() + "");
        // The finished count is passed as a string into the done_finish format resource; the
        // remaining stock above is shown as a plain number.
        task_head_finish.setText(String.format(getString(R.string.done_finish), taskCpaBean.getStat().getFinished_num() + ""));
    }

    private void setBtn() {
        // The button is made clickable again first, because an earlier render or the countdown's
        // onFinish may have disabled it; each branch below then decides for itself.
        btn_lingqu.setClickable(true);
        Log.d("test", "is_can_receive=" + is_can_receive + ",,task_status=" + task_status);
        // A receivable task shows only the main button, labelled as a start button, whatever
        // task_status holds.
        if (is_can_receive) {
            btn_fangqi.setVisibility(View.GONE);
            btn_lingqu.setVisibility(View.VISIBLE);

            btn_lingqu.setText(getString(R.string.task_start));
        } else {
            // A status outside 0 to 6 leaves the buttons and time row as they were.
            switch (task_status) {
                //未领取
                case 0:
                    // Status 0 keeps whatever text the main button already has.
                    btn_fangqi.setVisibility(View.GONE);
                    btn_lingqu.setVisibility(View.VISIBLE);
                    break;
                //待提交任务
                case 1:
                    // Status 1 is the only branch that keeps the main button clickable and labels
                    // it submit, which matches onClick, where only status 1 leads to tijiao.
                    btn_fangqi.setVisibility(View.VISIBLE);
                    btn_lingqu.setVisibility(View.VISIBLE);

                    btn_lingqu.setText(getString(R.string.task_tijiao));

                    task_time2_tv.setVisibility(View.VISIBLE);
                    // The countdown starts from the user task's remaining time limit.
                    startTime(user_time_limit);

                    break;
                //已完成
                case 2:
                    btn_fangqi.setVisibility(View.GONE);
                    btn_lingqu.setVisibility(View.VISIBLE);
                    // Statuses 2 to 6 disable the main button and show the state in red in place
                    // of the time. Statuses 4, 5 and 6 keep the abandon button visible, so fangqi
                    // can still be reached from them.
                    btn_lingqu.setClickable(false);
                    btn_lingqu.setText(getString(R.string.task_finish));
                    task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                            "<font color=\"#FF4444\">" + getString(R.string.task_finish) + "</font>"));
                    break;
                //已放弃
                case 3:
                    btn_fangqi.setVisibility(View.GONE);
                    btn_lingqu.setVisibility(View.VISIBLE);
                    btn_lingqu.setClickable(false);
                    btn_lingqu.setText(getString(R.string.task_fangqi));

                    task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                            "<font color=\"#FF4444\">" + getString(R.string.task_fangqi) + "</font>"));
                    break;
                //已超时
                case 4:
                    btn_fangqi.setVisibility(View.VISIBLE);
                    btn_lingqu.setVisibility(View.VISIBLE);
                    btn_lingqu.setClickable(false);

                    btn_lingqu.setText(getString(R.string.task_timeout));

                    task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                            "<font color=\"#FF4444\">" + getString(R.string.task_timeout) + "</font>"));
                    break;
                //审核中
                case 5:
                    btn_fangqi.setVisibility(View.VISIBLE);
                    btn_lingqu.setVisibility(View.VISIBLE);
                    btn_lingqu.setClickable(false);
                    btn_lingqu.setText(getString(R.string.task_daishenhe));

                    task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                            "<font color=\"#FF4444\">" + getString(R.string.task_daishenhe) + "</font>"));
                    break;
                //审核失败
                case 6:
                    btn_fangqi.setVisibility(View.VISIBLE);
                    btn_lingqu.setVisibility(View.VISIBLE);
                    btn_lingqu.setClickable(false);
                    btn_lingqu.setText(getString(R.string.task_shenhe_fail));

                    task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                            "<font color=\"#FF4444\">" + getString(R.string.task_shenhe_fail) + "</font>"));

                    break;
            }
        }
    }

    private void loadData() {
        // Each load creates a new layout manager and adapter, which replace the ones from any
        // earlier load.
        taskBeans = taskCpaBean.getCpa_steps();
        task_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tasksAdapter = new DetailsCpaAdapter(this, taskBeans);
        task_recycler.setAdapter(tasksAdapter);


    }

    private void setCommitData() {
        // datas gets one empty image list per commit message, in the same order as
        // taskCommitBeans, so one index selects both a commit row and its images. For example,
        // three messages give three empty lists, and an image picked for row 1 goes into
        // datas.get(1).
        datas = new ArrayList<>();
        if (taskCpaBean.getCommit_messages() != null && taskCpaBean.getCommit_messages().size() > 0) {
            for (int i = 0; i < taskCpaBean.getCommit_messages().size(); i++) {
                ArrayList<Map<String, Object>> array_element = new ArrayList<>();
                datas.add(array_element);
            }
            taskCommitBeans = taskCpaBean.getCommit_messages();
            commit_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            commitAdapter = new DetailsCommitAdapter(this, taskCommitBeans, datas);
            commit_recycler.setAdapter(commitAdapter);
        }

        // With no commit messages and no adapter from an earlier load, there is nothing to attach
        // a listener to.
        if (commitAdapter == null) {
            return;
        }

        // Tapping an image cell records the row index and starts the image choice. The other two
        // callbacks only store flags in task_tv_exist and task_img_exit.
        commitAdapter.setImageGridClick(new DetailsCommitAdapter.CommitInfoListener() {
            @Override
            public void onItemClick(int cur_Position) {
                //从相册选择图片
                cur_commit_position = cur_Position;
                choose();
            }

            @Override
            public void setTVExist(boolean exist, String desc, int id) {
                task_tv_exist = exist;
            }

            @Override
            public void setImgExist(boolean exist, int id) {

                task_img_exit = exist;
            }
        });
    }


    /**
     * For each commit row, a list of maps that each hold a picked File under the key "path". It is
     * passed to DetailsCommitAdapter's constructor, and photoPath appends to it.
     */
    private List<List<Map<String, Object>>> datas;

    /**
     * Request codes for startActivityForResult; only the gallery code is sent and handled in this
     * class.
     */
    private final int PHOTO_REQUEST_CAREMA = 1; // 拍照
    private final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择

    private void choose() {
        // From API 23 on, storage permissions are granted at run time. If
        // checkAndRequestPermission returns true the dialog opens at once; otherwise
        // onRequestPermissionsResult receives the answer and opens it when every permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionUtils.checkAndRequestPermission(this, permissions)) {
                showdialog();
            }
        } else {
            //构造弹出框(从相册中选择)
            showdialog();
        }
    }

    private Dialog dialog;

    /**
     * 自定义一个底部弹出框
     */
    public void showdialog() {
        LayoutInflater inflater = LayoutInflater.from(this);//获取布局加载器
        // The bottom sheet has a gallery entry and a cancel entry. The dialog field holds the
        // latest dialog so that both click handlers can dismiss it.
        View v = inflater.inflate(R.layout.bottom_dia, null);//获取布局文件
        //获取布局中的控件 对控件注册监听事件
        TextView tv_gallery = v.findViewById(R.id.tv_gallery);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.test_dialog);//设置Style
        dialog.setContentView(v);//把布局文件设置给dialog
        dialog.getWindow().setGravity(Gravity.BOTTOM);//让Dialog从Window底部弹出
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Setting the width to the display's width makes the bottom sheet span the whole screen.
        p.width = (d.getWidth());    //宽度设置为屏幕的宽度
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the picker opens, so it is gone when the user
                // comes back.
                dialog.dismiss();
                gallery();
            }
        });
    }

    /**
     * 从相册中拿到要上传的图片
     */
    public void gallery() {
        // Asks for an image from external media; the chosen item's Uri comes back in
        // onActivityResult under PHOTO_REQUEST_GALLERY.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, PHOTO_REQUEST_GALLERY);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_lingqu:
                Log.d("test", "onClick.btn_lingqu.is_can_receive=" + is_can_receive + ",,task_status=" + task_status);
                // A receivable task is received. Otherwise only status 1 submits, and taps in any
                // other status do nothing here; setBtn has also made the button unclickable in
                // statuses 2 to 6.
                if (is_can_receive) {

                    lingqu();

                } else {
                    switch (task_status) {

                        //待提交任务
                        case 1:
                            tijiao();
                            break;
                    }
                }
                break;
            case R.id.btn_fangqi:
                // Abandoning sends task_id, the user-task id from the last load that included a
                // user task.
                fangqi();
                break;
        }
    }


    private void uploadImg(File img_file) {
        showProgress();
        // Uploads the compressed file with a fixed tag string. onCompleted is empty, so the
        // progress dialog is closed in onNext and onError.
        HttpData.getInstance().uploadTaskCImage(new Observer<UploadImageResult>() {
            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.upload_fail));
            }

            @Override
            public void onNext(UploadImageResult response) {
                cancelProgress();
                if (response != null) {
                    if (response.getCode() == 200) {
                        //上传成功
                        commitAdapter.refashImageData(cur_commit_position);
                        commitAdapter.setDescOrPath(cur_commit_position, response.getData().getPath());
                        showToast(getString(R.string.upload_suc));
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast(getString(R.string.upload_fail));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, "city58task", img_file);
    }

    /**
     * Flags set by the adapter's callbacks in setCommitData.
     */
    private boolean task_tv_exist = false;
    private boolean task_img_exit = false;

    private void checkCommit() {

        // hasFinish is reset before each check so that a failure from an earlier submit attempt
        // does not carry over.
        hasFinish = true;
        // A task without commit messages has no adapter and nothing to check.
        if (commitAdapter == null) {
            return;
        }

        // Rows are checked in order, and the first row with an empty desc ends the loop with one
        // toast. Type 2 names the image title, while type 1 and any other type name the text
        // title. For example, rows [filled, empty image, empty text] give one toast with row 2's
        // image title and hasFinish false.
        for (TaskCpaResult.CommitBean commitBean : commitAdapter.getTaskBeanList()) {

            if (!TextUtils.isEmpty(commitBean.getDesc())) {

                continue;

            } else {

                if (commitBean.getType() == 1) {
                    showToast(String.format(getString(R.string.commit_txt), commitBean.getTitle()));
                } else if (commitBean.getType() == 2) {
                    showToast(String.format(getString(R.string.commit_img), commitBean.getImg_title()));
                } else {
                    showToast(String.format(getString(R.string.commit_txt), commitBean.getTitle()));
                }

                hasFinish = false;

                break;
            }

        }


    }

    /**
     * User-task id from the last load that included a user task, and 0 before that. It is sent by
     * both tijiao and fangqi.
     */
    private int task_id = 0;

    /**
     * Result of checkCommit: true when every commit row has a desc, or when there is no commit
     * adapter.
     */
    boolean hasFinish = true;

    /**
     * 提交
     */
    private void tijiao() {

        // checkCommit reports its result only through the hasFinish field, so it must run right
        // before the field is read.
        checkCommit();

        if (!hasFinish) {
            return;
        }

        showProgress();
        // Sends the user-task id together with the adapter's row list, whose descs hold the
        // entered text or the uploaded image paths. Without an adapter an empty list is sent.
        HttpData.getInstance().commitTaskCpa(new Observer<BaseResult>() {
            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.task_tijiao_fail));
            }

            @Override
            public void onNext(BaseResult response) {
                cancelProgress();
                if (response != null) {
                    if (response.getCode() == 200) {
                        showToast(getString(R.string.task_tijiao_succ));

                        // After a successful submit the screen switches to the under-review state
                        // without reloading. The countdown is stopped first so that its ticks do
                        // not overwrite that text.
                        countTimer.cancel();
                        task_time2_tv.setText(Html.fromHtml(getString(R.string.task_time1) +
                                "<font color=\"#FF4444\">" + getString(R.string.task_daishenhe) + "</font>"));
                        btn_lingqu.setText(getString(R.string.task_daishenhe));
                        btn_lingqu.setClickable(false);

                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast(getString(R.string.task_tijiao_fail));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, task_id + "", commitAdapter == null ? new ArrayList<>() : commitAdapter.getTaskBeanList());

    }

    /**
     * 领取任务
     */

    private void lingqu() {
        showProgress();
        // Receiving is keyed by task_cpa_id, the task id, not by the user-task id, because no user
        // task exists yet.
        HttpData.getInstance().receiveTaskCpa(new Observer<TaskLingQuResult>() {
            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.task_linqu_fail));
            }

            @Override
            public void onNext(TaskLingQuResult lingQuResult) {
                cancelProgress();
                if (lingQuResult != null) {
                    if (lingQuResult.getCode() == 200) {
                        showToast(getString(R.string.task_linqu_succ));

                        // Reloading brings in the new user task's status, id and time limit;
                        // setBtn then starts the countdown if the status is 1.
                        loadCpaData();
                    } else {
                        showToast(lingQuResult.message);
                    }
                } else {
                    showToast(getString(R.string.task_linqu_fail));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, task_cpa_id + "");

    }

    /**
     * 放弃任务
     */
    private void fangqi() {
        showProgress();
        // Abandoning is keyed by the user-task id, unlike receiving.
        HttpData.getInstance().cancelTaskCpa(new Observer<TaskLingQuResult>() {
            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.task_fangqi_fail));
            }

            @Override
            public void onNext(TaskLingQuResult lingQuResult) {
                cancelProgress();
                if (lingQuResult != null) {
                    if (lingQuResult.getCode() == 200) {
                        showToast(getString(R.string.task_fangqi_succ));
                        // The running countdown is stopped before the reload; otherwise it would
                        // keep writing into task_time2_tv whatever status comes back.
                        if (countTimer != null) {
                            countTimer.cancel();
                        }
                        loadCpaData();

                    } else {
                        showToast(lingQuResult.message);
                    }
                } else {
                    showToast(getString(R.string.task_fangqi_fail));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, task_id + "");

    }


    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, sends the user to the app's settings
        // page.
        if (requestCode == PermissionUtils.REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            //用户已授权
            showdialog();
        } else {
            //用户拒绝授权
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens the system details page for this package, where the user can grant the
            // permissions by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Returns false as soon as any entry is PERMISSION_DENIED. An empty array counts as all
     * granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that is cancelled or fails (any result other than RESULT_OK) does nothing.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        // 得到图片的全路径
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Turns the content Uri into a file path through the DATA column and reads
                        // only the first row; managedQuery ties the cursor to this activity's
                        // lifecycle.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor.getString(actual_image_column_index);
                        // The path goes to compression, which runs before anything is stored or
                        // uploaded.
                        uploadImage(img_path);
                    }
                    break;
            }
        }
    }

    private void uploadImage(final String path) {
        //压缩图片 最好是子线程做压缩，弄完之后回到foreground线程显示结果
        Thread thread = new Thread() {
            @Override
            public void run() {
                // These checks only write logs; compression runs whether or not the source file
                // exists.
                File file_before = new File(path);
                if (file_before.exists()) {
                    Log.d("images", "源文件存在" + path);
                } else {
                    Log.d("images", "源文件不存在" + path);
                }
                // Compression runs on this worker thread; its result goes back to the UI thread
                // through the handler, because views and the adapter are changed there.
                File file = CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(path));
                if (file.exists()) {
                    Log.d("images", "压缩后的文件存在" + file.getAbsolutePath() + "...name==" + file.getName());
                } else {
                    Log.d("images", "压缩后的不存在" + file.getAbsolutePath());
                }
                Message message = new Message();
                // This what value is the code that handleMessage checks before it treats obj as a
                // File.
                message.what = 0xaaaaaaaa;
                message.obj = file;
                handler.sendMessage(message);
            }
        };
        thread.start();
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs it, which
     * for this field is the activity's main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xaaaaaaaa) {
                // The file is first recorded in datas and then uploaded. Both steps use
                // cur_commit_position as it stands when the message is handled.
                photoPath((File) msg.obj);

                uploadImg((File) msg.obj);
            }
        }
    };

    /**
     * Index of the commit row whose image cell was tapped last. onItemClick sets it, and photoPath
     * and the upload's success path read it.
     */
    private int cur_commit_position = 0;

    public void photoPath(File file) {
        // Appends a map holding the file under "path" to the current row's list. setCommitData
        // must already have built datas with a list at this index.
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("path", file);
        datas.get(cur_commit_position).add(item);
    }
}
