package com.lorrofen.flow.commonui.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts an ImageWatcher over an activity's content the first time pictures are shown, and closes it
 * on back.
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher.ViewProvider viewProvider;
    private ImageWatcher.LoadingViewProvider loadingViewProvider;
    private ImageWatcher.OnPictureActionListener onPictureActionListener;
    private ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper create(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setViewProvider(ImageWatcher.ViewProvider viewProvider) {
        this.viewProvider = viewProvider;
        if (imageWatcher != null) {
            imageWatcher.setViewProvider(viewProvider);
        }
        return this;
    }

    public ImageWatcherHelper setLoadingViewProvider(ImageWatcher.LoadingViewProvider loadingViewProvider) {
        this.loadingViewProvider = loadingViewProvider;
        if (imageWatcher != null) {
            imageWatcher.setLoadingViewProvider(loadingViewProvider);
        }
        return this;
    }

    public ImageWatcherHelper setOnPictureActionListener(ImageWatcher.OnPictureActionListener onPictureActionListener) {
        this.onPictureActionListener = onPictureActionListener;
        if (imageWatcher != null) {
            imageWatcher.setOnPictureActionListener(onPictureActionListener);
        }
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> imageViews, List<Uri> urls) {
        if (imageWatcher == null) {
            imageWatcher = new ImageWatcher(activity);
            imageWatcher.setLoader(loader);
            imageWatcher.setViewProvider(viewProvider);
            imageWatcher.setLoadingViewProvider(loadingViewProvider);
            imageWatcher.setOnPictureActionListener(onPictureActionListener);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        imageWatcher.show(clicked, imageViews, urls);
    }

    /** Closes the viewer if it is open; true when the back press was used for that. */
    public boolean handleBackPressed() {
        if (imageWatcher != null && imageWatcher.isShowing()) {
            imageWatcher.dismiss();
            return true;
        }
        return false;
    }
}
