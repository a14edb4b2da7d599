/*
 * Carries a page index as a simple mutable event value.
 */
package com.zenranor.cjtask.event;

public class PageEvent {


    public int page = 0;

    public PageEvent(int page) {
        this.page = page;
    }
}
