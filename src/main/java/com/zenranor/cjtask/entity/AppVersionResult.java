/*
 * Parses the version answer: data.version carries the number, name, description, force flag and
 * download link of the offered build. Keys missing from the JSON leave the int at 0, the boolean
 * false and the strings null.
 */
package com.zenranor.cjtask.entity;

/**
 * The newest app version offered for download.
 */
public class AppVersionResult {

    public int code;
    public String message;
    public AppVersionBean data;

    public int getCode() {
        return code;
    }

    public AppVersionBean getData() {
        return data;
    }

    public static class AppVersionBean {

        public VersionBean version;

        public VersionBean getVersion() {
            return version;
        }
    }

    public static class VersionBean {

        public int version_code;
        public String version_name;
        public String descr;
        public boolean is_force_update;
        public String link;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getDescr() {
            return descr;
        }

        /**
         * The getter is named after the field is_force_update; Gson reads the field, not this
         * getter.
         */
        public boolean isIs_force_update() {
            return is_force_update;
        }

        public String getLink() {
            return link;
        }
    }
}
