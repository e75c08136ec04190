/*
 * A FrameLayout bottom bar for a feed item that inflates its own layout in every constructor. It
 * exposes the input button, the count labels and the avatar through getters, so presenters can
 * fill them after obtaining the view via ViewProvider.getView. Because all three constructors call
 * initView, the children are bound as soon as construction returns, whether the view is created in
 * code or from XML.
 */
package com.lorrofen.flow.feed.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class FeedBottomView extends FrameLayout implements ViewProvider {

    @Bind(R.id.text_bottom_input_button)
    TextView textInputButton;

    @Bind(R.id.text_feed_collected_count)
    TextView textFeedCollectedCount;

    @Bind(R.id.text_feed_like_count)
    TextView textFeedLikeCount;

    @Bind(R.id.image_user_avatar)
    ImageView imageUserAvatar;


    @Bind(R.id.text_feed_comment_count)
    TextView textFeedCommentCount;


    public TextView getTextInputButton() {
        return textInputButton;
    }

    public TextView getTextFeedCollectedCount() {
        return textFeedCollectedCount;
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

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly under this
        // frame. This must happen before binding so that the ids can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.view_feed_bottom, this);
        // The single-argument bind uses this view as both the target and the root. Its required
        // lookups fail if view_feed_bottom lacks any bound id.
        ButterKnife.bind(this);
    }


    @Override
    public View getView() {
        return this;
    }

}
