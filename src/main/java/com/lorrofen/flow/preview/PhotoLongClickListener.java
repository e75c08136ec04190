package com.lorrofen.flow.preview;

import android.view.View;

/**
 * Long-click listener of the picture that keeps the fragment it was created with.
 */
final class PhotoLongClickListener implements View.OnLongClickListener {
    private final PhotoFragment fragment;

    private PhotoLongClickListener(PhotoFragment photoFragment) {
        this.fragment = photoFragment;
    }

    public static View.OnLongClickListener create(PhotoFragment photoFragment) {
        return new PhotoLongClickListener(photoFragment);
    }

    @Override
    public boolean onLongClick(View view) {
        return PhotoFragment.onLongClick(this.fragment, view);
    }
}
