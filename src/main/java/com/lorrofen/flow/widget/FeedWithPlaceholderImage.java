package com.lorrofen.flow.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;

/**
 * Feed picture that shows the photo's hue colour as its placeholder until the picture has loaded.
 */
public class FeedWithPlaceholderImage extends AppCompatImageView {

    public FeedWithPlaceholderImage(Context context) {
        super(context);
    }

    public FeedWithPlaceholderImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads url centre-cropped, with hueColor shown until it arrives and on failure. */
    public void loadImage(String url, int hueColor) {
        ColorDrawable placeholder = new ColorDrawable(hueColor);
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions()
                        .transform(new CenterCrop())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(this);
    }

    /** Loads url centre-cropped with the given corners rounded by radiusDp (0: square). */
    public void loadImage(String url, RoundedCornersTransformation.CornerType cornerType, int radiusDp) {
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCornersTransformation(dpToPx(radiusDp), 0, cornerType)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(this);
    }

    public void loadImageWithHue(String url, int hueColor) {
        loadImage(url, hueColor);
    }

    public void setImage(String url, int hueColor) {
        loadImage(url, hueColor);
    }

    /**
     * Loads url centre-cropped with the given corners rounded by 4dp; the hue colour stands in
     * while it loads (and on failure) only when placeholderVisibility is View.VISIBLE.
     */
    public void setImage(String url, RoundedCornersTransformation.CornerType cornerType, int placeholderVisibility, int hueColor) {
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(dpToPx(4), 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
        if (placeholderVisibility == View.VISIBLE) {
            ColorDrawable placeholder = new ColorDrawable(hueColor);
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(getContext()).load(url).apply(options).into(this);
    }

    /** Loads an animated GIF centre-cropped with the given corners rounded by radiusDp. */
    public void loadGif(String url, RoundedCornersTransformation.CornerType cornerType, int radiusDp, int hueColor) {
        ColorDrawable placeholder = new ColorDrawable(hueColor);
        Glide.with(getContext())
                .asGif()
                .load(url)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCornersTransformation(dpToPx(radiusDp), 0, cornerType)))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(this);
    }

    public void setGifImage(String url, RoundedCornersTransformation.CornerType cornerType, int radiusDp, int hueColor) {
        loadGif(url, cornerType, radiusDp, hueColor);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
