/*
 * Implements ExtendedTouchLayout.TouchListener for FeedMorePictureFilterFragment. Every touch the
 * layout reports calls dismissFilterPanel on the fragment captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.commonui.widget.ExtendedTouchLayout;

final class FeedMorePictureFilterTouchListener implements ExtendedTouchLayout.TouchListener {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterTouchListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static ExtendedTouchLayout.TouchListener create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterTouchListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.commonui.widget.ExtendedTouchLayout.TouchListener
    public void onTouch() {
        // onTouch carries no event data, so the dismissal cannot depend on where or how the layout
        // was touched.
        this.fragment.dismissFilterPanel();
    }
}
