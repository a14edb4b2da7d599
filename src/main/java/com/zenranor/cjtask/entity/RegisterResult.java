package com.zenranor.cjtask.entity;

/**
 * Answer to sign-up and password reset; both hand back a new token.
 */
public class RegisterResult {

    public int code;
    public String message;
    public RegisterBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RegisterBean getData() {
        return data;
    }

    public static class RegisterBean {

        /**
         * The token sits directly under data, not under a tokens object as in LoginResult.
         */
        public String token;

        public String getToken() {
            return token;
        }
    }
}
