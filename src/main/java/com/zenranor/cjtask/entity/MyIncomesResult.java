/*
 * Parses the incomes answer: data holds the balance and the day, yesterday, current month and
 * total incomes. Nothing here converts them, and a missing key leaves its field null; with no data
 * object at all, getData() returns null.
 */
package com.zenranor.cjtask.entity;

/**
 * The user's balance and incomes; amounts are strings.
 */
public class MyIncomesResult {

    public int code;
    public String message;
    public MyIncomesBean data;

    public int getCode() {
        return code;
    }

    public MyIncomesBean getData() {
        return data;
    }

    public static class MyIncomesBean {

        public String balance;
        public String day_income;
        public String yesterday_income;
        public String current_month_income;
        public String total_income;

        public String getBalance() {
            return balance;
        }

        public String getDay_income() {
            return day_income;
        }

        public String getYesterday_income() {
            return yesterday_income;
        }

        public String getCurrent_month_income() {
            return current_month_income;
        }

        public String getTotal_income() {
            return total_income;
        }
    }
}
