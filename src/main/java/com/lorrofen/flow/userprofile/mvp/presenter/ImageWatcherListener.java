/*
 * Bridges picture actions from the full-screen viewer to the presenter's save sheet, passing the
 * picture's URI as a string.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.net.Uri;
import android.widget.ImageView;

import com.lorrofen.flow.commonui.imagewatcher.ImageWatcher;

final class ImageWatcherListener implements ImageWatcher.OnPictureActionListener {

    private final ChatTargetUserMessagePresenter presenter;

    private ImageWatcherListener(ChatTargetUserMessagePresenter presenter) {
        this.presenter = presenter;
    }

    public static ImageWatcher.OnPictureActionListener create(ChatTargetUserMessagePresenter presenter) {
        return new ImageWatcherListener(presenter);
    }

    @Override
    public void onPictureAction(ImageView target, Uri uri, int idx) {
        // The target view and the index are unused; only the URI decides what gets saved.
        presenter.showSavePictureMenu(uri.toString());
    }
}
