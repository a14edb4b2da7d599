/*
 * Holds a task-list response: code, msg and a list of YwTaskBean entries. Each entry describes one
 * task with an app icon, ad name, subtitle, reward and currency strings, remaining days, task and
 * app ids, a description, a playing flag and a detail type. data stays null when the list was
 * absent.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

public class YwTaskResult {

    public int code;
    public String msg;
    public List<YwTaskBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<YwTaskBean> getData() {
        return data;
    }

    public void setData(List<YwTaskBean> data) {
        this.data = data;
    }

    /**
     * Every field except detailType is package-private, so code outside this package must go
     * through the getters and setters; detailType is public as well.
     */
    public static class YwTaskBean {

        String appIcon;
        /**
         * totalReward and userCurrency are strings as received; nothing here parses them into
         * numbers.
         */
        String totalReward;
        String adName;
        String currencyName;
        String subtitle;
        /**
         * The int fields remainDay, taskId, appId, isPlaying and detailType default to 0 when
         * unset, so 0 cannot be told apart from a missing value.
         */
        int remainDay;
        String userCurrency;
        int taskId;
        int appId;
        String taskDescription;
        /**
         * isPlaying is an int rather than a boolean, and any value is stored without a range
         * check.
         */
        int isPlaying;
        public int detailType;

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getUserCurrency() {
            return userCurrency;
        }

        public void setUserCurrency(String userCurrency) {
            this.userCurrency = userCurrency;
        }

        public String getTotalReward() {
            return totalReward;
        }

        public void setTotalReward(String totalReward) {
            this.totalReward = totalReward;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public int getIsPlaying() {
            return isPlaying;
        }

        public void setIsPlaying(int isPlaying) {
            this.isPlaying = isPlaying;
        }

        public int getDetailType() {
            return detailType;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }
    }
}
