package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

/**
 * Picture of a feed or an edit preview that keeps the shape of its media: once the media size
 * is known (setMediaSize / setPictureSize), it measures itself to the largest rectangle of that
 * shape that fits the space it is given.
 */
public class MultilineScaleImageView extends FlowImageView {

    private int mediaWidth;
    private int mediaHeight;

    public MultilineScaleImageView(Context context) {
        super(context);
    }

    public MultilineScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaSize(int width, int height) {
        mediaWidth = width;
        mediaHeight = height;
        requestLayout();
    }

    public void setPictureSize(int width, int height) {
        setMediaSize(width, height);
    }

    public void loadImage(String url) {
        load(url);
    }

    public void displayImage(String url, ImageOptions... options) {
        load(url, options);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mediaWidth <= 0 || mediaHeight <= 0 || width <= 0) {
            return;
        }
        int fittedHeight = (int) ((long) width * mediaHeight / mediaWidth);
        if (height > 0 && fittedHeight > height) {
            setMeasuredDimension((int) ((long) height * mediaWidth / mediaHeight), height);
        } else {
            setMeasuredDimension(width, fittedHeight);
        }
    }
}
