package com.zenranor.cjtask.entity;

/**
 * Answer to an image upload; the path is what a commit item then carries.
 */
public class UploadImageResult {

    public int code;
    public String message;
    public UploadImageBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UploadImageBean getData() {
        return data;
    }

    public static class UploadImageBean {

        /**
         * The path the server gives back for the stored image.
         */
        public String path;

        public String getPath() {
            return path;
        }
    }
}
