/*
 * Row view for a collected place. newInstance inflates item_address_collect_list under a parent,
 * and the inflater then calls onFinishInflate, which binds the six child views through
 * ItemAddressCollectListView$$ViewBinder. The getters pass those views to whatever code fills in
 * the row, and getView hands the row itself to ViewProvider callers.
 */
package com.lorrofen.flow.collect.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

/**
 * Project：Flow
 * Package：com.lorrofen.flow.collect.view
 * Description：地点收藏列表项
 */

public class ItemAddressCollectListView extends RelativeLayout implements ViewProvider {

    /**
     * Bound fields stay package-private because the binder in the same package assigns them
     * directly; making them private would stop it compiling.
     */
    @Bind(R.id.text_address)
    TextView textAddress;
    @Bind(R.id.text_total_feed_count)
    TextView textTotalFeedCount;
    @Bind(R.id.image_feed_picture)
    FlowImageView imageFeedPicture;
    @Bind(R.id.image_feed_single_picture)
    FlowImageView imageFeedSinglePicture;
    @Bind(R.id.icon_photo_card3)
    ImageView iconPhotoCard3;
    @Bind(R.id.icon_photo_card2)
    ImageView iconPhotoCard2;

    public TextView getTextAddress() {
        return textAddress;
    }

    public TextView getTextTotalFeedCount() {
        return textTotalFeedCount;
    }

    public FlowImageView getImageFeedPicture() {
        return imageFeedPicture;
    }

    public FlowImageView getImageFeedSinglePicture() {
        return imageFeedSinglePicture;
    }

    public ImageView getIconPhotoCard3() {
        return iconPhotoCard3;
    }

    public ImageView getIconPhotoCard2() {
        return iconPhotoCard2;
    }

    public ItemAddressCollectListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemAddressCollectListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAddressCollectListView(@NonNull Context context) {
        super(context);
    }

    /**
     * The cast holds only if the layout's root element is this class; any other root throws
     * ClassCastException here.
     */
    public static ItemAddressCollectListView newInstance(ViewGroup parent) {
        return (ItemAddressCollectListView) ViewUtils.inflateFromParent(parent, R.layout.item_address_collect_list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has added the XML children; a row built with a constructor
        // alone never reaches this call, so its fields and getters stay null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
