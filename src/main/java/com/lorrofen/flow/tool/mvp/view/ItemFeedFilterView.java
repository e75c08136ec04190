/*
 * A filter item that exposes its name text, preview image and surrounding RelativeLayout through
 * getters. Instances come from inflate. onFinishInflate binds the annotated fields through the
 * generated binder once the layout's children exist. getView returns the item itself for callers
 * that work with ViewProvider, and the getters are only meaningful after inflation.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemFeedFilterView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_filter_name)
    TextView textFilterName;
    @Bind(R.id.image_filter_preview)
    FlowImageView imageFilterPreview;
    @Bind(R.id.layout_item_pre_filter)
    RelativeLayout layoutItemPreFilter;
    private ObjectAnimator loadingAnimator;

    public TextView getTextFilterName() {
        return textFilterName;
    }

    public FlowImageView getImageFilterPreview() {
        return imageFilterPreview;
    }

    public RelativeLayout getLayoutItemPreFilter() {
        return layoutItemPreFilter;
    }

    public ObjectAnimator getMLoadingAnima() {
        return loadingAnimator;
    }

    public ItemFeedFilterView(Context context) {
        super(context);
    }

    public ItemFeedFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedFilterView inflate(ViewGroup parent) {
        // The cast succeeds only when the root element of item_feed_picture_filter_view is this
        // class; otherwise it throws ClassCastException.
        return (ItemFeedFilterView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_picture_filter_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Before this call the bound fields are null, and an item built directly with a
        // constructor never reaches it.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
