/*
 * Attaches the music search fragment's list and progress bar fields to views found in a layout
 * source, and nulls both in unbind. The list id comes from the app's R class and the progress bar
 * id from the shared module's, matching the fragment's @Bind annotations. The quoted strings name
 * each field in the finder's error reports.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class SearchMusicFragment$$ViewBinder<T extends SearchMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_search_music, "field 'recyclerViewSearchMusic'");
    target.recyclerViewSearchMusic = finder.castView(view, R.id.recyclerView_search_music, "field 'recyclerViewSearchMusic'");
    view = finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewSearchMusic = null;
    target.progressBar = null;
  }
}
