/*
 * Holds an upgrade-reward response: code, message and a data bean with an invitee earnings total,
 * a premiums value and a list of grade reward entries. Amounts are kept as Strings exactly as
 * received, so any arithmetic on them needs the caller to parse them first. The fields are public
 * and also have getters and setters.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

public class UpgradeRewardResult {

    public int code;
    public String message;
    public UpgradeRewardBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UpgradeRewardBean getData() {
        return data;
    }

    public void setData(UpgradeRewardBean data) {
        this.data = data;
    }

    /**
     * grade_rewards stays null when the data has no such list, so iterating it without a check
     * would throw.
     */
    public static class UpgradeRewardBean {

        public String invitee_earnings_total;
        public String premiums;
        public List<GradeRewardsBean> grade_rewards;

        public String getInvitee_earnings_total() {
            return invitee_earnings_total;
        }

        public void setInvitee_earnings_total(String invitee_earnings_total) {
            this.invitee_earnings_total = invitee_earnings_total;
        }

        public String getPremiums() {
            return premiums;
        }

        public void setPremiums(String premiums) {
            this.premiums = premiums;
        }

        public List<GradeRewardsBean> getGrade_rewards() {
            return grade_rewards;
        }

        public void setGrade_rewards(List<GradeRewardsBean> grade_rewards) {
            this.grade_rewards = grade_rewards;
        }


    }

    /**
     * Declared beside UpgradeRewardBean rather than inside it; only grade_rewards refers to it.
     */
    public static class GradeRewardsBean {

        /**
         * Both award values are strings as received; this class never parses them.
         */
        public String invitee_reach_award_me;
        public String invitee_sub_reach_award_me;

        public String getInvitee_reach_award_me() {
            return invitee_reach_award_me;
        }

        public void setInvitee_reach_award_me(String invitee_reach_award_me) {
            this.invitee_reach_award_me = invitee_reach_award_me;
        }

        public String getInvitee_sub_reach_award_me() {
            return invitee_sub_reach_award_me;
        }

        public void setInvitee_sub_reach_award_me(String invitee_sub_reach_award_me) {
            this.invitee_sub_reach_award_me = invitee_sub_reach_award_me;
        }

    }
}
