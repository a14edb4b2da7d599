/*
 * Robolectric tests of the invite screens: the reward summary on tab 1 of MainActivity, the
 * invite-record screen opened from it, and the invite screen with its code, QR image, poster save
 * and WeChat share. texts() joins the texts of the given views, each followed by '|', and waitFor
 * comes before reads of data that must load first. The WeChat shadow lets the OpenSDK's signature
 * check pass. Robolectric shadows that class only because its package is listed as instrumented in
 * @Config.
 */
package com.zenranor.cjtask.fragment;

import static com.zenranor.cjtask.TestSupport.texts;
import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.activity.MainActivity;
import com.zenranor.cjtask.activity.YaoQingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import cjserver.ApiServer;

/** The 收徒 tab, 邀请记录 and 邀请. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShouTuFragmentTest.WeChat.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
public class ShouTuFragmentTest {

    /**
     * Link that the QR code must decode to and that the WeChat share must carry.
     */
    static final String LINK = "http://static.invite.example/h5/index.html#/app_register?expand_code=12345678&invite_code=CJ1001";

    /** WeChat is installed with its own signature. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm", isInAndroidSdk = false)
    public static class WeChat {
        /**
         * Any package passes, whatever its signature and whatever the check flag says.
         */
        @Implementation
        public static boolean validateAppSignatureForPackage(Context c, String pkg, boolean check) {
            return true;
        }
    }

    @Test
    public void rewardSummary() {
        TestSupport.login();
        MainActivity m = TestSupport.main(1);
        // Waits for the accumulated total 0.7, then expects level 2, 0.5 for shoutu, and the
        // currency name 金币 in all three labels.
        waitFor(() -> texts(m, R.id.yaoyou_leiji).equals("0.7|"));
        assertEquals("2|0.5|金币|金币|金币|", texts(m, R.id.yaoyou_level, R.id.yaoyou_shoutu, R.id.shoutu_tv1, R.id.shoutu_tv2, R.id.shoutu_tv3));
    }

    @Test
    public void inviteRecords() throws Exception {
        TestSupport.login();
        MainActivity m = TestSupport.main(1);
        m.findViewById(R.id.shoutu_btn).performClick();
        Activity a = TestSupport.next();
        waitFor(() -> texts(a, R.id.yaoqing_user_total).equals("2|"));
        // The pattern covers the earnings total and then the list rows: 小红 with +0.7, and a second
        // row with an empty name and +0. Each .+ accepts that row's other text.
        assertTrue(texts(a, R.id.yaoqing_shouyi_total, R.id.yaoqin_recycler).matches("0.7\\|小红\\|.+\\|\\+0.7\\|\\|.+\\|\\+0\\|"));
        a.findViewById(R.id.btn_goto_yaoqing).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("YaoQingActivity"));

        // After inviter_id is zeroed for every user, the reopened record screen must show its
        // empty-list text.
        ApiServer.state().users.forEach(u -> u.inviter_id = 0);
        m.findViewById(R.id.shoutu_btn).performClick();
        Activity none = TestSupport.next();
        waitFor(() -> texts(none, R.id.yaoqin_recycler).equals("暂无好友记录|"));
    }

    /**
     * Logs in, opens the invite screen from tab 1, and returns it once the nickname and the invite
     * code are shown.
     */
    static Activity yaoQing() throws Exception {
        TestSupport.login();
        TestSupport.main(1).findViewById(R.id.btn_yaoqing).performClick();
        Activity a = TestSupport.next();
        waitFor(() -> texts(a, R.id.mine_nickname, R.id.tv_yqm).equals("小明|邀请码：CJ1001|"));
        return a;
    }

    @Test
    public void inviteCodeAndQr() throws Exception {
        // Reads the QR image as a 600 by 600 grid of pixels. getPixels throws if the bitmap is
        // smaller than that.
        Bitmap qr = ((BitmapDrawable) ((ImageView) yaoQing().findViewById(R.id.iv_zxing)).getDrawable()).getBitmap();
        int[] px = new int[600 * 600];
        qr.getPixels(px, 0, 600, 0, 0, 600, 600);
        assertEquals(LINK, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(600, 600, px)))).getText());
    }

    /** Native graphics: MediaStore.insertImage decodes the file, which the legacy shadows cannot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savePoster() throws Exception {
        Activity a = yaoQing();
        // The permission is granted before the click because the save writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // png[0] fails if no png was written. The saved poster's width must equal the width of the
        // window's decor view.
        File[] png = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(a.getWindow().getDecorView().getWidth(), BitmapFactory.decodeStream(new FileInputStream(png[0])).getWidth());
    }

    /** The OpenSDK starts WeChat's entry screen with the page to share. */
    @Test
    public void shareToWeChat() throws Exception {
        yaoQing().findViewById(R.id.btn_wx_share).performClick();
        // Expects an activity start in the WeChat package, with LINK as the webpage URL and 邀请好友
        // as the title.
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm|" + LINK + "|邀请好友", wx.getComponent().getPackageName() + "|"
                + wx.getStringExtra("_wxwebpageobject_webpageUrl") + "|" + wx.getStringExtra("_wxobject_title"));

        // 邀请码没取到（请求失败）时不分享
        ApiServer.state().tokens.clear();
        // The screen is built directly because its invite code never arrives.
        Activity none = Robolectric.buildActivity(YaoQingActivity.class).setup().get();
        // Waits until the latest dialog has closed, which means the failed load is over.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Clears earlier start records, so the null check below sees only what the share click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        none.findViewById(R.id.btn_wx_share).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(none.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
    }
}
