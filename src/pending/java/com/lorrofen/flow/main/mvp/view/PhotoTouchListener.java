/*
 * Touch listener that sends each event, along with its view, to ItemFeedPhotoView.handleTouch for
 * the photo view given at creation. That method's result decides whether the event counts as
 * consumed.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.MotionEvent;
import android.view.View;

final class PhotoTouchListener implements View.OnTouchListener {

    public static View.OnTouchListener create(ItemFeedPhotoView photoView) {
        return new PhotoTouchListener(photoView);
    }

    private final ItemFeedPhotoView photoView;

    private PhotoTouchListener(ItemFeedPhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return ItemFeedPhotoView.handleTouch(photoView, view, motionEvent);
    }
}
