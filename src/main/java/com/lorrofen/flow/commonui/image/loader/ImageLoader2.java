/*
 * Starts Glide loads into an ImageView or as plain file downloads, with optional offline copies.
 * Both public entry points funnel into loadInternal, which validates the request and reports
 * onStart, then builds and configures the request, attaches a RequestListener and starts it on the
 * main thread. With offline storage on, a File is fetched first. On success it is copied to its
 * offline path in the background and, when a view exists, loaded again into it with the offline
 * type cleared.
 */
package com.lorrofen.flow.commonui.image.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.common.BackgroundExecutor;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.cache.LetterAvatar;
import com.lorrofen.flow.commonui.image.cache.OfflineImageHelper;
import com.lorrofen.flow.commonui.image.cache.RequestOptionsFactory;
import com.lorrofen.flow.commonui.image.exception.FlowImageException;
import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.type.OfflineType;

import java.io.File;

public class ImageLoader2 {

    public static ImageLoader2 getInstance() {
        return ImageLoader2.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ImageLoader2 INSTANCE = new ImageLoader2();
    }

    protected ImageLoader2() {
    }

    public void load2(final Object model, @NonNull final ImageView view, final ImageOptions options, final ImageListener<Drawable> listener) {
        loadInternal(model, view, options, listener, options == null ? OfflineType.NONE : options.getOfflineType());
    }

    public void downloadFile(final Object model, final ImageOptions options, final ImageListener<File> listener) {
        loadInternal(model, null, options, listener, options == null ? OfflineType.NONE : options.getOfflineType());
    }

    /**
     * offlineType is passed separately because the offline reload clears the option on options but
     * forwards the first value; this lets validateRequest and onLoadFailed tell the reload from a
     * plain load.
     */
    public void loadInternal(final Object model,
                      final ImageView view,
                      final ImageOptions options,
                      final ImageListener listener,
                      final OfflineType offlineType) {
        if (!validateRequest(model, view, options, listener, offlineType)) {
            return;
        }

        final RequestBuilder builder;
        // If Glide throws IllegalArgumentException while creating the request, the load is dropped
        // silently and onFailure is not called.
        try {
            RequestManager requestManager = view != null ? Glide.with(view.getContext()) :// view为null时，使用ApplicationContext加载图片
                    Glide.with(ContextHolder.getContext());
            // With no view, or with offline storage on, the source is fetched as a File instead of
            // a drawable so it can be copied to the offline path.
            if (isViewMissing(view, options)) { // 没有View时只下载文件
                builder = requestManager.download(ImageLoadUtils.resolveModel(model));
            } else {
                builder = requestManager.load(ImageLoadUtils.resolveModel(model));
            }
        } catch (IllegalArgumentException unused) {
            // 无法创建加载请求时放弃加载
            return;
        }

        applyOptions(builder, options);

        addListener(builder, model, view, options, listener, offlineType);

        // With no network the placeholder is shown at once; the request is still started below.
        if (NetworkUtils.isNetworkUnavailable(ContextHolder.getContext())) {
            // 在应用网络不可用时，显示placeholder。
            applyPlaceholder(view, options);
        }

        if (isViewMissing(view, options)) {
            SimpleTarget target;
            // The target does nothing with the result, which the RequestListener handles;
            // options.getSize() sets the requested size when present.
            if (options != null && options.getSize() != null) {
                target = new SimpleTarget(options.getSize().width, options.getSize().height) {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {

                    }
                };
            } else {
                target = new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {

                    }
                };
            }
            // Glide's into() must run on the main thread, so callers on a worker thread post a
            // task there.
            if (ThreadUtils2.isMainThread()) {
                builder.into(target);
            } else {
                ThreadUtils2.post(IntoTargetTask.create(builder, target));
            }
        } else {
            if (ThreadUtils2.isMainThread()) {
                builder.into(view);
            } else {
                ThreadUtils2.post(IntoViewTask.create(builder, view));
            }
        }

        ImageLoadUtils.downloadToCache(model, RequestOptionsFactory.buildRequestOptions(options));
    }


    /**
     * 校验请求参数的合法性
     */
    private boolean validateRequest(Object model, ImageView view, ImageOptions options, ImageListener listener, OfflineType offlineType) {
        // On the reload offlineType is still set but options now says NONE, so onStart is not sent
        // twice.
        if (listener != null && (offlineType == OfflineType.NONE || options.getOfflineType() != OfflineType.NONE)) {
            listener.onStart(model, view);
        }

        // For a null or empty-string model, the placeholder is shown when view and options exist,
        // then onFailure is called with an exception.
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            if (view != null && options != null) {
                applyPlaceholder(view, options);
            }
            if (listener != null) {
                listener.onFailure(model, view, new FlowImageException("uri is empty"));
            }
            return false;
        }

        // A finishing or destroyed activity stops the load silently, after onStart was already
        // sent.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null) {
            if (activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
        }

        return true;
    }

    private void applyOptions(RequestBuilder builder, ImageOptions options) {
        if (options != null) {
            builder.apply(RequestOptionsFactory.buildRequestOptions(options));
        }
    }

    private void addListener(RequestBuilder builder, final Object model, final ImageView view, final ImageOptions options, final ImageListener listener, final OfflineType offlineType) {
        builder.listener(new RequestListener() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object failedModel, Target target, boolean isFirstResource) {
                // Any offline load, including the reload pass, deletes the offline copy of the
                // original model and shows the placeholder.
                if (offlineType != OfflineType.NONE) {
                    OfflineImageHelper.deleteOfflineCache(model, offlineType);
                    applyPlaceholder(view, options);
                }
                if (listener != null) {
                    // Reports Glide's model with a null view and a null exception; returning false
                    // lets Glide still notify the target.
                    listener.onFailure(failedModel, null, null);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // model here is the callback's own parameter, shadowing the outer one; a String
                // that is not already an offline file is copied on BackgroundExecutor.
                if (isOfflineEnabled(options) && model instanceof String && !OfflineImageHelper.isOfflineFile((String) model, options.getOfflineType())) {
                    BackgroundExecutor.execute(OfflineSaveTask.create(ImageLoader2.this, resource, model, offlineType));
                }

                // setOfflineType(NONE) edits the caller's options in place, so the recursive call
                // becomes a plain view load; in every other case the listener gets onSuccess.
                if (view != null && isOfflineEnabled(options) && resource instanceof File) {
                    loadInternal(model, view, options.setOfflineType(OfflineType.NONE), listener, offlineType);
                } else {
                    if (listener != null) {
                        listener.onSuccess(model, resource, target instanceof ImageViewTarget ? ((ImageViewTarget) target).getView() : null, RequestOptionsFactory.toImageDataSource(dataSource));
                    }
                }
                return false;
            }
        });
    }

    @WorkerThread
    void saveOffline(Object resource, Object model, OfflineType offlineType) {
        // Runs on a background thread via OfflineSaveTask; only a File resource with a String
        // model is copied, and anything else is ignored.
        if (resource instanceof File && model instanceof String) {
            FileUtils2.copyFile(((File) resource).getAbsolutePath(), OfflineImageHelper.getOfflinePath((String) model, offlineType));
        }
    }

    private void applyPlaceholder(ImageView view, ImageOptions options) {
        if (view == null || options == null) {
            return;
        }
        // Tries the letter avatar first, then the fallback, then the error drawable, skipping ids
        // of zero or less. With ImageOptions defaults the fallback is -1, so the error drawable
        // shows, and it is itself the placeholder.
        if (LetterAvatar.hasValidInitial(options.getThumbnail())) {
            LetterAvatar.setLetterAvatar(options.getThumbnail(), view);
        } else if (options.getFallbackResId() > 0) {
            view.setImageResource(options.getFallbackResId());
        } else if (options.getErrorResId() > 0) {
            view.setImageResource(options.getErrorResId());
        }
    }

    /**
     * True means a file download into the empty target rather than a load into the view.
     */
    private boolean isViewMissing(ImageView view, ImageOptions options) {
        return view == null || isOfflineEnabled(options);
    }

    final boolean isOfflineEnabled(ImageOptions options) {
        return options != null && options.getOfflineType() != OfflineType.NONE;
    }
}
