package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * One page of the withdrawal records (under the same key as the balance history).
 */
public class TiXianJiLuDetailResult {

    public int code;
    public String message;
    public TiXianJiLuBean data;

    public TiXianJiLuBean getData() {
        return data;
    }

    public static class TiXianJiLuBean {

        /**
         * Same JSON key as the balance history, but each entry reads as a TiXianJiluBean with
         * status and money.
         */
        public List<TiXianJiluBean> userBalanceHistories;

        public List<TiXianJiluBean> getUserBalanceHistories() {
            return userBalanceHistories;
        }
    }
}
