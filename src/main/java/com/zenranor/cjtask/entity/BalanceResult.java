/*
 * Parses the balance answer into code, message and data. The three amounts stay strings exactly as
 * sent, so any arithmetic or formatting is left to whoever reads them, and a missing key leaves
 * its field null.
 */
package com.zenranor.cjtask.entity;

/**
 * Balance summary; these keys are camelCase on the wire.
 */
public class BalanceResult {

    public int code;
    public String message;
    public BalanceBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BalanceBean getData() {
        return data;
    }

    public static class BalanceBean {

        public String pullMoneySuccess;
        public String userAmount;
        public String pullMoneyWait;

        public String getPullMoneySuccess() {
            return pullMoneySuccess;
        }

        public String getUserAmount() {
            return userAmount;
        }

        public String getPullMoneyWait() {
            return pullMoneyWait;
        }
    }
}
