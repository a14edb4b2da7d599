/*
 * Holds the invite summary under data: the invite count, the total earned from invitees as text,
 * and accepts. Accepts has one YaoQingUsers entry per invited user, with avatar, name, created_st
 * and that user's earnings total.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * The users this user invited and what they earned him.
 */
public class YaoQingResult {

    public int code;
    public String message;
    public YaoQingBean data;

    public YaoQingBean getData() {
        return data;
    }

    public static class YaoQingBean {

        public String invitee_earnings_total;
        public int invite_total;
        /**
         * One entry per invited user. invite_total is a separate number, and nothing here ties it
         * to the size of this list.
         */
        public List<YaoQingUsers> accepts;

        public String getInvitee_earnings_total() {
            return invitee_earnings_total;
        }

        public int getInvite_total() {
            return invite_total;
        }

        public List<YaoQingUsers> getAccepts() {
            return accepts;
        }
    }

    public static class YaoQingUsers {

        public String avatar;
        public String username;
        public long created_st;
        public String invite_earnings_total;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public long getCreated_st() {
            return created_st;
        }

        public String getInvite_earnings_total() {
            return invite_earnings_total;
        }
    }
}
