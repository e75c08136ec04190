/*
 * Receives each shrunk, filtered preview in the per-filter chain. It posts the bitmap into its
 * model through FilterModelUpdateRunnable, then advances the presenter's index and calls
 * processNextPicture with the original resized bitmap to start the next filter.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.model.filter.PictureFilterModel;

/**
 * 处理图片的回调
 */
    final class FilterBitmapCallback implements Callback2 {

        private final FeedPictureFilterPresenter presenter;
        private final PictureFilterModel model;
        private final String path;
        /**
         * The unfiltered resized input, reused for every filter in the chain.
         */
        private final Bitmap bitmap;

        private FilterBitmapCallback(FeedPictureFilterPresenter presenter, PictureFilterModel model, String path, Bitmap bitmap) {
            this.presenter = presenter;
            this.model = model;
            this.path = path;
            this.bitmap = bitmap;
        }

        public static Callback2 create(FeedPictureFilterPresenter presenter, PictureFilterModel model, String path, Bitmap bitmap) {
            return new FilterBitmapCallback(presenter, model, path, bitmap);
        }

        @Override
        public void call(Object data) {
            Bitmap outputBitmap = (Bitmap) data;
            ThreadUtils2.post(FilterModelUpdateRunnable.create(presenter, model, outputBitmap, path));
            // Index must advance before the call below, otherwise the same entry would be filtered
            // again.
            presenter.index++;
            presenter.processNextPicture(bitmap, path);
        }
    }
