/*
 * Binds and clears the single avatar wall field of ItemCityNearOnlineView, looking the view up by
 * its id in the given source.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.AvatarWallLayout;

public class ItemCityNearOnlineView$$ViewBinder<T extends ItemCityNearOnlineView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Throws if no view with this id exists in the source or if it is not an AvatarWallLayout; the
    // quoted field name is used in that error message.
    target.avatarWallLayout = (AvatarWallLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_avatar_wall_view, "field 'avatarWallLayout'"), R.id.layout_avatar_wall_view, "field 'avatarWallLayout'");
  }

  @Override public void unbind(T target) {
    target.avatarWallLayout = null;
  }
}
