/*
 * Forwards each value seen by an observed source to RecommendChannelDataHelper.handleDataState,
 * together with the helper and fragment fixed at construction, so a static handler can serve as an
 * Observer.
 */
package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.main.fragment.ItemRecommendChannelFragment;

final class ChannelDataObserver implements Observer {
    private final RecommendChannelDataHelper helper;
    private final ItemRecommendChannelFragment fragment;

    private ChannelDataObserver(RecommendChannelDataHelper helper, ItemRecommendChannelFragment fragment) {
        this.helper = helper;
        this.fragment = fragment;
    }

    public static Observer of(RecommendChannelDataHelper helper, ItemRecommendChannelFragment fragment) {
        return new ChannelDataObserver(helper, fragment);
    }

    @Override
    public void onChanged(Object o) {
        // The cast throws ClassCastException for any emitted value that is not a Resource; null
        // passes through unchanged.
        com.lorrofen.flow.main.helper.RecommendChannelDataHelper.handleDataState(helper, fragment, (Resource) o);
    }
}
