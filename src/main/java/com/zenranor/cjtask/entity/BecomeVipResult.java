/*
 * Parses the membership answer: data.grades is a list of grades, each with a title, a score and
 * its conditions, and each condition carries a type, a title and two counts. Gson fills the fields
 * by name, so a missing list stays null and a missing count stays 0.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * Membership grades with the user's progress on each condition.
 */
public class BecomeVipResult {

    public int code;
    public String message;
    public BecomeVipBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BecomeVipBean getData() {
        return data;
    }

    public static class BecomeVipBean {

        /**
         * Null when the key is absent, not an empty list.
         */
        public List<GradesBean> grades;

        public List<GradesBean> getGrades() {
            return grades;
        }
    }

    public static class GradesBean {

        public String title;
        /**
         * An int, so a fractional score in the JSON fails to parse.
         */
        public int score;
        public List<ConditionsBean> conditions;

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public List<ConditionsBean> getConditions() {
            return conditions;
        }
    }

    /**
     * type "invite" counts invited friends; other types count finished tasks.
     */
    public static class ConditionsBean {

        public String type;
        public String title;
        public int finish_total;
        public int value;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getFinish_total() {
            return finish_total;
        }

        public int getValue() {
            return value;
        }
    }
}
