/*
 * Connects the child views of ItemFeedHotVideoContentView to its @Bind fields through ButterKnife
 * and clears them again. bind looks up each resource id in source through the Finder, casts the
 * view to the field's type and assigns it. unbind sets each of those fields back to null. Both
 * methods must cover the same fields as the @Bind annotations in the view class, so a new bound
 * view needs a line in each.
 */
package com.lorrofen.flow.video.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemFeedHotVideoContentView$$ViewBinder<T extends com.lorrofen.flow.video.mvp.view.ItemFeedHotVideoContentView>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing from source instead of returning null,
        // using the quoted field name in the message; castView likewise throws if the found view
        // is not of the field's type.
        target.imgCover = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.img_cover, "field 'imgCover'"), R.id.img_cover, "field 'imgCover'");
        target.tvDuration = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_video_duration, "field 'tvDuration'"), R.id.tv_video_duration, "field 'tvDuration'");
        target.imageAuthorAvatar = (FlowImageView) finder.castView(finder.<View>findRequiredView(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'"), R.id.image_author_avatar, "field 'imageAuthorAvatar'");
        // viewContent is declared as a plain View, so it is assigned directly without a castView
        // step.
        target.viewContent = finder.<View>findRequiredView(source, R.id.ll_text, "field 'viewContent'");
        target.textContent = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.text_content, "field 'textContent'"), R.id.text_content, "field 'textContent'");
        target.textAuthorDesc = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.text_author_desc, "field 'textAuthorDesc'"), R.id.text_author_desc, "field 'textAuthorDesc'");
        target.imageHasV = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
        target.imageFeedMore = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.image_feed_more, "field 'imageFeedMore'"), R.id.image_feed_more, "field 'imageFeedMore'");
        target.layoutUserAvatar = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'"), R.id.layout_user_avatar, "field 'layoutUserAvatar'");
    }

    /**
     * Dropping every reference lets the views be released; after this each getter on the target
     * returns null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.imgCover = null;
        target.tvDuration = null;
        target.imageAuthorAvatar = null;
        target.viewContent = null;
        target.textContent = null;
        target.textAuthorDesc = null;
        target.imageHasV = null;
        target.imageFeedMore = null;
        target.layoutUserAvatar = null;
    }
}
