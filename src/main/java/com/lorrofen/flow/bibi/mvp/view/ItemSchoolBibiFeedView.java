/*
 * A feed item for one post. It exposes the avatar, name, expandable content, a picture container
 * with spacing, the topic, the time, and the share, comment and like controls through getters. It
 * is created through inflate and binds all its fields in onFinishInflate. It also serves as its
 * own ViewProvider, so callers fill and wire the row entirely through the getters.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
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
import com.lorrofen.flow.commonui.widget.CustomExpandableTextView;
import com.lorrofen.flow.widget.DrawableTextView;

public class ItemSchoolBibiFeedView extends LinearLayout implements ViewProvider {

    @Bind(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.text_bibi_feed_content)
    CustomExpandableTextView textBibiFeedContent;
    @Bind(R.id.space_content_bottom)
    Space spaceContentBottom;
    @Bind(R.id.layout_view_container)
    FrameLayout layoutViewContainer;
    @Bind(R.id.space_picture_bottom)
    Space spacePictureBottom;
    @Bind(R.id.text_bibi_topic)
    DrawableTextView textBibiTopic;
    @Bind(R.id.text_bibi_share_button)
    TextView textBibiShareButton;
    @Bind(R.id.text_bibi_comment_button)
    TextView textBibiCommentButton;
    @Bind(R.id.text_bibi_like_button)
    TextView textBibiLikeButton;
    @Bind(R.id.text_feed_create_time)
    TextView textFeedCreateTime;
    @Bind(R.id.image_bibi_like_button)
    ImageView imageBibiLikeButton;
    @Bind(R.id.layout_share_button)
    LinearLayout layoutShareButton;
    @Bind(R.id.layout_like_button)
    LinearLayout layoutLikeButton;
    @Bind(R.id.layout_comment_button)
    LinearLayout layoutCommentButton;

    /**
     * Like every getter here, returns null before onFinishInflate has bound the views and after
     * the binder's unbind.
     */
    public ImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public TextView getTextUserName() {
        return textUserName;
    }

    public CustomExpandableTextView getTextBibiFeedContent() {
        return textBibiFeedContent;
    }

    public Space getSpaceContentBottom() {
        return spaceContentBottom;
    }

    public FrameLayout getLayoutViewContainer() {
        return layoutViewContainer;
    }

    public Space getSpacePictureBottom() {
        return spacePictureBottom;
    }

    public DrawableTextView getTextBibiTopic() {
        return textBibiTopic;
    }

    public TextView getTextBibiShareButton() {
        return textBibiShareButton;
    }

    public TextView getTextBibiCommentButton() {
        return textBibiCommentButton;
    }

    public TextView getTextBibiLikeButton() {
        return textBibiLikeButton;
    }

    public TextView getTextFeedCreateTime() {
        return textFeedCreateTime;
    }

    public ImageView getImageBibiLikeButton() {
        return imageBibiLikeButton;
    }

    public LinearLayout getLayoutShareButton() {
        return layoutShareButton;
    }

    public LinearLayout getLayoutLikeButton() {
        return layoutLikeButton;
    }

    public LinearLayout getLayoutCommentButton() {
        return layoutCommentButton;
    }

    /**
     * The constructors only pass through to LinearLayout. No binding happens here, because
     * children are added later during inflation.
     */
    public ItemSchoolBibiFeedView(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one layout inflation uses for a class named in XML.
     */
    public ItemSchoolBibiFeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSchoolBibiFeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates item_school_bibi_feed_view against parent and casts the result; the cast fails with
     * ClassCastException unless the layout's root is this class.
     */
    public static ItemSchoolBibiFeedView inflate(ViewGroup parent) {
        return (ItemSchoolBibiFeedView) ViewUtils.inflateFromParent(parent, R.layout.item_school_bibi_feed_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the children are attached, is what makes all fifteen fields
        // non-null; a missing id or a mismatched type fails right here.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
