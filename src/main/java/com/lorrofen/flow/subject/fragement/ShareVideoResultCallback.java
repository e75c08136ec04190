/*
 * Turns an image URL into a Bitmap for an rx Action1 callback. When onResult receives the URL, it
 * asks ImageLoadUtils.loadBitmapToTarget to load it into a Glide SimpleTarget. The callback later
 * gets the decoded bitmap on success or null on failure, so callers must handle a null value.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.listener.ResultListener;

import rx.functions.Action1;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import android.support.annotation.Nullable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class ShareVideoResultCallback implements ResultListener {
  private final ShareVideoResultView view;

  private final Action1 callback;

  private ShareVideoResultCallback(ShareVideoResultView view, Action1 callback) {
    this.view = view;
    this.callback = callback;
  }

  public static ResultListener create(ShareVideoResultView view, Action1 callback) {
    return new ShareVideoResultCallback(view, callback);
  }

  @Override
  public void onResult(String url) {
    ImageLoadUtils.loadBitmapToTarget(url, new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            callback.call(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Failure is passed on as a null bitmap, so the caller still gets a call after a
            // failed load instead of waiting for one.
            callback.call(null);
        }
    });
  }
}
