/*
 * Assigns the view with id recyclerView_picture to UserFeedCollectionFragment's
 * recyclerViewPicture field, failing with a message naming that field when the id is absent, and
 * sets the field back to null on unbind.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class UserFeedCollectionFragment$$ViewBinder<T extends UserFeedCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_picture, "field 'recyclerViewPicture'");
    target.recyclerViewPicture = finder.castView(view, R.id.recyclerView_picture, "field 'recyclerViewPicture'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewPicture = null;
  }
}
