/*
 * Attaches the music detail list from the inflated layout to the fragment. bind finds the view by
 * id as a required view and casts it into the field, and unbind clears that field again.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class AddMusicDetailFragment$$ViewBinder<T extends com.lorrofen.flow.tool.fragment.AddMusicDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_music_detail, "field \'recyclerViewMusicDetail\'");
    target.recyclerViewMusicDetail = finder.castView(view, R.id.recyclerView_music_detail, "field \'recyclerViewMusicDetail\'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewMusicDetail = null;
  }
}
