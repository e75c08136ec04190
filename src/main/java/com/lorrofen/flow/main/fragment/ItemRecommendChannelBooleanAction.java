/*
 * Adapts a Callback2 result into the recommend channel fragment's load-more switch. It passes the
 * received value, cast to Boolean, to the fragment's static setCanLoadMore.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ItemRecommendChannelBooleanAction implements Callback2 {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelBooleanAction(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static Callback2 create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelBooleanAction(recommendChannelFragment);
    }

    @Override
    public void call(Object enabled) {
        // A value that is not a Boolean makes this cast throw ClassCastException before the
        // fragment is reached.
        ItemRecommendChannelFragment.setCanLoadMore(fragment, (Boolean) enabled);
    }
}
