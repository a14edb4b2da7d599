package com.zenranor.cjtask.entity;

/**
 * Answer to an SMS code request.
 */
public class CodeResult {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
