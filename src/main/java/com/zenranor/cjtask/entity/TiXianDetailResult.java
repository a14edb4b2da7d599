/*
 * Holds one page of balance history: code and message, with the lines under
 * data.userBalanceHistories. Each line is the top-level TiXianBean, with description, amount and
 * timestamp.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * One page of the balance history.
 */
public class TiXianDetailResult {

    public int code;
    public String message;
    public TiXianDetailBean data;

    public TiXianDetailBean getData() {
        return data;
    }

    public static class TiXianDetailBean {

        public List<TiXianBean> userBalanceHistories;

        public List<TiXianBean> getUserBalanceHistories() {
            return userBalanceHistories;
        }
    }
}
