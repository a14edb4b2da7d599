/*
 * Three form-encoded POSTs that each ask for an SMS code for a phone number, one for signup, one
 * for password reset and one for WeChat phone binding. All three take only tel and return
 * CodeResult; the path alone selects the flow.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.CodeResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SendCodeService {

    @FormUrlEncoded
    @POST("/api/app/v1/sms-codes/signup")
    Observable<CodeResult> sendCodeResults(@Field("tel") String tel);

    @FormUrlEncoded
    @POST("/api/app/v1/sms-codes/forgot-pwd-reset")
    Observable<CodeResult> sendCodeResetResults(@Field("tel") String tel);

    @FormUrlEncoded
    @POST("/api/app/v1/sms-codes/wechat-bind-tel")
    Observable<CodeResult> sendCodeWechatResults(@Field("tel") String tel);
}
