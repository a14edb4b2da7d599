/*
 * Holds constants for a WeChat authorization request's scope and state.
 */
package com.zenranor.cjtask.wxapi;

public class WxData {

    // 微信授权作用域
    public static final String SCOPE = "snsapi_userinfo";
    // 授权请求的状态标识
    public static final String STATE = "wechat_sdk_demo_test_neng";

}
