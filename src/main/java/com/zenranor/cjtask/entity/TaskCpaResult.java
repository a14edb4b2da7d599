package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * One task with the user's own task on it; user_task is null until the user receives it.
 */
public class TaskCpaResult {

    public int code;
    public String message;
    public TaskCpaData data;

    public int getCode() {
        return code;
    }

    public TaskCpaData getData() {
        return data;
    }

    public static class TaskCpaData {

        public TaskCpaBean task;
        /**
         * Reads false when the key is missing.
         */
        public boolean is_can_receive;
        public UserTaskBean user_task;

        public TaskCpaBean getTask() {
            return task;
        }

        public boolean isIs_can_receive() {
            return is_can_receive;
        }

        public UserTaskBean getUser_task() {
            return user_task;
        }
    }

    /**
     * status: 0 not received, 1 in progress, 2 finished, 3 cancelled, 4 timed out, 5 under review,
     * 6 review failed. time_limit is the seconds left.
     */
    public static class UserTaskBean {

        /**
         * This user-task id is what cancelTaskCpa and commitTaskCpa take, not the task's own id.
         */
        public int id;
        public int status;
        /**
         * Seconds left, not milliseconds. For example, 3700 means 1 h 1 min 40 s.
         */
        public long time_limit;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public long getTime_limit() {
            return time_limit;
        }
    }

    /**
     * time_limit is in seconds; created_st and end_st are seconds since 1970.
     */
    public static class TaskCpaBean {

        public String type;
        /**
         * The full time allowed, in seconds. For example, 86400 is 24 hours.
         */
        public long time_limit;
        /**
         * Seconds, not milliseconds. Multiply by 1000 before comparing with
         * System.currentTimeMillis(); for example, 1700000000 becomes 1700000000000.
         */
        public long created_st;
        public long end_st;
        public String icon;
        public String title;
        public String descr;
        public String reward_amount;
        public int surplus_stock;
        public StatBean stat;
        public List<StepsBean> cpa_steps;
        /**
         * These items are filled through setDesc and sent back as a whole list by commitTaskCpa.
         */
        public List<CommitBean> commit_messages;

        public String getType() {
            return type;
        }

        public long getTime_limit() {
            return time_limit;
        }

        public long getCreated_st() {
            return created_st;
        }

        public long getEnd_st() {
            return end_st;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public int getSurplus_stock() {
            return surplus_stock;
        }

        public StatBean getStat() {
            return stat;
        }

        public List<StepsBean> getCpa_steps() {
            return cpa_steps;
        }

        public List<CommitBean> getCommit_messages() {
            return commit_messages;
        }
    }

    public static class StatBean {

        public int finished_num;

        public int getFinished_num() {
            return finished_num;
        }
    }

    public static class StepsBean {

        public String title;
        public String descr;
        public List<String> images;

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }

        public List<String> getImages() {
            return images;
        }
    }

    /**
     * One item the user must hand in: type 1 a text, type 2 an image. desc holds the answer (the text
     * or the uploaded image path) and is sent back with the commit.
     */
    public static class CommitBean {

        /**
         * Goes back with the commit to identify which item an answer belongs to.
         */
        public int id;
        public int type;
        public String title;
        public String img_title;
        /**
         * Null until the user answers. Gson then leaves the key out of the commit body.
         */
        public String desc;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_title() {
            return img_title;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * desc is the only field set after parsing.
         */
        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
