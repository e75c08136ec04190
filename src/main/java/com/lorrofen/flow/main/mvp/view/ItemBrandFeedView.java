/*
 * Card view for one brand feed item: a feed image, a video flag, a description, the author's
 * avatar and name, a like count and a video interaction icon. It is made by inflate from
 * item_brand_feed, binds its children in onFinishInflate and returns itself as the ViewProvider
 * view, while callers fill the content through the getters.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemBrandFeedView extends CardView implements ViewProvider {
    @Bind(R.id.img_brand_feed)
    FeedWithPlaceholderImage imgFeed;
    @Bind(R.id.image_feed_video_flag)
    View viewVideoFlag;
    @Bind(R.id.text_content_desc)
    TextView textContentDesc;
    /**
     * When ButterKnife binds this view it uses ItemBrandFeedView$$ViewBinder, which looks up
     * image_author_avatar for this field.
     */
    @Bind(R.id.image_user_avatar)
    ImageView imageAuthorAvatar;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.text_like_count)
    TextView textLikeCount;
    @Bind(R.id.image_interaction_video)
    ImageView interactionVideoIcon;

    public FeedWithPlaceholderImage getImgFeed() {
        return imgFeed;
    }

    public View getViewVideoFlag() {
        return viewVideoFlag;
    }

    public TextView getTextContentDesc() {
        return textContentDesc;
    }

    public ImageView getImageAuthorAvatar() {
        return imageAuthorAvatar;
    }

    public TextView getTextUserName() {
        return textUserName;
    }

    public TextView getTextLikeCount() {
        return textLikeCount;
    }

    public ImageView getInteractionVideoIcon() {
        return interactionVideoIcon;
    }

    public ItemBrandFeedView(Context context) {
        this(context, null);
    }

    public ItemBrandFeedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBrandFeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs every getter returns null, so the fields should only be read after the
        // view has come out of inflate.
        ButterKnife.bind(this, this);
    }

    public static ItemBrandFeedView inflate(ViewGroup parent) {
        // The cast needs item_brand_feed's root element to be this class; otherwise it throws
        // ClassCastException.
        return (ItemBrandFeedView) ViewUtils.newInstance(parent, R.layout.item_brand_feed);
    }
}
