package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * Task classifications (CPA or CPL); callers read the bean fields directly.
 */
public class ClassfyCpaResult {

    public int code;
    public String message;
    public ClassfyData data;

    public static class ClassfyData {

        public List<ClassfyBean> classifies;

        public List<ClassfyBean> getClassifies() {
            return classifies;
        }
    }

    /**
     * There are no getters, so these public field names are the JSON mapping and must match the
     * keys.
     */
    public static class ClassfyBean {

        /**
         * Reads 0 when the key is missing.
         */
        public int id;
        public String title;
    }
}
