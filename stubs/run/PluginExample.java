import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.zj.zjsdk.ad.ZjRedAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.voicead.Listeners;
import com.zj.zjsdk.voicead.VoiceRedAd;
import com.zj.zjsdk.voicead.VoiceRewardVideoAd;
import com.zj.zjsdk.voicead.VoiceSdkInitAdapter;
import com.zj.zjsdk.voicead.YwSdkInitAdapter;
import com.zj.zjsdk.voicead.YwTaskAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README example: does the ZJ SDK's part for the ad plug-ins of com.zj.zjsdk.voicead (creates each
 * one, calls init / load / show) and prints what reaches the listeners. Run:
 * mvn -q test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        JSONObject voice = new JSONObject().put("appId", "YOUR_VOICE_APP_ID").put("appKey", "YOUR_VOICE_APP_KEY");
        JSONObject yw = new JSONObject().put("appId", "YOUR_YW_APP_ID").put("appKey", "YOUR_YW_APP_KEY");
        System.out.println("VoiceSdkInitAdapter.init() = " + new VoiceSdkInitAdapter(app, voice).init());
        System.out.println("YwSdkInitAdapter.init() = " + new YwSdkInitAdapter(app, yw).init());

        VoiceRedAd red = new VoiceRedAd(activity, Listeners.of(ZjRedAdListener.class, print("VoiceRedAd")), "YOUR_RED_AD_ID");
        call("VoiceRedAd.loadRedAd()", red::loadRedAd);
        call("VoiceRedAd.showRedAd()", red::showRedAd);
        VoiceRewardVideoAd reward = new VoiceRewardVideoAd(activity, "YOUR_REWARD_AD_ID",
                Listeners.of(ZjRewardVideoAdListener.class, print("VoiceRewardVideoAd")), false);
        call("VoiceRewardVideoAd.loadAd()", reward::loadAd);
        call("VoiceRewardVideoAd.showAD()", reward::showAD);

        // loadAdTasks is left out: its list request goes to the ad network's real host.
        YwTaskAd wall = new YwTaskAd(activity, "YOUR_YW_AD_ID", Listeners.of(ZjYwTaskListener.class, print("YwTaskAd")));
        wall.setUserId("1001");
        System.out.println("YwTaskAd.setUserId(\"1001\")\n  YwSDK mediaUserId=" + YwSDK.Companion.getMediaUserId()
                + " oaid=" + YwSDK.Companion.getOaid());
        call("YwTaskAd.loadAd()", wall::loadAd);
        printStarted(activity);
        call("YwTaskAd.clickTask(12, 2)", () -> wall.clickTask(12, 2));
        printStarted(activity);
    }

    /** Runs one call of the SDK's part, then the answers the main looper holds. */
    private static void call(String name, Runnable action) {
        System.out.println(name);
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("  started " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
    }

    private static java.util.function.Consumer<String> print(String plugin) {
        return call -> System.out.println("  " + plugin + " listener." + call);
    }
}
