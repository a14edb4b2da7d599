/*
 * Reads and writes the stored user with Gson, through SPUtils. getUserPhone and getUserPwd re-read
 * and parse the stored JSON on every call, and return null when nothing is stored.
 */
package com.zenranor.cjtask.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenranor.cjtask.entity.UserInfoResult;

/**
 * Keeps the logged-in user as JSON under the SPUtils key "userInfo"; an empty value means nobody
 * is stored.
 */
public class LoginUtils {

    private static final String KEY = "userInfo";

    public static UserInfoResult.UserInfoBean getUserInfo(Context context) {
        String json = SPUtils.getValueWhitKey(context, KEY);
        // SPUtils returns an empty string for an unset key, and that means no user is stored.
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, UserInfoResult.UserInfoBean.class);
    }

    public static void saveUserInfo(Context context, UserInfoResult.UserInfoBean bean) {
        // Replaces the whole record, so a field that is null in the bean is not written and its
        // earlier stored value is lost.
        SPUtils.setValueWhitKey(context, KEY, new Gson().toJson(bean));
    }

    public static String getUserPhone(Context context) {
        UserInfoResult.UserInfoBean bean = getUserInfo(context);
        return bean == null ? null : bean.getPhone();
    }

    public static String getUserPwd(Context context) {
        UserInfoResult.UserInfoBean bean = getUserInfo(context);
        return bean == null ? null : bean.getPwd();
    }
}
