/*
 * Binds the ten view fields of StarRankToMeView to their layout ids and clears them again. bind
 * looks up each id under source with findRequiredView, which takes the quoted field name for its
 * error message. Each view is then cast to its field's type with castView, except viewRankLine,
 * which is stored as a plain View. unbind sets every field to null, so the fields can be read only
 * between bind and unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class StarRankToMeView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.StarRankToMeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is required, so a missing id makes bind
    // fail instead of leaving a field null.
    View view;
    // No cast is needed here because the field is typed View.
    view = finder.findRequiredView(source, R.id.view_rank_line, "field 'viewRankLine'");
    target.viewRankLine = view;
    view = finder.findRequiredView(source, R.id.text_rank_grade, "field 'textRankGrade'");
    target.textRankGrade = finder.castView(view, R.id.text_rank_grade, "field 'textRankGrade'");
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    // Cast to FlowImageView, the type declared for imageUserAvatar; a view of another class at
    // this id fails the cast.
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'");
    target.imageHasV = finder.castView(view, R.id.image_has_v, "field 'imageHasV'");
    view = finder.findRequiredView(source, R.id.layout_rank_avatar, "field 'layoutRankAvatar'");
    // Cast to RelativeLayout to match layoutRankAvatar.
    target.layoutRankAvatar = finder.castView(view, R.id.layout_rank_avatar, "field 'layoutRankAvatar'");
    view = finder.findRequiredView(source, R.id.text_rank_name, "field 'textRankName'");
    target.textRankName = finder.castView(view, R.id.text_rank_name, "field 'textRankName'");
    view = finder.findRequiredView(source, R.id.text_was_praised, "field 'textWasPraised'");
    target.textWasPraised = finder.castView(view, R.id.text_was_praised, "field 'textWasPraised'");
    view = finder.findRequiredView(source, R.id.image_help_strength_beg_praise, "field 'imageHelpStrengthBegPraise'");
    target.imageHelpStrengthBegPraise = finder.castView(view, R.id.image_help_strength_beg_praise, "field 'imageHelpStrengthBegPraise'");
    view = finder.findRequiredView(source, R.id.text_surpass_previous, "field 'textSurpassPrevious'");
    target.textSurpassPrevious = finder.castView(view, R.id.text_surpass_previous, "field 'textSurpassPrevious'");
    view = finder.findRequiredView(source, R.id.text_was_praised_help_strength, "field 'textWasPraisedHelpStrength'");
    target.textWasPraisedHelpStrength = finder.castView(view, R.id.text_was_praised_help_strength, "field 'textWasPraisedHelpStrength'");
  }

  @Override
  public void unbind(T target) {
    // Clears all ten references set in bind, in the same order.
    target.viewRankLine = null;
    target.textRankGrade = null;
    target.imageUserAvatar = null;
    target.imageHasV = null;
    target.layoutRankAvatar = null;
    target.textRankName = null;
    target.textWasPraised = null;
    target.imageHelpStrengthBegPraise = null;
    target.textSurpassPrevious = null;
    target.textWasPraisedHelpStrength = null;
  }
}
