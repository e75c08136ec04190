package com.lorrofen.flow.preview;

/**
 * Touch-up listener that keeps the fragment it was created with and hands each release to it.
 */
final class PhotoTouchUpListener implements SmoothImageView.OnTouchUpListener {
    private final PhotoFragment fragment;

    private PhotoTouchUpListener(PhotoFragment photoFragment) {
        this.fragment = photoFragment;
    }

    public static SmoothImageView.OnTouchUpListener create(PhotoFragment photoFragment) {
        return new PhotoTouchUpListener(photoFragment);
    }

    @Override
    public void onTouchUp() {
        PhotoFragment.onTouchUp(this.fragment);
    }
}
