package com.zenranor.cjtask.entity;

/**
 * One reward row of the task detail's reward tab: the level to reach, the reward and the state
 * (1 not done yet).
 */
public class DetailBean {

    public String level;
    public String price;
    /**
     * A new bean holds 0 here, not 1, so set state before treating the row as not done.
     */
    public int state;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
