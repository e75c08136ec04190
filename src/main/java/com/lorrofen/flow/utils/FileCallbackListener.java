/*
 * Adapts a raw Action1 callback to ResultListener for loadFile. When a resolved URL arrives, Glide
 * downloads it as a File, and the request listener calls the callback once, with the file on
 * success or null on failure. The target passed to into does nothing, because delivery happens
 * entirely in the listener.
 */
package com.lorrofen.flow.utils;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.listener.ResultListener;

import java.io.File;

import rx.functions.Action1;

/**
 * Bridges a RxJava-style callback to the ResultListener interface,
 * downloading the file via Glide and forwarding the result.
 */
final class FileCallbackListener implements ResultListener {

    /**
     * Raw type, so the call sites are unchecked and any Action1 is accepted; callers such as
     * loadFile pass an Action1 of File.
     */
    private final Action1 callback;

    private FileCallbackListener(Action1 callback) {
        this.callback = callback;
    }

    public static ResultListener of(Action1 callback) {
        return new FileCallbackListener(callback);
    }

    /**
     * Unchecked because the raw callback is invoked with a File or null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(String resolvedUrl) {
        // The application context ties the request to the app rather than to any screen.
        Glide.with(ContextHolder.getContext())
                .asFile()
                .load(ImageLoadUtils.resolveModel(resolvedUrl))
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        callback.call(resource);
                        // Returning false lets Glide go on to its normal delivery to the no-op
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // A failed load is reported as null, so the callback must handle a null
                        // file.
                        callback.call(null);
                        return false;
                    }
                })
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // no-op
                    }
                });
    }
}
