/*
 * Either leaves the picture filter screen or brings back its edit controls. On a device for which
 * DeviceFilter.isFiltered is true, it finishes the activity with the main animation. Otherwise it
 * makes the edit views visible and slides the angle ratio view out.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.tool.utils.DeviceFilter;
import android.view.View;

final class FeedMorePictureVoidListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureVoidListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureVoidListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        if (DeviceFilter.isFiltered()) {
            ActivityLauncher.finishWithMainAnim(this.fragment.getActivity());
        } else {
            this.fragment.setEditViewsVisibility(View.VISIBLE);
            // clearAnimation stops any earlier animation on the view, so the slide-out starts from
            // its beginning.
            this.fragment.editFeedPictureAngleRatioView.clearAnimation();
            this.fragment.editFeedPictureAngleRatioView.startAnimation(this.fragment.slideOutAnimation);
        }
    }
}
