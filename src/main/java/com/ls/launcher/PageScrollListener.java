/*
 * Notified when page scrolling begins and when it ends.
 */
package com.ls.launcher;

public interface PageScrollListener {
    void onScrollStart();

    void onScrollEnd();
}
