/*
 * Loads images into views and targets with Glide, picking circular, rounded-corner or plain
 * styling through numeric image types, and turns local path strings into files and other strings
 * into query-stripped URLs before each load. The view loads in loadWithOptionsAndListener start a
 * second, file-only request through downloadToCache, which reports start and finished size to the
 * shared static callback. getOptions, withDefaults, applyTransform and applyCornerTransform build
 * the RequestOptions the load methods apply, and every path through them ends with animation off
 * and the RESOURCE disk cache strategy. WatcherImageLoader adapts loadDrawableTarget to the
 * ImageWatcher loader interface.
 */
package com.lorrofen.flow.commonui.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.ResourceLoadCallback;
import com.lorrofen.flow.commonui.image.glide.GlideHelper;
import com.lorrofen.flow.commonui.image.glide.GlideRequestBuilder;
import com.lorrofen.flow.commonui.image.glide.StrippedQueryGlideUrl;
import com.lorrofen.flow.commonui.image.transform.AvatarTransform;
import com.lorrofen.flow.commonui.image.transform.GlideRoundCenterCropTransform;
import com.lorrofen.flow.commonui.image.transform.RoundedCenterCropTransform;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcher;
import com.lorrofen.flow.data.model.statistics.ResourceLoadTimeCostEntity;

import java.io.File;
import java.util.Objects;

public class ImageLoader2 {

    /**
     * Shared by all loads in the process; notifyLoadStart and notifyLoadSuccess read it, and while
     * it is null no timing events are sent.
     */
    private static ResourceLoadCallback callback;

    public static void setCallback(ResourceLoadCallback callback) {
        ImageLoader2.callback = callback;
    }

    public static void loadCircle(ImageView imageView, @Nullable Object obj) {
        // Type 1 selects the avatar transform with the circular placeholder; the radius is ignored
        // for this type.
        loadWithOptions(imageView, obj, getOptions(1, 0));
    }

  
    public static void loadDefault(ImageView imageView, @Nullable Object obj) {
        // Type 3 matches neither branch in applyTransform, so only dontAnimate and the RESOURCE
        // disk cache strategy are set and no placeholder or error drawable is given.
        loadWithOptions(imageView, obj, getOptions(3, 0));
    }

 
    public static void loadWithListener(ImageView imageView, @Nullable Object obj, RequestListener<Bitmap> requestListener) {
        loadWithOptionsAndListener(imageView, obj, getOptions(3, 0), requestListener);
    }


    public static void loadRounded(ImageView imageView, @Nullable Object obj) {
        // Type 2 with 4 gives a 4dp radius on all corners, converted to pixels in applyTransform.
        loadWithOptions(imageView, obj, getOptions(2, 4));
    }

    public static void loadRoundedWithRadius(ImageView imageView, @Nullable Object obj, int radiusDp) {
        loadWithOptions(imageView, obj, getOptions(2, radiusDp));
    }

 
    public static void loadRoundedCorners(ImageView imageView, @Nullable Object obj, int radiusDp,
                                          RoundedCornersTransformation.CornerType cornerType) {
        // Starts from fresh options so the chosen corner type, unlike applyTransform's fixed ALL,
        // reaches the transformation.
        loadWithOptions(imageView, obj, applyCornerTransform(new RequestOptions(), 2, radiusDp, cornerType));
    }

   
    /**
     * Only the view's context is used; the bitmap goes to the given target, not to the view, and
     * no download report is made.
     */
    public static void loadBitmapInto(ImageView imageView, Object obj, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(resolveModel(obj))
                .apply(getOptions(3, 0))
                .into(simpleTarget);
    }

 
    public static void loadCircularBitmapInto(ImageView imageView, Object obj, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(resolveModel(obj))
                .apply(getOptions(1, 0))
                .into(simpleTarget);
    }

  
    /**
     * withDefaults changes the given options in place and returns the same instance, so the
     * caller's object gains dontAnimate and the RESOURCE strategy; transforms already on it are
     * kept because type 3 adds none.
     */
    public static void loadWithOptions(ImageView imageView, @Nullable Object obj, RequestOptions requestOptions) {
        loadWithOptionsAndListener(imageView, obj, withDefaults(requestOptions), null);
    }

   
    public static void loadWithOptionsAndListener(ImageView imageView, @Nullable Object obj, RequestOptions requestOptions, RequestListener<Bitmap> requestListener) {
        // A null view or null model makes the call do nothing, with no request and no callback
        // report.
        if (imageView != null && obj != null) {
            // The request uses the context from ContextHolder, not the view's context.
            Context context = ContextHolder.getContext();
            RequestBuilder<Bitmap> requestBuilder = buildBitmapRequest(context, obj, requestListener);
          
            if (requestOptions != null) {
                requestBuilder.apply(requestOptions);
            }

            requestBuilder.into(imageView);

            // Runs after the view request is queued and issues a separate file request with the
            // same options, so load timing can be reported even though the view receives a bitmap.
            downloadToCache(obj, requestOptions);
        }
    }

    private static RequestBuilder<Bitmap> buildBitmapRequest(Context context, Object obj, RequestListener<Bitmap> requestListener) {
        return Glide.with(context)
                .asBitmap()
                .load(resolveModel(obj))
                .listener(new RequestListener<Bitmap>() {
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }

                        // Returning false lets Glide go on with its own handling and show the
                        // error drawable on the target.
                        return false;
                    }

                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }

                        // Returning false lets Glide still set the bitmap on the target after the
                        // caller's listener has run.
                        return false;
                    }
                });
    }

  
    @NonNull
    public static Object resolveModel(@NonNull Object obj) {
        // A string naming an existing file becomes a File, a non-empty string that names no
        // existing file becomes a StrippedQueryGlideUrl, and any other model, such as a Uri, File
        // or resource id, is returned unchanged.
        if (obj instanceof String && (new File(obj.toString())).exists()) {
            obj = new File(obj.toString());
        } else if (obj instanceof String && ObjectUtils.isNotEmpty(obj)) {
            obj = new StrippedQueryGlideUrl(obj.toString());
        }

        return obj;
    }

    /**
     * Only an error drawable is set, so nothing is shown while loading; thumbnail(1.0F) requests a
     * thumbnail at the full size of the target.
     */
    public static void loadWithPlaceholder(ImageView imageView, @NonNull Object obj) {
        GlideHelper.with(imageView.getContext())
                .asFileDownloadOnly()
                .load(resolveModel(obj))
                .error(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .thumbnail(1.0F)
                .into(imageView);
    }


    /**
     * Skipping the memory cache and using DiskCacheStrategy.NONE makes each call fetch from the
     * source again; the model is passed as obj.toString() rather than through resolveModel, so a
     * path string is not turned into a File.
     */
    public static void loadNoCache(ImageView imageView, Object obj) {
        if (obj != null) {
            GlideHelper.with(imageView.getContext())
                    .asFileDownloadOnly()
                    .load(obj.toString())
                    .error(R.drawable.place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    /**
     * Fresh options per call, so styling one request never leaks into another.
     */
    public static RequestOptions getOptions(int imageType, int radiusDp) {
        return applyTransform(new RequestOptions(), imageType, radiusDp);
    }


    public static RequestOptions withDefaults(RequestOptions requestOptions) {
        return applyTransform(requestOptions, 3, 0);
    }


    /**
     * Type 1 gives the circular avatar look, type 2 gives rounded corners on all sides with a
     * margin of 0, and any other value leaves the transform and placeholders as they were. For
     * example, (2, 4) converts 4dp to pixels with ViewUtils.dpToPxFromApp.
     */
    public static RequestOptions applyTransform(RequestOptions requestOptions, int imageType, int radiusDp) {
        if (Objects.equals(imageType, 1)) {
            requestOptions.transform(new AvatarTransform().build())
                    .placeholder(R.drawable.circular_place_holder)
                    .error(R.drawable.circular_place_holder);
        } else if (Objects.equals(imageType, 2)) {
            requestOptions.transform(new MultiTransformation(new RoundedCornersTransformation(ViewUtils.dpToPxFromApp((float) radiusDp), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder);
        }

        // Reached for every type; RESOURCE caches the transformed result, so the same source with
        // a different style is stored as a separate cache entry.
        requestOptions.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return requestOptions;
    }

    public static void loadBitmapTo(Context context, String string, BaseTarget<Bitmap> baseTarget) {
        GlideHelper.with(context)
                .asFileDownloadOnly()
                .load(resolveModel(string))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(baseTarget);
    }

    /**
     * The circular options are applied first, and the dontAnimate and diskCacheStrategy calls that
     * follow set again what getOptions already set.
     */
    public static void loadBitmapToTarget(String string, BaseTarget<Bitmap> baseTarget) {
        GlideHelper.with(ContextHolder.getContext())
                .asFileDownloadOnly()
                .apply(getOptions(1, 0))
                .load(resolveModel(string))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(baseTarget);
    }

    public static void loadString(ImageView imageView, String string) {
        GlideHelper.with(imageView.getContext())
                .load(resolveModel(string))
                .dontAnimate()
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * downloadOnly hands the target the downloaded File rather than a decoded image.
     */
    public static void downloadFile(String string, BaseTarget<File> simpleTarget) {
        Glide.with(ContextHolder.getContext())
                .asFile()
                .load(resolveModel(string))
                .downloadOnly(simpleTarget);
    }

    public static void loadDrawable(ImageView imageView, Object obj) {
        loadDrawableWithListener(imageView, obj, (RequestListener) null);
    }

    /**
     * 以 Drawable 加载，可选回调
     */
    public static void loadDrawableWithListener(ImageView imageView, Object obj, RequestListener<Drawable> requestListener) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.dontAnimate();
        GlideRequestBuilder<Drawable> requestBuilder = GlideHelper.with(imageView.getContext())
                .load(resolveModel(obj))
                .apply(requestOptions)
                .placeholder(R.drawable.common_pic_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);



        if (requestListener != null) {
            requestBuilder.listener(requestListener);
        }

        requestBuilder.into(imageView);
    }



    /**
     * 圆角裁剪
     */
    public static void loadRoundCenterCrop(int radiusDp, ImageView imageView, Object obj) {
        loadRoundCenterCropWithListener(radiusDp, imageView, obj, GlideRoundCenterCropTransform.CornerType.ALL, null);
    }

    /**
     * 圆角裁剪
     */
    public static void loadRoundCenterCropWithListener(int radiusDp, ImageView imageView, Object obj, GlideRoundCenterCropTransform.CornerType cornerType, RequestListener<Bitmap> requestListener) {
        // As in loadWithOptionsAndListener, a null view or model does nothing; this path does not
        // call downloadToCache, so no timing is reported to the callback.
        if (imageView != null && obj != null) {
            RequestOptions requestOptions = (new RequestOptions()).transform(new GlideRoundCenterCropTransform(ViewUtils.dpToPxFromApp((float) radiusDp), cornerType));
            requestOptions.dontAnimate();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestOptions.placeholder(R.drawable.radius_16_place_holder);
            // Going through buildBitmapRequest wraps the caller's listener so that Glide still
            // sets the bitmap or error on the view.
            RequestBuilder<Bitmap> requestBuilder = buildBitmapRequest(ContextHolder.getContext(), obj, requestListener);
            requestBuilder.apply(requestOptions);
            requestBuilder.into(imageView);
        }
    }

    /**
     * 圆角Drawable
     */
    public static void loadRoundedDrawable(int radiusDp, ImageView imageView, Object obj) {
        loadRoundedDrawableWithListener(radiusDp, imageView, obj, null);
    }

    /**
     * 圆角Drawable
     */
    public static void loadRoundedDrawableWithListener(int radiusDp, ImageView imageView, Object obj, RequestListener<Drawable> requestListener) {
        // The view is dereferenced for its context with no null check, unlike
        // loadRoundCenterCropWithListener.
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCenterCropTransform(ViewUtils.dpToPxFromApp((float) radiusDp)));
        GlideRequestBuilder<Drawable> requestBuilder = GlideHelper.with(imageView.getContext())
                .load(resolveModel(obj))
                .apply(requestOptions)
                .placeholder(R.drawable.radius_5_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (requestListener != null) {
            requestBuilder.listener(requestListener);
        }

        requestBuilder.into(imageView);
    }

    /**
     * 应用圆形/圆角变换
     */
    public static RequestOptions applyCornerTransform(RequestOptions requestOptions, int imageType, int radiusDp, RoundedCornersTransformation.CornerType cornerType) {
        if (Objects.equals(imageType, 1)) {//圆形
            requestOptions.transform(new AvatarTransform().build())
                    .placeholder(R.drawable.circular_place_holder)
                    .error(R.drawable.circular_place_holder);
        } else if (Objects.equals(imageType, 2)) {
            MultiTransformation multiTransformation = new MultiTransformation(new RoundedCornersTransformation(ViewUtils.dpToPxFromApp((float) radiusDp), 0, cornerType));
            int place_holder;
            // Only an 8dp radius with top corners gets the matching top-rounded placeholder; for
            // example (2, 8, TOP) uses it, while (2, 8, ALL) or (2, 6, TOP) fall back to the plain
            // placeholder.
            if (radiusDp == 8 && cornerType == RoundedCornersTransformation.CornerType.TOP) {
                place_holder = R.drawable.top_radius_8dp_place_holder;
            } else {
                place_holder = R.drawable.place_holder;
            }
            requestOptions.transform(multiTransformation).placeholder(place_holder)
                    .error(place_holder);
        }

        requestOptions.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return requestOptions;
    }

    /**
     * 使用 Glide 下载文件到缓存并接收通知
     */
    public static void downloadToCache(@Nullable Object obj, RequestOptions requestOptions) {
        // A string that FileUtils2 finds as an existing file is taken as local and not reported;
        // every other non-null model is requested as a file for timing.
        if (obj != null && !FileUtils2.fileExists(obj.toString())) {
            // Reported before the request starts so the callback can measure the time until
            // onResourceLoaded.
            notifyLoadStart(obj);
            Glide.with(ContextHolder.getContext())
                    .asFile()
                    .load(resolveModel(obj))
                    .apply(requestOptions == null ? new RequestOptions() : requestOptions)
                    .downloadOnly(new SimpleTarget<File>() {
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            handleDownloadedFile(resource, transition);
                        }

                        public void handleDownloadedFile(@NonNull File file, @Nullable Transition<? super File> transition) {
                            notifyLoadSuccess(obj, file);
                        }
                    });
        } else {
            // Null models and local files end up here.
            Log.e("TAG", "走缓存了 = " + (obj == null ? "" : obj.toString()));
        }
    }

    private static void notifyLoadStart(Object obj) {
        if (obj != null && callback != null) {
            callback.onResourceRequested(obj, ResourceLoadTimeCostEntity.ResourceType.image);
        }
    }

    private static void notifyLoadSuccess(Object o, File file) {
        if (o != null && callback != null) {
            // The size reported is the size of the file Glide stored, obtained through
            // FileUtils2.getFileSize.
            callback.onResourceLoaded(o, FileUtils2.getFileSize(file), ResourceLoadTimeCostEntity.ResourceType.image);
        }
    }

    public static void clearRequest(View view) {
        // Clears whatever Glide request is bound to the view, cancelling a pending load before the
        // view is reused.
        Glide.with(ContextHolder.getContext()).clear(view);
    }


    /**
     * Loads with GlideHelper.asGif, a drawable request: a GIF arrives as a GifDrawable, a still
     * picture as an ordinary drawable.
     */
    public static void loadDrawableTarget(String url, Target<Drawable> target) {
        GlideHelper.with(ContextHolder.getContext())
                .asGif()
                .load(resolveModel(url))
                .dontAnimate()
                .placeholder(R.drawable.radius_5_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target);
    }


    /**
     * The collect icon serves as both placeholder and error drawable, so the view always shows it
     * until a loaded image replaces it.
     */
    public static void loadCollectIcon(ImageView imageView, String string) {
        GlideHelper.with(ContextHolder.getContext())
                .asGif()
                .load(resolveModel(string))
                .dontAnimate()
                .placeholder(R.drawable.common_collect)
                .error(R.drawable.common_collect)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static void loadCircularDrawableTarget(String string, Target<Drawable> target) {
        // CircleCrop is applied on the builder, not through AvatarTransform as type 1 in
        // applyTransform does.
        GlideHelper.with(ContextHolder.getContext())
                .asGif()
                .load(resolveModel(string))
                .dontAnimate()
                .transform(new CircleCrop())
                .placeholder(R.drawable.circular_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target);
    }

    /**
     * Connects ImageWatcher to loadDrawableTarget: the URI is turned back into a string, passed
     * through resolveModel, and Glide's start, ready and failure events are forwarded one to one
     * to the watcher callback; the context argument is not used.
     */
    public static class WatcherImageLoader implements ImageWatcher.Loader {

        @Override
        public void loadImage(Context context, Uri uri, final ImageWatcher.LoadCallback watcher) {
            loadDrawableTarget(uri.toString(), new SimpleTarget<Drawable>(){
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    handleResourceReady(resource, transition);
                }

                public void handleResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    watcher.onResourceReady(resource);
                }

                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    watcher.onLoadFailed(errorDrawable);
                }

                public void onLoadStarted(@Nullable Drawable placeholder) {
                    watcher.onLoadStarted(placeholder);
                }
            });
        }
    }
}
