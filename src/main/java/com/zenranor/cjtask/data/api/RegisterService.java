/*
 * Form-encoded Retrofit POST that signs up a user by phone, sending the password, its
 * confirmation, an invite code and an SMS code.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.RegisterResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RegisterService {

    /**
     * The wire key for the invite code is invite_cod, taken from the annotation rather than the
     * parameter name.
     */
    @FormUrlEncoded
    @POST("/api/app/v1/signup/using-tel")
    Observable<RegisterResult> registerResults(@Field("tel") String tel, @Field("password") String password, @Field("password_confirmation") String password_confirmation, @Field("invite_cod") String invite_cod, @Field("sms_code") String sms_code);
}
