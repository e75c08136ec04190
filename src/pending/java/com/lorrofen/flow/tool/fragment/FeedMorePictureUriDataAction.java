package com.lorrofen.flow.tool.fragment;

import android.net.Uri;

import com.lorrofen.flow.tool.data.FeedPictureEditData;

import rx.functions.Action2;

/**
 * Adapts the fragment's handler to RxJava's two-argument action, casting the untyped pair back to
 * Uri and edit data.
 */
final class FeedMorePictureUriDataAction implements Action2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureUriDataAction(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Action2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureUriDataAction(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action2
    public void call(Object uri, Object editData) {
        // The argument order is fixed: the Uri comes first and the edit data second, and a swapped
        // pair fails the casts.
        FeedMorePictureFilterFragment.access$10900(this.fragment, (Uri) uri, (FeedPictureEditData) editData);
    }
}
