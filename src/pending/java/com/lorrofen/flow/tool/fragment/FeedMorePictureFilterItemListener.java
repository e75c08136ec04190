/*
 * Delivers each ItemAfterHandleData from a Callback2 to FeedMorePictureFilterFragment's static
 * onItemHandled, along with the fragment captured by create().
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;

final class FeedMorePictureFilterItemListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterItemListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterItemListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The item comes from each call rather than being bound at creation as in
        // FeedMorePictureFilterStringListener, so one instance serves every item.
        FeedMorePictureFilterFragment.onItemHandled(this.fragment, (ItemAfterHandleData) obj);
    }
}
