/*
 * Drives TaskCpaDetailActivity under Robolectric against the local ApiServer, whose in-memory
 * state each test edits before opening the screen. open() builds the activity for a task id, waits
 * for its task bean to load and then keeps the main and give-up buttons. The tests check head
 * texts, button labels and visibility for each user task status, the countdown, the step image
 * viewer, claiming, proof image upload, submit validation and giving up. seeded() rewrites the
 * first user task in the server state, so it has to run before open() for the screen to pick it
 * up.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TaskCpaDetailTest {

    /** The gallery's media store: every image Uri answers the file in {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; every query made
         * after that answers this one path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri, projection, selection and order are all ignored, so the cursor has one DATA
            // column and one row holding the temp file path, whatever the activity asks for.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports a PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only reads reach this provider here, so insert gives no Uri and delete and update
            // report zero rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Replaced by each open(), so after a second open() the fields point at the new activity and
     * the earlier one is left as it was.
     */
    TaskCpaDetailActivity a;
    /**
     * btn_lingqu is the main action (start, submit or a status label) and btn_fangqi is give up;
     * both are looked up again on each open().
     */
    Button main, giveUp;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from a logged-in session.
        TestSupport.login();
    }

    private void open(int taskId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskCpaDetailActivity.class).putExtra("task_cpa_id", taskId);
        a = Robolectric.buildActivity(TaskCpaDetailActivity.class, i).setup().get();
        // Without this wait the asserts would read the views before the task has arrived from the
        // server.
        waitFor(() -> a.taskCpaBean != null);
        main = a.findViewById(R.id.btn_lingqu);
        giveUp = a.findViewById(R.id.btn_fangqi);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt(pos) counts laid-out children, not adapter positions, so this only works while
     * rows 0 to pos are on screen and in order.
     */
    private View row(int list, int pos, int id) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(pos).findViewById(id);
    }

    /** The seeded user task of user 1 (task 102 unless changed) set to a status, started now. */
    private static ApiServer.UserTask seeded(int status) {
        // Index 0 holds the seeded task; a claim appends a new one after it at index 1.
        ApiServer.UserTask ut = ApiServer.state().user_tasks.get(0);
        ut.status = status;
        // Starting the task now gives the countdown its full time limit, which the status-1 case
        // below relies on.
        ut.created_st = Instant.now().getEpochSecond();
        return ut;
    }

    private void click(Button b) {
        // Taking the count before the click means the wait ends only on a toast newer than any
        // earlier one; claim, submit and give up each end with a toast once the server answers.
        int shown = ShadowToast.shownToastCount();
        b.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
    }

    @Test
    public void detailFollowsTaskAndStatus() {
        open(101);
        assertEquals("注册省钱购", text(R.id.task_head_title));
        assertEquals("20", text(R.id.task_head_last));
        assertEquals("已有36人完成", text(R.id.task_head_finish));
        assertEquals("任务类型：注册", text(R.id.task_type_tv));
        assertEquals("任务时限：00:30:00", text(R.id.task_time_tv));
        assertEquals("用手机号注册并截图", ((TextView) row(R.id.task_recycler, 1, R.id.detail_item_desc)).getText().toString());
        assertEquals("注册的手机号", ((TextView) row(R.id.commit_recycler, 0, R.id.tijiao_item_title)).getText().toString());
        // Task 101 has no user task yet, so the button offers 开始任务 and give up is hidden.
        assertEquals("开始任务", main.getText().toString());
        assertEquals(View.GONE, giveUp.getVisibility());

        open(102);
        // Task 102 with its seeded user task left unchanged shows 已完成 and cannot be pressed.
        assertEquals("已完成", main.getText().toString());
        assertFalse(main.isClickable());
        // Stock of the second task is set to zero before the loop, so the labels below are checked
        // with nothing left to claim.
        ApiServer.state().tasks.get(1).getAsJsonObject().addProperty("surplus_stock", 0);
        // Indexed by status, so slots 0 to 2 are empty fillers; 3 is given up, 4 timed out, 5
        // under review and 6 rejected.
        String[] shown = {"", "", "", "已放弃", "已超时", "审核中", "审核未通过"};
        for (int status = 3; status <= 6; status++) {
            seeded(status);
            open(102);
            assertEquals(shown[status], main.getText().toString());
            assertFalse(main.isClickable());
            // Give up shows for statuses 4, 5 and 6 but is hidden for 3, the task already given
            // up.
            assertEquals(status != 3, giveUp.getVisibility() == View.VISIBLE);
        }

        // 进行中：倒计时结束后按钮变为已超时
        seeded(1);
        open(102);
        assertEquals("提交任务", main.getText().toString());
        assertEquals(View.VISIBLE, giveUp.getVisibility());
        // idleFor advances the main looper's clock and runs the countdown's posted ticks; after 60
        // s the remaining time starts with 00:5, so under an hour is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(text(R.id.task_time2_tv), text(R.id.task_time2_tv).startsWith("剩余时间：00:5"));
        // Another hour runs past the limit, so the label reads 已超时 and the main button switches to
        // the same timed-out state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3600));
        assertEquals("剩余时间：已超时", text(R.id.task_time2_tv));
        assertEquals("已超时", main.getText().toString());
        assertFalse(main.isClickable());
    }

    @Test
    public void stepImageOpensViewer() {
        open(101);
        // Row 1 of the step list has a grid holding the sample image; clicking it starts the
        // viewer.
        row(R.id.task_recycler, 1, R.id.buzou_gridview).findViewById(R.id.image_shili).performClick();
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(DragPhotoActivity.class.getName(), shown.getComponent().getClassName());
        // The single step image is passed as a one-entry list of absolute URLs.
        assertEquals(Arrays.asList("http://127.0.0.1:18080/files/step2.png"), shown.getStringArrayListExtra("url"));
        // The captured intent is fed to DragPhotoActivity to check the viewer builds one page and
        // starts on it.
        DragPhotoActivity viewer = Robolectric.buildActivity(DragPhotoActivity.class, shown).setup().get();
        ViewPager pager = viewer.findViewById(R.id.photo_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void claimMakesTaskMine() {
        open(101);
        click(main);
        assertEquals("领取任务成功", ShadowToast.getTextOfLatestToast());
        // The toast can come before the status change is applied, so the status gets its own wait.
        waitFor(() -> a.task_status == 1);
        ApiServer.UserTask ut = ApiServer.state().user_tasks.get(1);
        assertEquals(101, ut.task_id);
        assertEquals(1, ut.status);
        assertEquals("提交任务", main.getText().toString());
        assertEquals(View.VISIBLE, giveUp.getVisibility());
        // The head count drops from the 20 shown before claiming to 19.
        assertEquals("19", text(R.id.task_head_last));
    }

    @Test
    public void proofImageIsCompressedShownAndUploaded() throws Exception {
        // The seeded user task is moved to task 101 and set to in progress, so its commit rows
        // accept input.
        seeded(1).task_id = 101;
        open(101);
        // Row 1 of the commit list is the screenshot row; the first cell of its grid starts the
        // add flow.
        GridView grid = (GridView) row(R.id.commit_recycler, 1, R.id.add_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity shadow = shadowOf(a);
        // Robolectric records the permission request but does not answer it, so the test grants
        // the permissions on the app shadow and calls the callback itself.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The chooser dialog's gallery entry starts an ACTION_PICK for result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // 相册应用：返回所选图片的 content Uri
        File picked = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 1600x1200 image; the uploaded file checked below is 960x720, the same 4:3 shape
            // scaled by 0.6.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picked.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Row 1's desc is set to the server path once the upload finishes; idle() then runs the UI
        // updates still queued on the main looper.
        waitFor(() -> a.commitAdapter.getTaskBeanList().get(1).getDesc() != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // Two cells after one upload.
        assertEquals(2, ((GridView) row(R.id.commit_recycler, 1, R.id.add_gridview)).getAdapter().getCount());
        String path = a.commitAdapter.getTaskBeanList().get(1).getDesc();
        assertTrue(path, path.startsWith("/uploads/city58task/"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // The server keeps uploads under the target directory at the returned path;
        // inJustDecodeBounds reads only the size, not the pixels.
        try (FileInputStream in = new FileInputStream(new File("target", path))) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals(960, size.outWidth);
        assertEquals(720, size.outHeight);
    }

    @Test
    public void submitNamesTheFirstEmptyRow() {
        // Task 101's commit rows are a phone number field followed by the screenshot row.
        ApiServer.UserTask ut = seeded(1);
        ut.task_id = 101;
        open(101);
        // With both rows empty, the prompt names the first row's title, 注册的手机号.
        main.performClick();
        assertEquals("请填写注册的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) row(R.id.commit_recycler, 0, R.id.task_content_et)).setText("13900000009");
        main.performClick();
        // Once the number is filled in, the prompt moves on to the screenshot row.
        assertEquals("请上传注册成功截图", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Failed validation sends nothing: after idling, the status is still 1 and the button can
        // still be pressed.
        assertEquals(1, ut.status);
        assertTrue(main.isClickable());

        // 行被复用到另一行时，输入框显示那一行自己的内容，输入也只写进那一行
        RecyclerView list = a.findViewById(R.id.commit_recycler);
        RecyclerView.ViewHolder reused = list.getChildViewHolder(list.getChildAt(0));
        EditText field = reused.itemView.findViewById(R.id.task_content_et);
        // Binding row 0's holder to position 1 imitates recycling: the field must show row 1's
        // empty text, and typing "x" must leave row 0's stored number as it was.
        list.getAdapter().bindViewHolder(reused, 1);
        assertEquals("", field.getText().toString());
        field.setText("x");
        assertEquals("13900000009", a.commitAdapter.getTaskBeanList().get(0).getDesc());
    }

    @Test
    public void submitSendsAnswersForReview() {
        ApiServer.UserTask ut = seeded(1);
        open(102);
        ((EditText) row(R.id.commit_recycler, 0, R.id.task_content_et)).setText("13900000009");
        // Submit sends the rows in order; the server stores them as answers and moves the task to
        // status 5.
        click(main);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ut.status);
        assertEquals("13900000009", ut.answers.get(0).getAsJsonObject().get("desc").getAsString());
        assertEquals("审核中", main.getText().toString());
        assertFalse(main.isClickable());

        // 没有提交项的任务直接提交
        ApiServer.state().tasks.get(1).getAsJsonObject().add("commit_messages", new JsonArray());
        // Resets the same user task object held in ut, so status 5 below comes from the second
        // submission.
        seeded(1);
        open(102);
        click(main);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ut.status);
    }

    @Test
    public void giveUpCancelsAndReloads() {
        ApiServer.UserTask ut = seeded(1);
        open(102);
        click(giveUp);
        assertEquals("已放弃任务", ShadowToast.getTextOfLatestToast());
        // is_can_receive turning true marks the reload after giving up; the screen then looks like
        // an unclaimed task again.
        waitFor(() -> a.is_can_receive);
        assertEquals(3, ut.status);
        assertEquals("开始任务", main.getText().toString());
        assertEquals(View.GONE, giveUp.getVisibility());
    }
}
