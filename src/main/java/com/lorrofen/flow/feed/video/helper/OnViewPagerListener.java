package com.lorrofen.flow.feed.video.helper;

/**
 * Pager callbacks; onStateChanged and onItemStateChanged pair an int with a boolean flag.
 */
public interface OnViewPagerListener {
    void onItemSelected(int p1);
    void onStateChanged(boolean p1, int pos);
    void onItemStateChanged(int p1, boolean hasNext);
}
