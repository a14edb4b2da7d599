/*
 * Hosts a points-center web page in a WebView and exposes three SDK JavaScript bridges to it,
 * built for the logged-in user. initListener configures the WebView through JSWebViewSetting and
 * builds a ZjUser from the stored login info. It registers the ZjJSSdk, ZjJSAdSdk and ZjJSAppSdk
 * callbacks under those names, then loads the page with a Referer header. isCanBack and goBack let
 * the host send the back key into the page's history.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.widget.JSWebViewSetting;
import com.zenranor.cjtask.widget.LollipopFixedWebView;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;

import java.util.HashMap;
import java.util.Map;

public class FuliFragment extends BaseFragment {

    @BindView(R.id.webview)
    LollipopFixedWebView webView;

    JSWebViewSetting webViewSetting;
    ZjJSAdSdk zjJSAdSdk;


    public static FuliFragment newInstance() {
        FuliFragment fragment = new FuliFragment();
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View convertView = inflater.inflate(R.layout.activity_fuli, null);
        return convertView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        webViewSetting = new JSWebViewSetting();
        webViewSetting.setting(getActivity(), webView);

        // The user id becomes a string by concatenation, the avatar stays empty and code is fixed
        // at 1 for the ZjUser.
        String userId = LoginUtils.getUserInfo(getActivity()).getId() + "";
        //用户名
        String userName = LoginUtils.getUserInfo(getActivity()).getUsername();
//头像地址
        String avatar = "";
        int code = 1;
        ZjUser zjUser = new ZjUser(userId, userName, avatar, code);
        zjJSAdSdk = new ZjJSAdSdk();
        ZjJSSdk zjJSSdk = new ZjJSSdk();
        // Injected JavaScript objects appear only on the next page load, so all three must be
        // added before loadUrl.
        webView.addJavascriptInterface(zjJSSdk.setJSSDKCallBack(getActivity(), webView, zjUser), "ZjJSSdk");
        webView.addJavascriptInterface(zjJSAdSdk.setJSSDKCallBack(getActivity(), webView, zjUser), "ZjJSAdSdk");
        webView.addJavascriptInterface(new ZjJSAppSdk().setJSSDKCallBack(getActivity(), webView, zjUser), "ZjJSAppSdk");
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://static.pointsmall.example/zjsdk_project/pointsmall/template_a/index.html#/points_center");
        webView.loadUrl("https://static.pointsmall.example/zjsdk_project/pointsmall/template_a/index.html#/points_center", headers);
    }

    @Override
    protected void loadData() {

    }


    /**
     * Returns false while the view is not bound yet, so the caller should call goBack only after
     * this returns true.
     */
    public boolean isCanBack() {
        if (webView != null && webView.canGoBack()) {
            return true;
        }
        return false;
    }

    public void goBack() {
        webView.goBack();
    }
}
