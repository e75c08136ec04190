/*
 * Looks up the thirteen child views of an ItemFindFriendHeaderView by resource id and stores each
 * one in the target's matching field. unbind clears those same fields. bind runs from the view's
 * onFinishInflate through ButterKnife, so every lookup sees the fully inflated child tree. Each
 * lookup is required: if an id is absent, findRequiredView throws, and the quoted field name in
 * the description string appears in that error.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFindFriendHeaderView$$ViewBinder<T extends ItemFindFriendHeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for each id. When this is called from
   * ItemFindFriendHeaderView.onFinishInflate, target and source are the same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled in two steps. findRequiredView locates the view, then castView converts
    // it to the field's declared type (here LinearLayout) and throws, naming the field, if the
    // layout puts another widget type under this id.
    view = finder.findRequiredView(source, R.id.layout_contact_cell, "field 'layoutContactCell'");
    target.layoutContactCell = finder.castView(view, R.id.layout_contact_cell, "field 'layoutContactCell'");
    view = finder.findRequiredView(source, R.id.image_find_friend_contact_call, "field 'imageFindFriendContactCall'");
    target.imageFindFriendContactCall = finder.castView(view, R.id.image_find_friend_contact_call, "field 'imageFindFriendContactCall'");
    view = finder.findRequiredView(source, R.id.text_find_friend_contact_title, "field 'textFindFriendContactTitle'");
    target.textFindFriendContactTitle = finder.castView(view, R.id.text_find_friend_contact_title, "field 'textFindFriendContactTitle'");
    view = finder.findRequiredView(source, R.id.text_find_friend_contact_content, "field 'textFindFriendContactContent'");
    target.textFindFriendContactContent = finder.castView(view, R.id.text_find_friend_contact_content, "field 'textFindFriendContactContent'");
    view = finder.findRequiredView(source, R.id.layout_contact_friend_avatar_wall, "field 'layoutContactFriendAvatarWall'");
    target.layoutContactFriendAvatarWall = finder.castView(view, R.id.layout_contact_friend_avatar_wall, "field 'layoutContactFriendAvatarWall'");
    // viewContactFriendRedPoint is declared as a plain View, so the found view is assigned
    // directly with no cast and any widget type under this id is accepted.
    view = finder.findRequiredView(source, R.id.view_contact_friend_red_point, "field 'viewContactFriendRedPoint'");
    target.viewContactFriendRedPoint = view;
    // The field name viewTempSpace does not match its id view_space. The description string
    // carries the field name, so a failure here reports 'viewTempSpace'.
    view = finder.findRequiredView(source, R.id.view_space, "field 'viewTempSpace'");
    target.viewTempSpace = view;
    view = finder.findRequiredView(source, R.id.layout_school_cell, "field 'layoutSchoolCell'");
    target.layoutSchoolCell = finder.castView(view, R.id.layout_school_cell, "field 'layoutSchoolCell'");
    view = finder.findRequiredView(source, R.id.image_find_friend_school_call, "field 'imageFindFriendSchoolCall'");
    target.imageFindFriendSchoolCall = finder.castView(view, R.id.image_find_friend_school_call, "field 'imageFindFriendSchoolCall'");
    view = finder.findRequiredView(source, R.id.text_find_friend_school_title, "field 'textFindFriendSchoolTitle'");
    target.textFindFriendSchoolTitle = finder.castView(view, R.id.text_find_friend_school_title, "field 'textFindFriendSchoolTitle'");
    view = finder.findRequiredView(source, R.id.text_find_friend_school_content, "field 'textFindFriendSchoolContent'");
    target.textFindFriendSchoolContent = finder.castView(view, R.id.text_find_friend_school_content, "field 'textFindFriendSchoolContent'");
    view = finder.findRequiredView(source, R.id.view_school_red_point, "field 'viewSchoolRedPoint'");
    target.viewSchoolRedPoint = view;
    // lineDivider is declared as android.widget.Space, so the layout element with id line_divider
    // must be a Space or castView fails.
    view = finder.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    target.lineDivider = finder.castView(view, R.id.line_divider, "field 'lineDivider'");
  }

  /**
   * Sets every field bound above back to null. Afterwards each getter on the target returns null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.layoutContactCell = null;
    target.imageFindFriendContactCall = null;
    target.textFindFriendContactTitle = null;
    target.textFindFriendContactContent = null;
    target.layoutContactFriendAvatarWall = null;
    target.viewContactFriendRedPoint = null;
    target.viewTempSpace = null;
    target.layoutSchoolCell = null;
    target.imageFindFriendSchoolCall = null;
    target.textFindFriendSchoolTitle = null;
    target.textFindFriendSchoolContent = null;
    target.viewSchoolRedPoint = null;
    target.lineDivider = null;
  }
}
