package com.lorrofen.flow.preview;

import android.view.View;

/**
 * Click listener of the download button that keeps the fragment it was created with.
 */
final class PhotoDownloadClickListener implements View.OnClickListener {
    private final PhotoFragment fragment;

    private PhotoDownloadClickListener(PhotoFragment photoFragment) {
        this.fragment = photoFragment;
    }

    public static View.OnClickListener create(PhotoFragment photoFragment) {
        return new PhotoDownloadClickListener(photoFragment);
    }

    @Override
    public void onClick(View view) {
        PhotoFragment.onDownloadClick(this.fragment, view);
    }
}
