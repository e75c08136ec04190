/*
 * Holds a row of three FeedWithPlaceholderImage views, three video-icon ImageViews and three
 * selection-flag ImageViews, numbered first to third. inflate builds the row from
 * item_triple_feed_style_view, and onFinishInflate binds all nine fields through
 * ItemTripleFeedView$$ViewBinder. Callers reach each widget through its getter to fill it or show
 * it. The row keeps no state beyond these references.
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

public class ItemTripleFeedView extends LinearLayout implements ViewProvider {

    /**
     * The fields are package-private so the binder can assign them, and each id must exist in the
     * layout with a matching type.
     */
    @Bind(R.id.image_first_item)
    FeedWithPlaceholderImage imageFirstItem;

    @Bind(R.id.image_second_item)
    FeedWithPlaceholderImage imageSecondItem;

    @Bind(R.id.image_third_item)
    FeedWithPlaceholderImage imageThirdItem;

    @Bind(R.id.image_icon_video_first)
    ImageView imageIconVideoFirst;

    @Bind(R.id.image_icon_video_second)
    ImageView imageIconVideoSecond;

    @Bind(R.id.image_icon_video_third)
    ImageView imageIconVideoThird;

    @Bind(R.id.image_first_selection_flag)
    ImageView imageFirstSelectionFlag;

    @Bind(R.id.image_second_selection_flag)
    ImageView imageSecondSelectionFlag;

    @Bind(R.id.image_third_selection_flag)
    ImageView imageThirdSelectionFlag;

    /**
     * Getters return null on a row built in code with a constructor, since onFinishInflate never
     * runs there, and they return null again after unbind.
     */
    public FeedWithPlaceholderImage getImageFirstItem() {
        return imageFirstItem;
    }

    public FeedWithPlaceholderImage getImageSecondItem() {
        return imageSecondItem;
    }

    public FeedWithPlaceholderImage getImageThirdItem() {
        return imageThirdItem;
    }

    public ImageView getImageIconVideoFirst() {
        return imageIconVideoFirst;
    }

    public ImageView getImageIconVideoSecond() {
        return imageIconVideoSecond;
    }

    public ImageView getImageIconVideoThird() {
        return imageIconVideoThird;
    }

    public ImageView getImageFirstSelectionFlag() {
        return imageFirstSelectionFlag;
    }

    public ImageView getImageSecondSelectionFlag() {
        return imageSecondSelectionFlag;
    }

    public ImageView getImageThirdSelectionFlag() {
        return imageThirdSelectionFlag;
    }

    /**
     * The constructors pass straight to LinearLayout; the children come only from the inflated
     * layout.
     */
    public ItemTripleFeedView(Context context) {
        super(context);
    }

    public ItemTripleFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTripleFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow super.onFinishInflate and the completed inflation, or the lookups by
        // id would find no children.
        ButterKnife.bind(this, this);
    }

    public static ItemTripleFeedView inflate(ViewGroup parent) {
        // The cast requires the root element of item_triple_feed_style_view to be this class.
        return (ItemTripleFeedView) ViewUtils.newInstance(parent, R.layout.item_triple_feed_style_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
