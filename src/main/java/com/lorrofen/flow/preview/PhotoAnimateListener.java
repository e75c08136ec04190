package com.lorrofen.flow.preview;

/**
 * Status listener of the enter transform: keeps the fragment and the caller's listener it was
 * created with and hands the end of the transform to the fragment.
 */
final class PhotoAnimateListener implements SmoothImageView.SmoothImageViewListener {
    private final PhotoFragment fragment;
    private final SmoothImageView.SmoothImageViewListener listener;

    private PhotoAnimateListener(PhotoFragment photoFragment, SmoothImageView.SmoothImageViewListener listener) {
        this.fragment = photoFragment;
        this.listener = listener;
    }

    public static SmoothImageView.SmoothImageViewListener create(PhotoFragment photoFragment, SmoothImageView.SmoothImageViewListener listener) {
        return new PhotoAnimateListener(photoFragment, listener);
    }

    @Override
    public void onStatusChanged(SmoothImageView.Status status) {
        PhotoFragment.onTransformInEnd(this.fragment, this.listener, status);
    }
}
