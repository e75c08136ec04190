package com.lorrofen.flow.commonui.widget.progressimage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import rx.functions.Action1;

/**
 * A chat picture: a grey placeholder with a spinner stays over the image until it has loaded.
 */
public class FlowWithLoadingImageView extends FrameLayout {

    private final ImageView imageView;
    private final FrameLayout viewPlaceHolder;

    public FlowWithLoadingImageView(Context context) {
        this(context, null);
    }

    public FlowWithLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPlaceHolder = new FrameLayout(context);
        viewPlaceHolder.setBackgroundColor(Color.parseColor("#F2F2F2"));
        viewPlaceHolder.addView(new ProgressBar(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(viewPlaceHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getViewPlaceHolder() {
        return viewPlaceHolder;
    }

    public void loadImage(String url) {
        loadImage(url, null);
    }

    /** Loads url; the result (if given) hears true once it shows, false if it failed. */
    public void loadImage(String url, @Nullable Action1<Boolean> result) {
        viewPlaceHolder.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (result != null) {
                    result.call(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                viewPlaceHolder.setVisibility(GONE);
                if (result != null) {
                    result.call(true);
                }
                return false;
            }
        }).into(imageView);
    }
}
