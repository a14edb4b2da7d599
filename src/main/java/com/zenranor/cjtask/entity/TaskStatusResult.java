/*
 * Holds the user-task statuses: code and message at the top, and a list under data.statuses, each
 * entry an id with its title. The classes have getters only and no other logic.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * The user-task statuses shown as tabs.
 */
public class TaskStatusResult {

    public int code;
    public String message;
    public StatusesData data;

    public static class StatusesData {

        public List<TaskStatusBean> statuses;

        public List<TaskStatusBean> getStatuses() {
            return statuses;
        }
    }

    public static class TaskStatusBean {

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
