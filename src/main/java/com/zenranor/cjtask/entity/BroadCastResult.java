/*
 * Parses the broadcast answer: data.broadcasts lists entries of a message text and an image
 * string. Gson fills fields by name, so an absent key leaves that field null, and the getters
 * return it as is.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * Broadcast lines, each with an avatar image, shown in the home marquees.
 */
public class BroadCastResult {

    public int code;
    public String message;
    public BroadCastData data;

    public BroadCastData getData() {
        return data;
    }

    public static class BroadCastData {

        public List<BroadCastBean> broadcasts;

        public List<BroadCastBean> getBroadcasts() {
            return broadcasts;
        }
    }

    public static class BroadCastBean {

        public String msg;
        public String img;

        public String getMsg() {
            return msg;
        }

        public String getImg() {
            return img;
        }
    }
}
