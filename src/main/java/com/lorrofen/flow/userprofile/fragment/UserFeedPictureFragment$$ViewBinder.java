/*
 * Looks up the required recyclerView_picture view in the bound source, casts it into the
 * fragment's recyclerViewPicture field, and sets that field back to null when the target is
 * unbound.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class UserFeedPictureFragment$$ViewBinder<T extends UserFeedPictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_picture, "field 'recyclerViewPicture'");
    target.recyclerViewPicture = finder.castView(view, R.id.recyclerView_picture, "field 'recyclerViewPicture'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewPicture = null;
  }
}
