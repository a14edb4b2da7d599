package com.zenranor.cjtask.entity;

/**
 * Plain answer with only a code and a message; 200 means success.
 */
public class BaseResult {

    /**
     * Comes from the response body; an HTTP error status never fills it and goes to onError
     * instead.
     */
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
