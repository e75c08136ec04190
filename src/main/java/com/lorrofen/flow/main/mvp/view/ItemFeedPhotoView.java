/*
 * Photo feed item that inflates its own layout in the constructor, unlike the sibling item views,
 * which are inflated under a parent. The picture view is marked zoomable and given a touch
 * listener. The listener passes each event to an optional gesture detector and then to an optional
 * zoom callback; both are supplied later through setters. loadImage first tints the picture's
 * background with a placeholder color, then requests a URL for the image path and loads the
 * picture when that URL arrives.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.widget.MultilineScaleImageView;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

import rx.functions.Action1;

/**
 * 描述：图片Feed的绘制
 */
public class ItemFeedPhotoView extends FrameLayout {

    @Bind(R.id.image_feed_picture)
    MultilineScaleImageView imageFeedPicture;
    @Bind(R.id.container_feed_brand_tag)
    DragTagContainerView brandTagContainer;
    /**
     * Read on each touch event, so setting it after construction takes effect from the next event.
     * Null means no callback is made.
     */
    Action1<View> touchZoomViewCallback;
    GestureDetector pictureGestureDetector;

    public MultilineScaleImageView getImageFeedPicture() {
        return imageFeedPicture;
    }

    public DragTagContainerView getBrandTagContainer() {
        return brandTagContainer;
    }

    public Action1<View> getTouchZoomViewCallback() {
        return touchZoomViewCallback;
    }

    public void setTouchZoomViewCallback(Action1<View> touchZoomViewCallback) {
        this.touchZoomViewCallback = touchZoomViewCallback;
    }

    public GestureDetector getPictureGestureDetector() {
        return pictureGestureDetector;
    }

    public void setPictureGestureDetector(GestureDetector pictureGestureDetector) {
        this.pictureGestureDetector = pictureGestureDetector;
    }

    public ItemFeedPhotoView(Context context) {
        this(context, null);
    }

    public ItemFeedPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs on every constructor path, because the two shorter constructors chain to this one.
        initViews(context);
    }

    private void initViews(Context context) {
        // View.inflate with this as root attaches the layout's children to this widget and returns
        // this, so ButterKnife binds this widget's own fields.
        ButterKnife.bind(inflate(context, R.layout.item_feed_photo, this));
        PinchZoomHelper.markZoomable(imageFeedPicture);
        // 将触摸事件交给手势检测器，并回调缩放视图
        imageFeedPicture.setOnTouchListener((view, event) -> {
            if (pictureGestureDetector != null) {
                pictureGestureDetector.onTouchEvent(event);
            }
            if (touchZoomViewCallback != null) {
                touchZoomViewCallback.call(view);
            }
            // Returning true consumes every event, so the picture view's own onTouchEvent does not
            // run, and neither does any click handling on it.
            return true;
        });
    }

    /**
     * 加载图片
     */
    public void loadImage(String imagePath, OfflineType offlineType, String placeholderColor, ImageListener imageListener) {
        setBackgroundPlaceholderColor(ColorUtils.parseColorSafe(placeholderColor));
        // The picture loads only inside the callback that receives the URL. The caller's listener
        // and offline type are passed through to that load.
        OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_1080, imagePath,
                url -> imageFeedPicture.load(url, 0, imageListener, new ImageOptions().setOfflineType(offlineType)));
    }

    private void setBackgroundPlaceholderColor(@ColorInt int color) {
        Drawable background = imageFeedPicture.getBackground();

        // Only a GradientDrawable background is recolored; a null or other background is left
        // untouched.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        }
    }

}
