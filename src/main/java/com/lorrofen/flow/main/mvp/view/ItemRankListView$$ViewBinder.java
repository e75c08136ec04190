/*
 * Wires the eight child views of a rank list row into the package-private fields of
 * ItemRankListView, and clears them again. bind looks up each id in source through the ButterKnife
 * finder and casts it to the field's declared type. unbind sets the same eight fields to null, so
 * the two methods must always list the same fields. ItemRankListView calls bind from
 * onFinishInflate and passes itself as both the target and the source, so the lookups search the
 * row's own subtree.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemRankListView$$ViewBinder<T extends ItemRankListView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. A missing id, or a view of the wrong type, makes bind throw,
        // and the quoted field name appears in that error. Fields assigned on lines before the
        // failing one keep their views.
        target.textRankScore = finder.castView((View) finder.findRequiredView(source, R.id.text_rank_score, "field 'textRankScore'"), R.id.text_rank_score, "field 'textRankScore'");
        target.imageUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'"), R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.imageHasV = finder.castView((View) finder.findRequiredView(source, R.id.image_user_hasv, "field 'imageHasV'"), R.id.image_user_hasv, "field 'imageHasV'");
        target.textUserName = finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        target.textLastDayLikeCount = finder.castView((View) finder.findRequiredView(source, R.id.text_last_day_like_count, "field 'textLastDayLikeCount'"), R.id.text_last_day_like_count, "field 'textLastDayLikeCount'");
        target.imageRankScore = finder.castView((View) finder.findRequiredView(source, R.id.image_rank_score, "field 'imageRankScore'"), R.id.image_rank_score, "field 'imageRankScore'");
        target.layoutRankScore = finder.castView((View) finder.findRequiredView(source, R.id.layout_rank_score, "field 'layoutRankScore'"), R.id.layout_rank_score, "field 'layoutRankScore'");
        target.layoutStarUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.layout_star_user_avatar, "field 'layoutStarUserAvatar'"), R.id.layout_star_user_avatar, "field 'layoutStarUserAvatar'");
    }

    @Override
    public void unbind(T target) {
        // Setting these to null releases the row's hold on its children. Any getter on the target
        // returns null afterwards, until bind runs again.
        target.textRankScore = null;
        target.imageUserAvatar = null;
        target.imageHasV = null;
        target.textUserName = null;
        target.textLastDayLikeCount = null;
        target.imageRankScore = null;
        target.layoutRankScore = null;
        target.layoutStarUserAvatar = null;
    }
}
