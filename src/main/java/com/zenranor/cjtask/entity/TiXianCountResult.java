/*
 * Holds the withdrawal amounts on offer: code and message at the top, and data.amount_options, a
 * list of entries whose only field is the amount as a string.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * The amounts a withdrawal can be made of.
 */
public class TiXianCountResult {

    public int code;
    public String message;
    public TiXianCountBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TiXianCountBean getData() {
        return data;
    }

    public static class TiXianCountBean {

        public List<TiXianBean> amount_options;

        public List<TiXianBean> getAmount_options() {
            return amount_options;
        }
    }

    /**
     * Inside this class the short name TiXianBean means this nested type with its single amount
     * field, not the top-level entity.TiXianBean.
     */
    public static class TiXianBean {

        public String amount;

        public String getAmount() {
            return amount;
        }
    }
}
