/*
 * 信箱列表cell的ItemView: a LinearLayout row with an avatar, a badge image, four text lines and a
 * picture, built from item_reply_message_cell_view. The static inflate builds the row, and
 * onFinishInflate fills the @Bind fields from its children. The getters then give callers those
 * children so they can fill them in. getView lets code that works through HasItemView reach the
 * row itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.mvp.HasItemView;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

/**
 * 信箱列表cell的ItemView
 */
public class ItemMessageReplyView extends LinearLayout implements HasItemView {

    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.image_has_v)
    ImageView imageHasV;

    @Bind(R.id.text_main)
    TextView textMain;

    @Bind(R.id.text_sub_main)
    TextView textSubMain;

    @Bind(R.id.text_reply_content)
    TextView textReplyContent;

    @Bind(R.id.text_subtext)
    TextView textSubtext;

    @Bind(R.id.image_feed_picture)
    FlowImageView imageFeedPicture;

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public TextView getTextMain() {
        return textMain;
    }

    public TextView getTextSubMain() {
        return textSubMain;
    }

    public TextView getTextReplyContent() {
        return textReplyContent;
    }

    public TextView getTextSubtext() {
        return textSubtext;
    }

    public FlowImageView getImageFeedPicture() {
        return imageFeedPicture;
    }

    public ItemMessageReplyView(Context context) {
        this(context, null);
    }

    public ItemMessageReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end up here. None of them binds views, because the children are only
     * added later, during inflation.
     */
    public ItemMessageReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast only works if the root element of item_reply_message_cell_view is this class. If
     * the layout's root is any other view, it throws ClassCastException.
     */
    public static ItemMessageReplyView inflate(ViewGroup parent) {
        return (ItemMessageReplyView) ViewUtils.inflate(parent, R.layout.item_reply_message_cell_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after super has finished and the children exist. At that
        // point, this view serves as both the target and the source for the id lookups.
        ButterKnife.bind(this, this);
    }

    /**
     * The row is its own item view, so it returns itself.
     */
    @Override
    public View getView() {
        return this;
    }
}
