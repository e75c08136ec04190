/*
 * Binds ItemBrandFeedView's seven fields on bind and sets all seven back to null on unbind. Each
 * lookup uses the id written in this binder, so the ids used at runtime are the ones here, and the
 * inflated layout must contain every one of them.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemBrandFeedView$$ViewBinder<T extends ItemBrandFeedView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // imgFeed must be a FeedWithPlaceholderImage; castView fails with the field name if the
        // img_brand_feed child is another type.
        target.imgFeed = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.img_brand_feed, "field 'imgFeed'"), R.id.img_brand_feed, "field 'imgFeed'");
        // viewVideoFlag is a plain View, so only its presence is checked, not its type.
        target.viewVideoFlag = (View) finder.findRequiredView(source, R.id.image_feed_video_flag, "field 'viewVideoFlag'");
        target.textContentDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_content_desc, "field 'textContentDesc'"), R.id.text_content_desc, "field 'textContentDesc'");
        // imageAuthorAvatar comes from image_author_avatar and, below, interactionVideoIcon from
        // feed_video_interaction_icon; the item layout must contain both ids as ImageViews or the
        // bind fails.
        target.imageAuthorAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'"), R.id.image_author_avatar, "field 'imageAuthorAvatar'");
        target.textUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        target.textLikeCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_like_count, "field 'textLikeCount'"), R.id.text_like_count, "field 'textLikeCount'");
        target.interactionVideoIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.feed_video_interaction_icon, "field 'interactionVideoIcon'"), R.id.feed_video_interaction_icon, "field 'interactionVideoIcon'");
    }

    @Override
    public void unbind(T target) {
        // Unbind only drops the references; it does not change the views themselves.
        target.imgFeed = null;
        target.viewVideoFlag = null;
        target.textContentDesc = null;
        target.imageAuthorAvatar = null;
        target.textUserName = null;
        target.textLikeCount = null;
        target.interactionVideoIcon = null;
    }
}
