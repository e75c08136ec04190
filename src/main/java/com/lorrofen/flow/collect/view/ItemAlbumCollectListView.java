/*
 * Row view for a collected album: a name, a total count and three framed images. newInstance
 * inflates item_album_collect_list under a parent, and onFinishInflate binds the eight children
 * through the ViewBinder. The getters give callers the frames as well as the images, and getView
 * returns the row itself for ViewProvider.
 */
package com.lorrofen.flow.collect.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Project：Flow
 * Package：com.lorrofen.flow.collect.view
 * Description：专辑收藏列表项
 */

public class ItemAlbumCollectListView extends LinearLayout implements ViewProvider {

    /**
     * Package-private so the binder in this package can assign them; private fields would not
     * compile against it.
     */
    @Bind(R.id.text_album_name)
    TextView textAlbumName;
    @Bind(R.id.text_total_feed_count)
    TextView textTotalFeedCount;
    /**
     * Each frame has its own getter apart from its image, so a caller can act on the frame and on
     * the image separately.
     */
    @Bind(R.id.layout_first)
    FrameLayout layoutFirst;
    @Bind(R.id.layout_second)
    FrameLayout layoutSecond;
    @Bind(R.id.layout_third)
    FrameLayout layoutThird;
    @Bind(R.id.image_first)
    ImageView firstImage;
    @Bind(R.id.image_second)
    ImageView secondImage;
    @Bind(R.id.image_third)
    ImageView thirdImage;

    public TextView getTextAlbumName() {
        return textAlbumName;
    }

    public TextView getTextTotalFeedCount() {
        return textTotalFeedCount;
    }

    public FrameLayout getLayoutFirst() {
        return layoutFirst;
    }

    public FrameLayout getLayoutSecond() {
        return layoutSecond;
    }

    public FrameLayout getLayoutThird() {
        return layoutThird;
    }

    public ImageView getFirstImage() {
        return firstImage;
    }

    public ImageView getSecondImage() {
        return secondImage;
    }

    public ImageView getThirdImage() {
        return thirdImage;
    }

    public ItemAlbumCollectListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemAlbumCollectListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAlbumCollectListView(@NonNull Context context) {
        super(context);
    }

    /**
     * Succeeds only when the root of item_album_collect_list is this class; otherwise the cast
     * throws ClassCastException.
     */
    public static ItemAlbumCollectListView newInstance(ViewGroup parent) {
        return (ItemAlbumCollectListView) ViewUtils.inflateFromParent(parent, R.layout.item_album_collect_list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The row is both target and source, so ids are searched among its own children, which
        // exist only once inflation has finished; a constructor-built row skips this and keeps
        // null fields.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
