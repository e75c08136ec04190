/*
 * Restores the collection list to a selected position by scrolling the feed detail recycler view
 * there and then informing the scroll and keyboard helpers.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.main.helper.CollectionListLoader;

/**
 * 收藏列表位置回调监听器
 */
final class CollectionPageSelectListener implements CollectionListLoader.OnPositionListener {
    
    private final CollectionListPageFragment fragment;
    
    private CollectionPageSelectListener(CollectionListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static CollectionListLoader.OnPositionListener create(CollectionListPageFragment fragment) {
        return new CollectionPageSelectListener(fragment);
    }
    
    @Override
    public void onPageSelected(int positionValue) {
        fragment.recyclerViewFeedDetail.scrollToPosition(positionValue);
        // This runs after scrollToPosition, so the scroll helper is told only after the jump has
        // been requested.
        fragment.scrollHelper.onPositionRestored();
        // The keyboard helper receives 0 as its scroll state argument.
        fragment.keyboardHelper.handleScrollState(0);
    }
}
