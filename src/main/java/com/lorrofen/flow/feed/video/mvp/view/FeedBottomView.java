/*
 * A FrameLayout that inflates the feed's bottom bar into itself and exposes its child views to
 * presenters through getters and ViewProvider.getView. All three constructors run the same
 * inflate-then-bind sequence, so the bound fields are filled once construction returns. The fields
 * are package-visible because FeedBottomView$$ViewBinder, in this package, assigns them directly.
 */
package com.lorrofen.flow.feed.video.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class FeedBottomView extends FrameLayout implements ViewProvider {

    @Bind(R.id.text_bottom_input_button)
    TextView textInputButton;

    @Bind(R.id.text_feed_like_count)
    TextView textFeedLikeCount;

    @Bind(R.id.image_avatar)
    ImageView imageUserAvatar;

    @Bind(R.id.text_feed_comment_count)
    TextView textFeedCommentCount;

    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    @Bind(R.id.view_driver_line)
    View viewDriverLine;

    @Bind(R.id.image_share_zoom)
    ImageView zoomFlowImageView;

    @Bind(R.id.text_share_zoom)
    TextView zoomTextShare;

    @Bind(R.id.layout_dynamic_icon)
    LinearLayout linearLayoutDynamic;

    public FeedBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FeedBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FeedBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout's views as children of this frame;
     * ButterKnife.bind must come after, because its lookups search those new children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_feed_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * Returns the frame itself, so a caller that adds the provider's view inserts the whole bottom
     * bar.
     */
    @Override
    public View getView() {
        return this;
    }


    /**
     * Each getter returns the bound view as it stands, which is null once the binder's unbind has
     * run.
     */
    public TextView getTextInputButton() {
        return textInputButton;
    }

    public TextView getTextFeedLikeCount() {
        return textFeedLikeCount;
    }

    public ImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public TextView getTextFeedCommentCount() {
        return textFeedCommentCount;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public View getViewDriverLine() {
        return viewDriverLine;
    }

    public ImageView getZoomFlowImageView() {
        return zoomFlowImageView;
    }

    public TextView getZoomTextShare() {
        return zoomTextShare;
    }

    public LinearLayout getLinearLayoutDynamic() {
        return linearLayoutDynamic;
    }
}
