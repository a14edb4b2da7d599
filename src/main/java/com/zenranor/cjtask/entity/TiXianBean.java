/*
 * Plain holder for one balance-history line: a description, an amount kept as text, and the
 * created_st timestamp as a long.
 */
package com.zenranor.cjtask.entity;

/**
 * One balance history line.
 */
public class TiXianBean {

    public String descr;
    public String amount;
    public long created_st;

    public String getDescr() {
        return descr;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreated_st() {
        return created_st;
    }
}
