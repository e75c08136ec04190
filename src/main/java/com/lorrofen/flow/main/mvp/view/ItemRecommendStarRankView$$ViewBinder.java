/*
 * Fills the nine view fields of an ItemRecommendStarRankView from its child views by id, and
 * clears them again. ButterKnife.bind on the view locates this binder and calls bind with the view
 * as both the target whose fields are set and the source searched. unbind sets every field back to
 * null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.gcssloop.widget.RCImageView;

/**
 * T is bounded by the view class so bind can write its package-private fields directly, which
 * compiles only because this class sits in the same package.
 */
public class ItemRecommendStarRankView$$ViewBinder<T extends ItemRecommendStarRankView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fields typed as plain View skip castView, since any found child already is a View.
        // findRequiredView throws an IllegalStateException naming the field if the id is missing
        // from the layout.
        target.spaceView = (View) finder.findRequiredView(source, R.id.space_view, "field 'spaceView'");
        target.spaceBottomView = (View) finder.findRequiredView(source, R.id.space_bottom_view, "field 'spaceBottomView'");
        // For narrower types, castView checks the found view's class and throws with the same
        // field description on a mismatch, for example a plain ImageView at this id instead of an
        // RCImageView.
        target.imageAvatarFirst = (RCImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar_first, "field 'imageAvatarFirst'"), R.id.image_user_avatar_first, "field 'imageAvatarFirst'");
        target.imageAvatarSecond = (RCImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar_second, "field 'imageAvatarSecond'"), R.id.image_user_avatar_second, "field 'imageAvatarSecond'");
        target.imageAvatarThird = (RCImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar_third, "field 'imageAvatarThird'"), R.id.image_user_avatar_third, "field 'imageAvatarThird'");
        target.textStarRankArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_star_rank_area, "field 'textStarRankArea'"), R.id.text_star_rank_area, "field 'textStarRankArea'");
        target.textStarRankTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_star_rank_tip, "field 'textStarRankTip'"), R.id.text_star_rank_tip, "field 'textStarRankTip'");
        target.layoutSecondRank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_item_avatar_second, "field 'layoutSecondRank'"), R.id.layout_item_avatar_second, "field 'layoutSecondRank'");
        target.layoutThirdRank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_item_avatar_third, "field 'layoutThirdRank'"), R.id.layout_item_avatar_third, "field 'layoutThirdRank'");
    }

    @Override
    public void unbind(T target) {
        target.spaceView = null;
        target.spaceBottomView = null;
        target.imageAvatarFirst = null;
        target.imageAvatarSecond = null;
        target.imageAvatarThird = null;
        target.textStarRankArea = null;
        target.textStarRankTip = null;
        target.layoutSecondRank = null;
        target.layoutThirdRank = null;
    }
}
