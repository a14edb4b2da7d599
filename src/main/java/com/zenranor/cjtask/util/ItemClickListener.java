package com.zenranor.cjtask.util;

/**
 * Tap on a list item; the adapter decides what the object is (e.g. the position as Integer).
 */
public interface ItemClickListener {
    /**
     * The receiver casts the object and must match what its adapter passes.
     */
    void onItemClick(Object object);
}
