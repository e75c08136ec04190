/*
 * Single-feed item holding one FeedWithPlaceholderImage plus two ImageViews, exposed through
 * getters for whoever fills the item. Instances come from the static inflate helper; ButterKnife
 * wires the fields when inflation finishes, and getView returns the layout itself.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemSingleFeedView extends LinearLayout implements ViewProvider {

    /**
     * Stays null until onFinishInflate binds it, as do the other two fields.
     */
    @Bind(R.id.image_first_item)
    FeedWithPlaceholderImage imageFirstItem;

    @Bind(R.id.image_icon_video_first)
    ImageView imageIconVideoFirst;

    @Bind(R.id.image_first_selection_flag)
    ImageView imageFirstSelectionFlag;

    public FeedWithPlaceholderImage getImageFirstItem() {
        return imageFirstItem;
    }

    public ImageView getImageIconVideoFirst() {
        return imageIconVideoFirst;
    }

    public ImageView getImageFirstSelectionFlag() {
        return imageFirstSelectionFlag;
    }

    public ItemSingleFeedView(Context context) {
        super(context);
    }

    public ItemSingleFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSingleFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the children from item_single_feed_style_view
        // are present only after inflation completes.
        ButterKnife.bind(this, this);
    }

    public static ItemSingleFeedView inflate(ViewGroup parent) {
        // The cast is valid only if the layout's root element is an ItemSingleFeedView.
        return (ItemSingleFeedView) ViewUtils.inflateFromParent(parent, R.layout.item_single_feed_style_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
