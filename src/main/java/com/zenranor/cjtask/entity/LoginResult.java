/*
 * Parses log-in answers: the token sits two levels down at data.tokens.token. data.user reuses
 * UserInfoResult.UserInfoBean, so the user part has the same shape as the user info answer. A
 * missing tokens object leaves getTokens() null.
 */
package com.zenranor.cjtask.entity;

/**
 * Answer to a log-in (password or WeChat) and to binding a phone to WeChat.
 */
public class LoginResult {

    public int code;
    public String message;
    public LoginBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginBean getData() {
        return data;
    }

    public static class LoginBean {

        public TokensBean tokens;
        public UserInfoResult.UserInfoBean user;

        public TokensBean getTokens() {
            return tokens;
        }

        public UserInfoResult.UserInfoBean getUser() {
            return user;
        }
    }

    public static class TokensBean {

        public String token;

        public String getToken() {
            return token;
        }
    }
}
