/*
 * A LinearLayout row that holds a filter name label and a preview image and serves as its own item
 * view. Instances come from inflate, which expands the row layout under a parent. Once inflation
 * finishes, ButterKnife fills the two fields, so the getters return null before then.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.LayoutInflaterUtils;
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemFeedPictureFilterView extends LinearLayout implements ItemViewProvider {

    @Bind(R.id.text_filter_name)
    TextView textFilterName;
    @Bind(R.id.image_filter_preview)
    FlowImageView imageFilterPreview;

    public TextView getTextFilterName() {
        return textFilterName;
    }

    public FlowImageView getImageFilterPreview() {
        return imageFilterPreview;
    }

    public ItemFeedPictureFilterView(Context context) {
        super(context);
    }

    public ItemFeedPictureFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedPictureFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates this view's layout for the given parent.
     */
    public static ItemFeedPictureFilterView inflate(ViewGroup parent) {
        // The cast requires the view returned for this layout to be an ItemFeedPictureFilterView.
        return (ItemFeedPictureFilterView) LayoutInflaterUtils.inflateView(parent, R.layout.item_feed_picture_filter_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until here because the child views exist only after inflation completes.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        // The row is its own provider, so callers get this same object rather than a wrapper.
        return this;
    }
}
