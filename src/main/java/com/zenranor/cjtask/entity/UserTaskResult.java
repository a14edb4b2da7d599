/*
 * Holds one page of the user's tasks under data.user_tasks. Each UserTaskBean wraps the TaskBean
 * it belongs to (id and title) together with this user's status name, amount as text, created_st
 * timestamp and the string no.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * One page of the user's tasks.
 */
public class UserTaskResult {

    public int code;
    public String message;
    public UserTasksData data;

    public int getCode() {
        return code;
    }

    public UserTasksData getData() {
        return data;
    }

    public static class UserTasksData {

        public List<UserTaskBean> user_tasks;

        public List<UserTaskBean> getUser_tasks() {
            return user_tasks;
        }
    }

    public static class UserTaskBean {

        /**
         * The task itself lives here. Status, amount and time describe this user's entry for it,
         * not the task.
         */
        public TaskBean task;
        public String status_name;
        public String amount;
        public long created_st;
        public String no;

        public TaskBean getTask() {
            return task;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getAmount() {
            return amount;
        }

        public long getCreated_st() {
            return created_st;
        }

        public String getNo() {
            return no;
        }
    }

    public static class TaskBean {

        public int id;
        public String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
