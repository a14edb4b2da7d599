/*
 * Wraps the app's server calls in one lazily built singleton. The constructor makes a single
 * OkHttp client with an auth interceptor and a single Retrofit instance on top of it. Every public
 * method builds its service proxy, calls one endpoint and passes the Observable and the caller's
 * observer to toSubscribe. The only mutable state shared between requests is expiredToken, which
 * the interceptor reads and swaps on OkHttp's threads. The first getInstance call must come after
 * the application object exists, because the base URL and every stored-token read go through it.
 */
package com.zenranor.cjtask.data.HttpData;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenranor.cjtask.MyApplication;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.data.api.ClassfyCpLService;
import com.zenranor.cjtask.data.api.ClassfyCpaListService;
import com.zenranor.cjtask.data.api.ClassfyCpaService;
import com.zenranor.cjtask.data.api.ClassfyCplListService;
import com.zenranor.cjtask.data.api.CommitService;
import com.zenranor.cjtask.data.api.ConfigService;
import com.zenranor.cjtask.data.api.HomeService;
import com.zenranor.cjtask.data.api.IncomesService;
import com.zenranor.cjtask.data.api.LoginService;
import com.zenranor.cjtask.data.api.RegisterService;
import com.zenranor.cjtask.data.api.ResetService;
import com.zenranor.cjtask.data.api.SendCodeService;
import com.zenranor.cjtask.data.api.TaskCpaService;
import com.zenranor.cjtask.data.api.TiXianService;
import com.zenranor.cjtask.data.api.YaoqingService;
import com.zenranor.cjtask.data.api.YwListService;
import com.zenranor.cjtask.entity.AnnouncesResult;
import com.zenranor.cjtask.entity.AppConfigResult;
import com.zenranor.cjtask.entity.AppVersionResult;
import com.zenranor.cjtask.entity.BalanceResult;
import com.zenranor.cjtask.entity.BannersResult;
import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.entity.BroadCastResult;
import com.zenranor.cjtask.entity.ClassfyCpaListResult;
import com.zenranor.cjtask.entity.ClassfyCpaResult;
import com.zenranor.cjtask.entity.CodeResult;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.MyIncomesResult;
import com.zenranor.cjtask.entity.RegisterResult;
import com.zenranor.cjtask.entity.TaskCpaResult;
import com.zenranor.cjtask.entity.TaskLingQuResult;
import com.zenranor.cjtask.entity.TaskStatusResult;
import com.zenranor.cjtask.entity.TiXianCountResult;
import com.zenranor.cjtask.entity.TiXianDetailResult;
import com.zenranor.cjtask.entity.TiXianJiLuDetailResult;
import com.zenranor.cjtask.entity.TiXianResult;
import com.zenranor.cjtask.entity.UpgradeRewardResult;
import com.zenranor.cjtask.entity.UploadImageResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.entity.UserTaskResult;
import com.zenranor.cjtask.entity.YaoQingResult;
import com.zenranor.cjtask.entity.YwTaskResult;
import com.zenranor.cjtask.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request of the app. Each method sends its request on an IO thread and hands the answer
 * (or the failure) to the observer on the main thread. The saved token goes with every request;
 * when the server answers HTTP 401 the String event "restart_token" is posted on the main thread,
 * once for each token, and the observer gets the failure.
 */
public class HttpData {

    /**
     * Set once by getInstance and kept for the life of the process; the constructor is private, so
     * there is no other way to get one.
     */
    private static HttpData instance;

    /**
     * Built once in the constructor, so the base URL and client setup are fixed from the first
     * getInstance call on.
     */
    private final Retrofit retrofit;
    /** The token whose expiry has been posted. */
    private final AtomicReference<String> expiredToken = new AtomicReference<>();

    /**
     * Runs only from getInstance; MyApplication.getInstance() must already return the application
     * here.
     */
    private HttpData() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read from preferences on every request rather than kept in a field, so
            // a token stored after login is sent from the very next request without rebuilding the
            // client.
            Request request = chain.request();
            // 已登录时带上token
            String token = SPUtils.getValueWhitKey(MyApplication.getInstance(), "token");
            // With no stored token (null or empty) the request goes out with no Authorization
            // header, as before any login.
            if (!TextUtils.isEmpty(token)) {
                // header() replaces any Authorization value the service method may already have
                // set, so exactly one is sent; for a stored token abc it reads Bearer abc.
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            // If the network call throws, nothing below runs and no event is posted; Retrofit
            // passes the exception on to the observer's onError.
            Response response = chain.proceed(request);
            // token缺失或失效，通知重新登录；同一个token只通知一次
            if (response.code() == 401 && !TextUtils.equals(token, expiredToken.getAndSet(token))) {
                // getAndSet runs only for a 401 and swaps in the current token atomically, so
                // among requests failing together with one token only the first sees a different
                // previous value and posts. Example: token A gets two 401s; the first sees null
                // and posts, the second sees A and does not; after a new login with token B, the
                // next 401 sees A and posts again. The post goes to the main looper because this
                // runs on an OkHttp thread.
                new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post("restart_token"));
            }
            // Returned unchanged in every case, 401 included; the observer's failure on a 401
            // comes from Retrofit, not from here.
            return response;
        }).build();
        // Gson fills the entity classes by matching JSON keys to field names exactly, so renaming
        // an entity field stops it from being filled; the RxJava adapter is what lets service
        // methods return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized makes concurrent first callers share one instance instead of each building a
     * client; later calls just return it.
     */
    public static synchronized HttpData getInstance() {
        if (instance == null) {
            instance = new HttpData();
        }
        return instance;
    }

    /**
     * Retrofit's Observables send the request only when subscribed, so the call goes out here. The
     * Subscription is neither kept nor returned, so callers have no handle to stop a request and
     * the observer is called whenever it ends.
     */
    private <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates a new proxy for the service interface on each call; the proxy adds no state of its
     * own, so requests share only the Retrofit instance, its client and expiredToken.
     */
    private <S> S api(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * The interceptor sends only a token stored under the preference key token, so the token in
     * this answer counts for later requests once it is saved there.
     */
    public void sendLogin(Observer<LoginResult> observer, String tel, String pwd) {
        toSubscribe(api(LoginService.class).loginResults(tel, pwd), observer);
    }

    /**
     * Logs in with what the WeChat code-for-token exchange answered.
     */
    public void loginWechat(Observer<LoginResult> observer, String access_token, String expires_in, String refresh_token,
                            String openid, String scope, String unionid) {
        // All six values are passed to the service as strings, expires_in included, with no checks
        // here.
        toSubscribe(api(LoginService.class).loginWechatResults(access_token, expires_in, refresh_token, openid, scope, unionid), observer);
    }

    public void bindWechat(Observer<LoginResult> observer, String openid, String tel, String smsCode) {
        toSubscribe(api(LoginService.class).bindWechatResults(openid, tel, smsCode), observer);
    }

    /**
     * Takes no user argument; the user is identified only through the Authorization header the
     * interceptor adds, so with no stored token it goes out unauthenticated.
     */
    public void getUserInfo(Observer<UserInfoResult> observer) {
        toSubscribe(api(LoginService.class).getUserInfoResults(), observer);
    }

    /**
     * Both pwd and pwdConfirm are sent as given; nothing here compares them or checks the other
     * fields.
     */
    public void sendRegister(Observer<RegisterResult> observer, String tel, String pwd, String pwdConfirm, String inviteCode, String smsCode) {
        toSubscribe(api(RegisterService.class).registerResults(tel, pwd, pwdConfirm, inviteCode, smsCode), observer);
    }

    public void sendReset(Observer<RegisterResult> observer, String tel, String pwd, String pwdConfirm, String smsCode) {
        toSubscribe(api(ResetService.class).resetResults(tel, pwd, pwdConfirm, smsCode), observer);
    }

    /**
     * The three code requests differ only in which SendCodeService method, and so which endpoint,
     * they call; each takes just the phone number.
     */
    public void sendCode(Observer<CodeResult> observer, String tel) {
        toSubscribe(api(SendCodeService.class).sendCodeResults(tel), observer);
    }

    public void sendResetCode(Observer<CodeResult> observer, String tel) {
        toSubscribe(api(SendCodeService.class).sendCodeResetResults(tel), observer);
    }

    public void sendCodeWechat(Observer<CodeResult> observer, String tel) {
        toSubscribe(api(SendCodeService.class).sendCodeWechatResults(tel), observer);
    }

    public void postStart(Observer<BaseResult> observer) {
        toSubscribe(api(HomeService.class).postStartResult(), observer);
    }

    public void getAnnounces(Observer<AnnouncesResult> observer) {
        toSubscribe(api(HomeService.class).getAnnouncesResult(), observer);
    }

    public void getBanners(Observer<BannersResult> observer) {
        toSubscribe(api(HomeService.class).getBannersResult(), observer);
    }

    public void getBroadCasts(Observer<BroadCastResult> observer) {
        toSubscribe(api(HomeService.class).getBroadCastResults(), observer);
    }

    public void getIncomes(Observer<MyIncomesResult> observer) {
        toSubscribe(api(IncomesService.class).getInComesResults(), observer);
    }

    public void getAppConfig(Observer<AppConfigResult> observer) {
        toSubscribe(api(ConfigService.class).getAppConfigResults(), observer);
    }

    public void getAppVersion(Observer<AppVersionResult> observer) {
        toSubscribe(api(ConfigService.class).getAppVersionResults(), observer);
    }

    /**
     * CPA and CPL classifications come from different services but parse into the same
     * ClassfyCpaResult; the two list calls below share ClassfyCpaListResult in the same way.
     */
    public void getClassfy(Observer<ClassfyCpaResult> observer) {
        toSubscribe(api(ClassfyCpaService.class).getClassfyResults(), observer);
    }

    public void getCplClassfy(Observer<ClassfyCpaResult> observer) {
        toSubscribe(api(ClassfyCpLService.class).getCplClassfyResults(), observer);
    }

    public void getClassfyListById(Observer<ClassfyCpaListResult> observer, String classifyId) {
        toSubscribe(api(ClassfyCpaListService.class).getClassfyCpaListResults(classifyId), observer);
    }

    public void getCplClassfyListById(Observer<ClassfyCpaListResult> observer, String classifyId) {
        toSubscribe(api(ClassfyCplListService.class).getClassfyCplListResults(classifyId), observer);
    }

    public void getTaskCpaById(Observer<TaskCpaResult> observer, String id) {
        toSubscribe(api(TaskCpaService.class).getTaskCpaResults(id), observer);
    }

    /**
     * taskId is the task's id (task_cpa_id); cancel and commit take the user task's id.
     */
    public void receiveTaskCpa(Observer<TaskLingQuResult> observer, String taskId) {
        toSubscribe(api(TaskCpaService.class).receiveTaskCpaResults(taskId), observer);
    }

    public void cancelTaskCpa(Observer<TaskLingQuResult> observer, String userTaskId) {
        toSubscribe(api(TaskCpaService.class).cancelTaskCpaResults(userTaskId), observer);
    }

    /**
     * Sends the commit items as a JSON array; each item's desc holds the answer (a text or an
     * uploaded image path).
     */
    public void commitTaskCpa(Observer<BaseResult> observer, String userTaskId, List<TaskCpaResult.CommitBean> items) {
        // Gson writes each CommitBean's fields under their own names and leaves out null ones, so
        // an item with id 3, type 1, desc hi and no titles becomes {"id":3,"type":1,"desc":"hi"};
        // an empty list is sent as [].
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(items));
        toSubscribe(api(CommitService.class).commitInfo(userTaskId, body), observer);
    }

    /**
     * Uploads the image as multipart form data: a "dir" part naming the folder and a "file" part.
     */
    public void uploadTaskCImage(Observer<UploadImageResult> observer, String dir, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("dir", dir)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        toSubscribe(api(CommitService.class).uploadImage(body), observer);
    }

    public void getTaskStatus(Observer<TaskStatusResult> observer) {
        toSubscribe(api(TaskCpaService.class).getTaskStatusResults(), observer);
    }

    /**
     * page is an int here, while the withdrawal lists below take page and pageSize as strings;
     * each is passed on unchanged.
     */
    public void getUsersTasks(Observer<UserTaskResult> observer, String status, int page) {
        toSubscribe(api(TaskCpaService.class).getUserTasksResults(status, page), observer);
    }

    public void getTiXianCounts(Observer<TiXianCountResult> observer) {
        toSubscribe(api(TiXianService.class).getTiXianCounts(), observer);
    }

    public void getBalanceDetail(Observer<BalanceResult> observer) {
        toSubscribe(api(TiXianService.class).getBalanceResults(), observer);
    }

    public void getTiXianDetail(Observer<TiXianDetailResult> observer, String genre, String page, String pageSize) {
        toSubscribe(api(TiXianService.class).getTiXianDetailResults(genre, page, pageSize), observer);
    }

    public void getTiXianJiLuDetail(Observer<TiXianJiLuDetailResult> observer, String page, String pageSize) {
        toSubscribe(api(TiXianService.class).getTiXianJiLuDetailResults(page, pageSize), observer);
    }

    public void startTiXian(Observer<TiXianResult> observer, String account, String name, String money, String type) {
        toSubscribe(api(TiXianService.class).startTiXianResults(account, name, money, type), observer);
    }

    public void getYaoQingList(Observer<YaoQingResult> observer) {
        toSubscribe(api(YaoqingService.class).getYaoQinResults(), observer);
    }

    public void getBecomeVip(Observer<BecomeVipResult> observer) {
        toSubscribe(api(YaoqingService.class).getBecomeVipResults(), observer);
    }

    public void getUpgradeReward(Observer<UpgradeRewardResult> observer) {
        toSubscribe(api(YaoqingService.class).getUpgradeRewardResults(), observer);
    }

    /**
     * The ad task list: always the first page, with all of its data ("getAllData" 1).
     */
    public void getYwList(Observer<YwTaskResult> observer, String deviceIdentity, String appId, String mediaUserId, String sign) {
        toSubscribe(api(YwListService.class).getYwListResults(deviceIdentity, appId, mediaUserId, sign, "1", "1"), observer);
    }
}
