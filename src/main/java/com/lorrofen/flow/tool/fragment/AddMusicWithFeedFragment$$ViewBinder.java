/*
 * Attaches the seven views of the add-music screen to the fragment's fields. bind looks up each id
 * as a required view and casts it to the field's type, from the search box through to the progress
 * bar. unbind sets every one of those fields back to null.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class AddMusicWithFeedFragment$$ViewBinder<T extends com.lorrofen.flow.tool.fragment.AddMusicWithFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field name, which ButterKnife uses in its error message if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.edit_add_music, "field \'editAddMusic\'");
    target.editAddMusic = finder.castView(view, R.id.edit_add_music, "field \'editAddMusic\'");
    view = finder.findRequiredView(source, R.id.image_clear_input, "field \'imageClearInput\'");
    target.imageClearInput = finder.castView(view, R.id.image_clear_input, "field \'imageClearInput\'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field \'tabLayout\'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field \'tabLayout\'");
    view = finder.findRequiredView(source, R.id.view_pager, "field \'viewPager\'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field \'viewPager\'");
    view = finder.findRequiredView(source, R.id.recyclerView_search_music, "field \'recyclerViewSearchMusic\'");
    target.recyclerViewSearchMusic = finder.castView(view, R.id.recyclerView_search_music, "field \'recyclerViewSearchMusic\'");
    view = finder.findRequiredView(source, R.id.text_search_music_tip, "field \'tipSearchMusic\'");
    target.tipSearchMusic = finder.castView(view, R.id.text_search_music_tip, "field \'tipSearchMusic\'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field \'progressBar\'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field \'progressBar\'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops the references so the fragment no longer holds the destroyed views.
    target.editAddMusic = null;
    target.imageClearInput = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerViewSearchMusic = null;
    target.tipSearchMusic = null;
    target.progressBar = null;
  }
}
