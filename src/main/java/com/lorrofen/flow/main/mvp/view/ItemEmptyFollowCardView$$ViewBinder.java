/*
 * Binds the DiscreteScrollView and the guide tip TextView of ItemEmptyFollowCardView by id, and
 * nulls both on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ItemEmptyFollowCardView$$ViewBinder<T extends ItemEmptyFollowCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Throws unless discrete_scroll_view is a DiscreteScrollView from the imported library. A
    // failure here also leaves the tip field unset.
    target.discreteScrollView = (DiscreteScrollView) finder.castView((View) finder.findRequiredView(source, R.id.discrete_scroll_view, "field 'discreteScrollView'"), R.id.discrete_scroll_view, "field 'discreteScrollView'");
    // The tip view must be a TextView, or the cast step throws.
    target.textEmptyFollowGuideTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_empty_follow_guide_tip, "field 'textEmptyFollowGuideTip'"), R.id.text_empty_follow_guide_tip, "field 'textEmptyFollowGuideTip'");
  }

  /**
   * After this both getters on the target return null.
   */
  @Override public void unbind(T target) {
    target.discreteScrollView = null;
    target.textEmptyFollowGuideTip = null;
  }
}
