package com.zenranor.cjtask.entity;

/**
 * Answer to receiving or cancelling a task.
 */
public class TaskLingQuResult extends BaseResult {
}
