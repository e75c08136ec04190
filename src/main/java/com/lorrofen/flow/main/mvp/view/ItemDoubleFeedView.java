/*
 * A LinearLayout feed item with two parallel slots, first and second, each holding an image, a
 * video icon and a selection flag. Callers create it from item_double_feed_style_view through
 * inflate. The six children are bound by id once inflation ends, and callers then reach each one
 * through its getter to fill in content. The view is its own ViewProvider view, so the item and
 * the view it provides are one object.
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

public class ItemDoubleFeedView extends LinearLayout implements ViewProvider {

    /**
     * All six fields stay null until onFinishInflate binds them, so the getters return real views
     * only on an instance inflated from XML.
     */
    @Bind(R.id.image_first_item)
    FeedWithPlaceholderImage imageFirstItem;
    @Bind(R.id.image_second_item)
    FeedWithPlaceholderImage imageSecondItem;
    @Bind(R.id.image_icon_video_first)
    ImageView imageIconVideoFirst;
    @Bind(R.id.image_icon_video_second)
    ImageView imageIconVideoSecond;
    @Bind(R.id.image_first_selection_flag)
    ImageView imageFirstSelectionFlag;
    @Bind(R.id.image_second_selection_flag)
    ImageView imageSecondSelectionFlag;

    public FeedWithPlaceholderImage getImageFirstItem() {
        return imageFirstItem;
    }

    public FeedWithPlaceholderImage getImageSecondItem() {
        return imageSecondItem;
    }

    public ImageView getImageIconVideoFirst() {
        return imageIconVideoFirst;
    }

    public ImageView getImageIconVideoSecond() {
        return imageIconVideoSecond;
    }

    public ImageView getImageFirstSelectionFlag() {
        return imageFirstSelectionFlag;
    }

    public ImageView getImageSecondSelectionFlag() {
        return imageSecondSelectionFlag;
    }

    /**
     * Each constructor calls the matching super constructor directly, and none inflates content,
     * so a view created this way has no children and null fields.
     */
    public ItemDoubleFeedView(Context context) {
        super(context);
    }

    public ItemDoubleFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDoubleFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The inflater calls this after adding the children from the layout, which is when the six ids
     * can be resolved.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * The cast works only if the view built from item_double_feed_style_view is this class.
     */
    public static ItemDoubleFeedView inflate(ViewGroup parent) {
        return (ItemDoubleFeedView) ViewUtils.newInstance(parent, R.layout.item_double_feed_style_view);
    }

    /**
     * Returning itself makes the provider and its view the same object.
     */
    @Override
    public View getView() {
        return this;
    }
}
