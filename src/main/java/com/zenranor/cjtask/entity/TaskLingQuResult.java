package com.zenranor.cjtask.entity;

/**
 * Answer to receiving or cancelling a task.
 */
public class TaskLingQuResult {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

}
