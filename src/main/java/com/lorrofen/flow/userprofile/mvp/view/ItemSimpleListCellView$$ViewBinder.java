/*
 * Connects the eight child views of an ItemSimpleListCellView to its fields and releases them.
 * Lookups run against source, which is the cell itself, so ids such as image_user_avatar and
 * image_has_v that other items also use resolve only to this cell's children.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSimpleListCellView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ItemSimpleListCellView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present: findRequiredView throws for a missing one, and castView throws when
   * the found view is not the field's type. For example, it throws if text_main were a plain
   * TextView while the field is a FlowTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_main, "field 'textMain'");
    target.textMain = finder.castView(view, R.id.text_main, "field 'textMain'");
    view = finder.findRequiredView(source, R.id.text_sub_main, "field 'textSubMain'");
    target.textSubMain = finder.castView(view, R.id.text_sub_main, "field 'textSubMain'");
    view = finder.findRequiredView(source, R.id.text_subtext, "field 'textSubtext'");
    target.textSubtext = finder.castView(view, R.id.text_subtext, "field 'textSubtext'");
    view = finder.findRequiredView(source, R.id.layout_follow_button, "field 'layoutFollowButton'");
    target.layoutFollowButton = finder.castView(view, R.id.layout_follow_button, "field 'layoutFollowButton'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'");
    target.imageHasV = finder.castView(view, R.id.image_has_v, "field 'imageHasV'");
    view = finder.findRequiredView(source, R.id.include_line, "field 'includeLine'");
    target.includeLine = finder.castView(view, R.id.include_line, "field 'includeLine'");
    view = finder.findRequiredView(source, R.id.text_no_like, "field 'textNoLike'");
    target.textNoLike = finder.castView(view, R.id.text_no_like, "field 'textNoLike'");
  }

  /**
   * After this the cell's getters return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imageUserAvatar = null;
    target.textMain = null;
    target.textSubMain = null;
    target.textSubtext = null;
    target.layoutFollowButton = null;
    target.imageHasV = null;
    target.includeLine = null;
    target.textNoLike = null;
  }
}
