/*
 * Holds a response made of an error flag, a list of category names and an AllResults object with
 * one list of Results per category. Each category list lives in its own fixed field with its own
 * getter and setter. Any list, and the category names, stays null when the response left it out.
 */
package com.zenranor.cjtask.entity;

import java.util.List;

public class DayResults {

    private boolean error;
    private AllResults results;
    private List<String> category;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public AllResults getResults() {
        return results;
    }

    public void setResults(AllResults results) {
        this.results = results;
    }

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    /**
     * Categories are fixed fields, not a map keyed by the category list, so a new category needs a
     * new field and accessor pair.
     */
    public static class AllResults {

        private List<Results> 休息视频;
        private List<Results> iOS;
        private List<Results> Android;
        private List<Results> 瞎推荐;
        private List<Results> 拓展资源;
        private List<Results> 福利;

        public List<Results> get休息视频() {
            return 休息视频;
        }

        public void set休息视频(List<Results> 休息视频) {
            this.休息视频 = 休息视频;
        }

        /**
         * getiOS keeps the field's lowercase i after get rather than capitalizing it.
         */
        public List<Results> getiOS() {
            return iOS;
        }

        public void setiOS(List<Results> iOS) {
            this.iOS = iOS;
        }

        public List<Results> getAndroid() {
            return Android;
        }

        /**
         * The parameter is lowercase android while the field is capitalized Android, so the
         * assignment needs no this qualifier.
         */
        public void setAndroid(List<Results> android) {
            Android = android;
        }

        public List<Results> get瞎推荐() {
            return 瞎推荐;
        }

        public void set瞎推荐(List<Results> 瞎推荐) {
            this.瞎推荐 = 瞎推荐;
        }

        public List<Results> get拓展资源() {
            return 拓展资源;
        }

        public void set拓展资源(List<Results> 拓展资源) {
            this.拓展资源 = 拓展资源;
        }

        public List<Results> get福利() {
            return 福利;
        }

        public void set福利(List<Results> 福利) {
            this.福利 = 福利;
        }
    }

}
