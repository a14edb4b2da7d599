package com.zenranor.cjtask.entity;

/**
 * Answer to a withdrawal request.
 */
public class TiXianResult {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
