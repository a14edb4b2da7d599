/*
 * Gson fills the public fields from the answer by name: data holds a list of announcements, each
 * carrying only its text; a missing key leaves that field null.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * Announcements scrolled on the home page.
 */
public class AnnouncesResult {

    public int code;
    public String message;
    public AnnouncesData data;

    public AnnouncesData getData() {
        return data;
    }

    public static class AnnouncesData {

        public List<AnnouncesBean> announces;

        public List<AnnouncesBean> getAnnounces() {
            return announces;
        }
    }

    public static class AnnouncesBean {

        public String msg;

        public String getMsg() {
            return msg;
        }
    }
}
