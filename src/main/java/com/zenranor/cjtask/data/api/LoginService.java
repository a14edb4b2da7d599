/*
 * Retrofit calls that sign in by phone and password or by WeChat token fields, bind a WeChat
 * openid to a phone with an SMS code, and read the signed-in user's profile. The three POSTs are
 * form-encoded and all return LoginResult, while the profile GET returns UserInfoResult.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.UserInfoResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

    @FormUrlEncoded
    @POST("/api/app/v1/login/using-password")
    Observable<LoginResult> loginResults(@Field("tel") String tel, @Field("password") String password);

    /**
     * The six WeChat values pass through unchanged as form fields named by their annotations.
     */
    @FormUrlEncoded
    @POST("/api/app/v1/login/using-wechat")
    Observable<LoginResult> loginWechatResults(@Field("access_token") String access_token, @Field("expires_in") String expires_in, @Field("refresh_token") String refresh_token, @Field("openid") String openid, @Field("scope") String scope, @Field("unionid") String unionid);

    @GET("/api/app/v1/me")
    Observable<UserInfoResult> getUserInfoResults();

    @FormUrlEncoded
    @POST("/api/app/v1/login/wechat-bind-tel")
    Observable<LoginResult> bindWechatResults(@Field("openid") String openid, @Field("tel") String tel, @Field("sms_code") String sms_code);

}
