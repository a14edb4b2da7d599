/*
 * Holds the parsed app-config response: a code and message plus data, whose app_config bean
 * carries task reward ratios, an amount type, and the names and scales of two currencies. The
 * values are reached through getData().getApp_config(), and either step returns null when that key
 * was absent. The fields are public and also have getters and setters, so both routes read and
 * write the same values.
 */
package com.zenranor.cjtask.entity;

/**
 * Response wrapper whose field names match the server JSON keys, so renaming a field breaks
 * parsing.
 */
public class AppConfigResult {

    public int code;
    public String message;
    public AppConfig data;
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AppConfig getData() {
        return data;
    }

    public void setData(AppConfig data) {
        this.data = data;
    }

    /**
     * Middle layer holding only app_config, so the settings are always one level below data.
     */
    public static class AppConfig {

        public AppConfigBean app_config;

        public void setApp_config(AppConfigBean app_config) {
            this.app_config = app_config;
        }

        public AppConfigBean getApp_config() {
            return app_config;
        }

    }
    /**
     * Numeric fields default to 0 and strings to null when left unset, so a missing key reads as a
     * zero ratio or scale rather than failing.
     */
    public static class AppConfigBean {

        /**
         * The three ratios are plain ints as received; nothing here converts or bounds them.
         */
        public int friend_finish_task_ratio;
        public int finish_cpl_task_ratio;
        public int finish_cpa_task_ratio;
        public int amount_type;
        public String money_name;
        public String digiccy_name;
        /**
         * The scale values are stored as given; no rounding or formatting is done in this class.
         */
        public int money_scale;
        public int digiccy_scale;

        public int getMoney_scale(){
            return money_scale;
        }
        public void setMoney_scale(int money_scale){
            this.money_scale=money_scale;
        }
        public int getDigiccy_scale(){
            return digiccy_scale;
        }
        public void setDigiccy_scale(int digiccy_scale){
            this.digiccy_scale=digiccy_scale;
        }
        public int getFinish_cpl_task_ratio() {
            return finish_cpl_task_ratio;
        }

        public void setFinish_cpl_task_ratio(int finish_cpl_task_ratio) {
            this.finish_cpl_task_ratio = finish_cpl_task_ratio;
        }

        public int getFinish_cpa_task_ratio() {
            return finish_cpa_task_ratio;
        }

        public void setFinish_cpa_task_ratio(int finish_cpa_task_ratio) {
            this.finish_cpa_task_ratio = finish_cpa_task_ratio;
        }

        public int getFriend_finish_task_ratio() {
            return friend_finish_task_ratio;
        }

        public void setFriend_finish_task_ratio(int friend_finish_task_ratio) {
            this.friend_finish_task_ratio = friend_finish_task_ratio;
        }

        public int getAmount_type() {
            return amount_type;
        }

        public void setAmount_type(int amount_type) {
            this.amount_type = amount_type;
        }

        public String getMoney_name() {
            return money_name;
        }

        public void setMoney_name(String money_name) {
            this.money_name = money_name;
        }

        public String getDigiccy_name() {
            return digiccy_name;
        }

        public void setDigiccy_name(String digiccy_name) {
            this.digiccy_name = digiccy_name;
        }


    }
}
