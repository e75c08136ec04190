/*
 * Opens the full-screen image viewer when a chat image is tapped, passing a one-item list that
 * holds the parsed image URL.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

final class ImageClickListener implements View.OnClickListener {

    private final ChatTargetUserMessagePresenter presenter;
    private final String imageUrl;

    private ImageClickListener(ChatTargetUserMessagePresenter presenter, String imageUrl) {
        this.presenter = presenter;
        this.imageUrl = imageUrl;
    }

    public static View.OnClickListener create(ChatTargetUserMessagePresenter presenter, String imageUrl) {
        return new ImageClickListener(presenter, imageUrl);
    }

    @Override
    public void onClick(View v) {
        List<Uri> imageUrls = new ArrayList<>();
        imageUrls.add(Uri.parse(imageUrl));

        // Index 0 maps the clicked view as the source for the single URL; the cast relies on this
        // listener being attached to the image view itself.
        SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
        imageViewSparseArray.put(0, (ImageView) v);
        presenter.imageWatcherHelper.show((ImageView) v, imageViewSparseArray, imageUrls);
    }
}
