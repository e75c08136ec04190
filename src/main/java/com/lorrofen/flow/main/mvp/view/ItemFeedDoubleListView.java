/*
 * Renders one cell of the two-column waterfall feed. It is a FrameLayout created from its layout
 * through inflate, whose picture with placeholder, avatar, distance text, reason text and video
 * icon are bound and handed to callers through getters. Binding happens in onFinishInflate, which
 * the Android inflater calls once the children exist, so a cell built with a constructor alone
 * returns null from every getter.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

/**
 * 用于显示瀑布流下的内容样式
 */

public class ItemFeedDoubleListView extends FrameLayout implements ViewProvider {

    @Bind(R.id.image_city_content_picture)
    FeedWithPlaceholderImage imageCityContentPicture;
    @Bind(R.id.image_city_user_avatar)
    FlowImageView imageCityUserAvatar;
    @Bind(R.id.text_city_distance)
    TextView textCityDistance;
    @Bind(R.id.text_city_reason)
    TextView textCityReason;
    @Bind(R.id.image_video_icon)
    FlowImageView imageVideoIcon;

    public FeedWithPlaceholderImage getImageCityContentPicture() {
        return imageCityContentPicture;
    }

    public FlowImageView getImageCityUserAvatar() {
        return imageCityUserAvatar;
    }

    public TextView getTextCityDistance() {
        return textCityDistance;
    }

    public TextView getTextCityReason() {
        return textCityReason;
    }

    public FlowImageView getImageVideoIcon() {
        return imageVideoIcon;
    }

    public ItemFeedDoubleListView(Context context) {
        this(context, null);
    }

    public ItemFeedDoubleListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedDoubleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedDoubleListView inflate(ViewGroup parent) {
        // Casts the inflated root, so item_feed_double_list_content must have this class as its
        // root element, otherwise the call throws ClassCastException.
        return (ItemFeedDoubleListView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_double_list_content);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
