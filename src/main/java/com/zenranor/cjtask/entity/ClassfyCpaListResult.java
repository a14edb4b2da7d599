/*
 * Parses a classification's task list: data.tasks holds tasks with an id, texts, remaining stock,
 * reward, icon and tags, and each tag has a title and a color object holding one value string.
 * There is no getter for data, so callers read the field directly.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * Tasks of one classification.
 */
public class ClassfyCpaListResult {

    public int code;
    public String message;
    public TasksData data;

    public static class TasksData {

        public List<TasksCpaBean> tasks;

        public List<TasksCpaBean> getTasks() {
            return tasks;
        }
    }

    /**
     * The id travels in the "task_cpa_id" extra, read with getIntExtra.
     */
    public static class TasksCpaBean {

        public int id;
        public String title;
        public String descr;
        /**
         * Stock left, as an int; 0 when the key is missing.
         */
        public int surplus_stock;
        /**
         * A string, kept as sent; nothing here parses it as a number.
         */
        public String reward_amount;
        public String icon;
        public List<CpaTagIdsBean> tags;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }

        public int getSurplus_stock() {
            return surplus_stock;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public String getIcon() {
            return icon;
        }

        public List<CpaTagIdsBean> getTags() {
            return tags;
        }
    }

    public static class CpaTagIdsBean {

        public String title;
        public ColorBean color;

        public String getTitle() {
            return title;
        }

        public ColorBean getColor() {
            return color;
        }
    }

    public static class ColorBean {

        /**
         * Kept as the server's string; nothing here checks its format.
         */
        public String value;

        public String getValue() {
            return value;
        }
    }
}
