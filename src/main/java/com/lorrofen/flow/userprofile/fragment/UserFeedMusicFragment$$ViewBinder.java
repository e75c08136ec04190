/*
 * Copies the required recyclerView_music view from the bound source into the fragment's
 * recyclerViewMusic field, failing through the finder if it is absent, and sets that field back to
 * null on unbind.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class UserFeedMusicFragment$$ViewBinder<T extends UserFeedMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_music, "field 'recyclerViewMusic'");
    target.recyclerViewMusic = finder.castView(view, R.id.recyclerView_music, "field 'recyclerViewMusic'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewMusic = null;
  }
}
