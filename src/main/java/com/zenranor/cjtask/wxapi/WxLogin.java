/*
 * Starts WeChat log-in and sharing through the OpenSDK. getApi builds and registers an API object
 * with the app id. longWx sends an auth request with WxData's scope and state, and shareWx sends a
 * web page link to a chat. WeChat answers in WXEntryActivity, which calls getApi again to read the
 * answer.
 */
package com.zenranor.cjtask.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenranor.cjtask.MyApplication;
import com.zenranor.cjtask.R;

/**
 * WeChat log-in and sharing through the WeChat OpenSDK; WeChat answers in WXEntryActivity.
 */
public class WxLogin {

    /**
     * A new API object is created and registered on every call, so no instance is kept between
     * calls.
     */
    static IWXAPI getApi() {
        Context context = MyApplication.getInstance();
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        api.registerApp(context.getString(R.string.wx_app_id));
        return api;
    }

    /**
     * 微信授权登录
     */
    public static void longWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WxData.SCOPE;
        req.state = WxData.STATE;
        getApi().sendReq(req);
    }

    /**
     * 分享网页给微信好友
     */
    public static void shareWx(String title, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each transaction id distinct from the ones before it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the page to a single chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getApi().sendReq(req);
    }
}
