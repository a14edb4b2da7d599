/*
 * Plain holder for one withdrawal record: a numeric status with its display name, money as text,
 * and the created_st timestamp. It has getters only and no logic.
 */
package com.zenranor.cjtask.entity;

/**
 * One withdrawal record; status 1 pending, 2 paid, 3 refused.
 */
public class TiXianJiluBean {

    public int status;
    public String status_name;
    public String money;
    public long created_st;

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getMoney() {
        return money;
    }

    public long getCreated_st() {
        return created_st;
    }
}
