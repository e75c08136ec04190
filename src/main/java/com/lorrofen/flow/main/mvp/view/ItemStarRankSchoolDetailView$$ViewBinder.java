/*
 * Wires the twenty child views of an ItemStarRankSchoolDetailView row to its package-private
 * fields, and clears them again. bind looks up each child by resource id inside source, which is
 * the row itself, and casts it to the field's declared type. unbind sets every one of those fields
 * back to null. Both methods list the same twenty fields, so a field added to the row needs a line
 * in each.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemStarRankSchoolDetailView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemStarRankSchoolDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source. castView throws the same way when the found view is not of the field's
    // type. Either way, a layout that lacks one of these ids or uses another widget class stops
    // binding at that line.
    target.textRankScore = finder.castView((View) finder.findRequiredView(source, R.id.text_rank_score, "field 'textRankScore'"), R.id.text_rank_score, "field 'textRankScore'");
    target.imageUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'"), R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.textUserName = finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
    // The field name and its id, text_last_day_like_count, differ. Renaming either one means
    // changing the quoted strings here and the @Bind on the field together.
    target.textLastDayLikeCountOrSchool = finder.castView((View) finder.findRequiredView(source, R.id.text_last_day_like_count, "field 'textLastDayLikeCountOrSchool'"), R.id.text_last_day_like_count, "field 'textLastDayLikeCountOrSchool'");
    target.imageRankScore = finder.castView((View) finder.findRequiredView(source, R.id.image_rank_score, "field 'imageRankScore'"), R.id.image_rank_score, "field 'imageRankScore'");
    target.layoutRankScore = finder.castView((View) finder.findRequiredView(source, R.id.layout_rank_score, "field 'layoutRankScore'"), R.id.layout_rank_score, "field 'layoutRankScore'");
    target.layoutStarUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.layout_star_user_avatar, "field 'layoutStarUserAvatar'"), R.id.layout_star_user_avatar, "field 'layoutStarUserAvatar'");
    target.imageDisplayRank = finder.castView((View) finder.findRequiredView(source, R.id.image_display_rank, "field 'imageDisplayRank'"), R.id.image_display_rank, "field 'imageDisplayRank'");
    target.tvWasPraise = finder.castView((View) finder.findRequiredView(source, R.id.tv_was_praise, "field 'tvWasPraise'"), R.id.tv_was_praise, "field 'tvWasPraise'");
    target.tvReason = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
    // viewReason, viewSubject and viewNoRank are typed as plain View, so they skip castView. Any
    // widget at these ids binds, and only a missing id fails.
    target.viewReason = (View) finder.findRequiredView(source, R.id.ll_reason, "field 'viewReason'");
    target.spaceView = finder.castView((View) finder.findRequiredView(source, R.id.space_view, "field 'spaceView'"), R.id.space_view, "field 'spaceView'");
    target.viewSubject = (View) finder.findRequiredView(source, R.id.view_subject_avatar, "field 'viewSubject'");
    target.imgSubject = finder.castView((View) finder.findRequiredView(source, R.id.img_sub, "field 'imgSubject'"), R.id.img_sub, "field 'imgSubject'");
    target.tvSubName = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_name, "field 'tvSubName'"), R.id.tv_sub_name, "field 'tvSubName'");
    target.tvSubNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_num, "field 'tvSubNum'"), R.id.tv_sub_num, "field 'tvSubNum'");
    target.tvCandy = finder.castView((View) finder.findRequiredView(source, R.id.tv_candy, "field 'tvCandy'"), R.id.tv_candy, "field 'tvCandy'");
    target.imageCandy = finder.castView((View) finder.findRequiredView(source, R.id.image_candy, "field 'imageCandy'"), R.id.image_candy, "field 'imageCandy'");
    target.imageRelationButton = finder.castView((View) finder.findRequiredView(source, R.id.image_relation_button, "field 'imageRelationButton'"), R.id.image_relation_button, "field 'imageRelationButton'");
    // viewNoRank is looked up at view_rank_line, not at an id that follows its name.
    target.viewNoRank = (View) finder.findRequiredView(source, R.id.view_rank_line, "field 'viewNoRank'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, every getter on the row returns null until bind runs again.
    target.textRankScore = null;
    target.imageUserAvatar = null;
    target.textUserName = null;
    target.textLastDayLikeCountOrSchool = null;
    target.imageRankScore = null;
    target.layoutRankScore = null;
    target.layoutStarUserAvatar = null;
    target.imageDisplayRank = null;
    target.tvWasPraise = null;
    target.tvReason = null;
    target.viewReason = null;
    target.spaceView = null;
    target.viewSubject = null;
    target.imgSubject = null;
    target.tvSubName = null;
    target.tvSubNum = null;
    target.tvCandy = null;
    target.imageCandy = null;
    target.imageRelationButton = null;
    target.viewNoRank = null;
  }
}
