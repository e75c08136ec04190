/*
 * Binds RichFragment's search box, cancel text, the two result lists and the progress bar by id,
 * failing with the quoted field name when a view is missing or has the wrong type, and unbind
 * nulls all five fields again.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class RichFragment$$ViewBinder<T extends RichFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rich_edit_search, "field 'richEditSearch'");
    target.richEditSearch = finder.castView(view, R.id.rich_edit_search, "field 'richEditSearch'");
    view = finder.findRequiredView(source, R.id.rich_text_cancel, "field 'richTextCancel'");
    target.richTextCancel = finder.castView(view, R.id.rich_text_cancel, "field 'richTextCancel'");
    view = finder.findRequiredView(source, R.id.rich_follow_recycle_view, "field 'richFollowRecycleView'");
    target.richFollowRecycleView = finder.castView(view, R.id.rich_follow_recycle_view, "field 'richFollowRecycleView'");
    view = finder.findRequiredView(source, R.id.rich_search_recycle_view, "field 'richSearchRecycleView'");
    target.richSearchRecycleView = finder.castView(view, R.id.rich_search_recycle_view, "field 'richSearchRecycleView'");
    // The progress bar id comes from the share module's R class rather than the app's, so the
    // layout must carry that module's id.
    view = finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * unbind must clear every field that bind set, or the fragment keeps references to views of a
   * destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.richEditSearch = null;
    target.richTextCancel = null;
    target.richFollowRecycleView = null;
    target.richSearchRecycleView = null;
    target.progressBar = null;
  }
}
