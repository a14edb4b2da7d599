/*
 * Holds the profile answer, which is reached through data.user: code at the top, then a
 * UserInfoBean. That bean is also what LoginUtils saves and reads back as JSON, so its fields
 * double as the local record. Setters exist only for id, username, phone, pwd and avatar; code and
 * score have getters only.
 */
package com.zenranor.cjtask.entity;

/**
 * Profile of the user the token belongs to.
 */
public class UserInfoResult {

    public int code;
    public String message;
    public UserBean data;

    public int getCode() {
        return code;
    }

    public UserBean getData() {
        return data;
    }

    public static class UserBean {

        public UserInfoBean user;

        public UserInfoBean getUser() {
            return user;
        }
    }

    /**
     * The server sends id, username, avatar, code (the invite code) and score; phone and pwd are
     * only kept locally by LoginUtils.
     */
    public static class UserInfoBean {

        /**
         * Gson in LoginUtils maps these fields by their Java names. Renaming one means records
         * already saved under the old name no longer fill it.
         */
        public int id;
        public String username;
        public String phone;
        public String pwd;
        public String avatar;
        public String code;
        public int score;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCode() {
            return code;
        }

        public int getScore() {
            return score;
        }
    }
}
