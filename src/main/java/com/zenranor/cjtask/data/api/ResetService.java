/*
 * Form-encoded Retrofit POST that resets a password by phone and SMS code, with the new password
 * sent twice; the reply reuses the RegisterResult type.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.RegisterResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ResetService {

    @FormUrlEncoded
    @POST("/api/app/v1/forgot-passwords/reset")
    Observable<RegisterResult> resetResults(@Field("tel") String tel, @Field("password") String password, @Field("password_confirmation") String password_confirmation, @Field("sms_code") String sms_code);
}
