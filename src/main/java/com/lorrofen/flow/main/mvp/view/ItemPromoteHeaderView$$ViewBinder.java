/*
 * Binds the point marker, title, subtitle and avatar wall of an ItemPromoteHeaderView by id, and
 * clears them in unbind. The marker is a plain View taken without a cast. The other three are cast
 * to TextView or FindFriendAvatarWallView, and a missing id or wrong type stops binding with an
 * error naming the field.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemPromoteHeaderView$$ViewBinder<T extends ItemPromoteHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.viewPoint = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
    // The layout must place a FindFriendAvatarWallView under flow_avatar_wall_view, or castView
    // throws.
    view = finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallView'");
    target.avatarWallView = finder.castView(view, R.id.flow_avatar_wall_view, "field 'avatarWallView'");
  }

  @Override public void unbind(T target) {
    target.viewPoint = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.avatarWallView = null;
  }
}
