/*
 * Fills the feed header view's eleven widget fields from its inflated layout, and clears them
 * again on unbind. bind looks up each id in source, fails if the view is absent, and casts the
 * view to the field's declared type. unbind nulls the same eleven fields, so the two methods must
 * stay in step whenever a field is added or removed.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedHeaderView$$ViewBinder<T extends ItemFeedHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description goes into the error ButterKnife raises when the id is missing
        // from source or the view found is not of the field's type, so the error names the field
        // that could not be filled.
        target.imageAuthorAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_avatar_author, "field 'imageAuthorAvatar'"), R.id.image_avatar_author, "field 'imageAuthorAvatar'");
        target.textAuthorName = finder.castView((View) finder.findRequiredView(source, R.id.text_author_name, "field 'textAuthorName'"), R.id.text_author_name, "field 'textAuthorName'");
        target.textAuthorDesc = finder.castView((View) finder.findRequiredView(source, R.id.text_author_desc, "field 'textAuthorDesc'"), R.id.text_author_desc, "field 'textAuthorDesc'");
        target.imageCollection = finder.castView((View) finder.findRequiredView(source, R.id.image_collection, "field 'imageCollection'"), R.id.image_collection, "field 'imageCollection'");
        target.layoutFollowButton = finder.castView((View) finder.findRequiredView(source, R.id.layout_follow_button, "field 'layoutFollowButton'"), R.id.layout_follow_button, "field 'layoutFollowButton'");
        target.imageFeedLiveTag = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_live_tag, "field 'imageFeedLiveTag'"), R.id.image_feed_live_tag, "field 'imageFeedLiveTag'");
        target.imageFeedMore = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_more, "field 'imageFeedMore'"), R.id.image_feed_more, "field 'imageFeedMore'");
        target.layoutUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'"), R.id.layout_user_avatar, "field 'layoutUserAvatar'");
        target.layoutRecommendUser = finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend_user, "field 'layoutRecommendUser'"), R.id.ll_recommend_user, "field 'layoutRecommendUser'");
        target.textSeeMore = finder.castView((View) finder.findRequiredView(source, R.id.text_see_more, "field 'textSeeMore'"), R.id.text_see_more, "field 'textSeeMore'");
        // This is the last lookup, and each lookup throws on a missing id. A layout lacking this
        // recycler therefore leaves the earlier fields assigned and this one unset.
        target.recommendFollowRecycler = finder.castView((View) finder.findRequiredView(source, R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'"), R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'");
    }

    /**
     * Nulls every bound field so the target keeps no references to its child views; after this the
     * header's getters return null.
     */
    @Override
    public void unbind(T target) {
        target.imageAuthorAvatar = null;
        target.textAuthorName = null;
        target.textAuthorDesc = null;
        target.imageCollection = null;
        target.layoutFollowButton = null;
        target.imageFeedLiveTag = null;
        target.imageFeedMore = null;
        target.layoutUserAvatar = null;
        target.layoutRecommendUser = null;
        target.textSeeMore = null;
        target.recommendFollowRecycler = null;
    }
}
