/*
 * Connects an ItemStarRankDetailView holder to the child views of its inflated layout. bind
 * resolves each id in source through the finder and stores the cast result in a field on target,
 * and unbind clears those same fields. The two methods list the same fourteen fields, so a field
 * added to the view needs a line in each. Lookups do not depend on one another, but if one throws,
 * the fields assigned before it stay set.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

/**
 * Binds all fourteen children as required views; a missing or mistyped child in the layout fails
 * here, naming the field in the error.
 */
public class ItemStarRankDetailView$$ViewBinder<T extends ItemStarRankDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line looks the id up twice over: findRequiredView fails when the id is absent from
        // source, then castView fails when the found view is not the field's type. The quoted
        // field description is passed to both so either error names the field.
        target.textRankScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_rank_score, "field 'textRankScore'"), R.id.text_rank_score, "field 'textRankScore'");
        target.imageUserAvatar = (FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'"), R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.imageHasV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
        target.textUserName = (FlowTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        target.textLastDayLikeCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_last_day_like_count, "field 'textLastDayLikeCount'"), R.id.text_last_day_like_count, "field 'textLastDayLikeCount'");
        target.textAlreadyFollow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_already_follow, "field 'textAlreadyFollow'"), R.id.text_already_follow, "field 'textAlreadyFollow'");
        target.imageRankScore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_rank_score, "field 'imageRankScore'"), R.id.image_rank_score, "field 'imageRankScore'");
        target.layoutRankScore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_rank_score, "field 'layoutRankScore'"), R.id.layout_rank_score, "field 'layoutRankScore'");
        target.layoutStarUserAvatar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_star_user_avatar, "field 'layoutStarUserAvatar'"), R.id.layout_star_user_avatar, "field 'layoutStarUserAvatar'");
        // Cast to TextView, matching the field type despite its image name.
        target.imageDisplayRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.image_display_rank, "field 'imageDisplayRank'"), R.id.image_display_rank, "field 'imageDisplayRank'");
        // The child at view_follow_button must be a FollowRelationLayout or a subclass for this
        // cast to pass.
        target.viewFollowButton = (FollowRelationLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_follow_button, "field 'viewFollowButton'"), R.id.view_follow_button, "field 'viewFollowButton'");
        target.tvReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
        // No cast is needed since the field is a plain View, so any child type with this id is
        // accepted.
        target.viewReason = (View) finder.findRequiredView(source, R.id.ll_reason, "field 'viewReason'");
        // Space here is the support-library class, so a layout using the framework
        // android.widget.Space under this id fails the cast.
        target.spaceView = (Space) finder.castView((View) finder.findRequiredView(source, R.id.space_view, "field 'spaceView'"), R.id.space_view, "field 'spaceView'");
    }

    /**
     * Nulls every field, including the reason container and spacer, so no child views stay
     * referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        // Only the holder's references are dropped; the views are not detached from their parent.
        target.textRankScore = null;
        target.imageUserAvatar = null;
        target.imageHasV = null;
        target.textUserName = null;
        target.textLastDayLikeCount = null;
        target.textAlreadyFollow = null;
        target.imageRankScore = null;
        target.layoutRankScore = null;
        target.layoutStarUserAvatar = null;
        target.imageDisplayRank = null;
        target.viewFollowButton = null;
        target.tvReason = null;
        target.viewReason = null;
        target.spaceView = null;
    }
}
