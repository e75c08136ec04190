/*
 * Binds the fragment's grid list field to the view with id recyclerView_picture in the inflated
 * layout, and clears it again. bind finds the required view and casts it to the field type; unbind
 * sets the field back to null.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class UserFeedVideoFragment$$ViewBinder<T extends UserFeedVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerViewPicture = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_picture, "field 'recyclerViewPicture'"), R.id.recyclerView_picture, "field 'recyclerViewPicture'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewPicture = null;
  }
}
