/*
 * Callbacks a paging view uses to report page selection, paging direction and an item's bottom
 * state.
 */
package com.lorrofen.flow.feed.video.helper;

public interface OnViewPagerListener {
    void onItemSelected(int position);
    void onStateChanged(boolean isNext, int position);
    void onItemStateChanged(int position, boolean isBottom);
}
