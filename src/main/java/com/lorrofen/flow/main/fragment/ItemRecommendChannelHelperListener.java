/*
 * Relays the data helper's callbacks to the channel fragment. A text change schedules a runnable
 * built from this listener to run 500 ms later, and a toggle sets whether the list may load more.
 * stopLoadingAndReport calls refreshData(true) on the list and then reports the visible range.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.listener.TextToggleListener;

class ItemRecommendChannelHelperListener implements TextToggleListener {

    final ItemRecommendChannelFragment fragment;

    ItemRecommendChannelHelperListener(ItemRecommendChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String text) {
        ThreadUtils2.postDelayed(ItemRecommendChannelDelayedRunnable.create(this), 500L);
    }

    static void stopLoadingAndReport(ItemRecommendChannelHelperListener listener) {
        // The delayed call can run after the binder's unbind has nulled the list field, so it
        // stops here in that case.
        if (listener.fragment.recyclerViewRecommendChannel == null) {
            return;
        }
        listener.fragment.recyclerViewRecommendChannel.refreshData(true);
        listener.fragment.reportVisibleRange();
    }

    @Override
    public void onToggled(boolean enabled) {
        // There is no null check here, so this must only be called while the list view is bound.
        this.fragment.recyclerViewRecommendChannel.setCanLoadMore(enabled);
    }
}
