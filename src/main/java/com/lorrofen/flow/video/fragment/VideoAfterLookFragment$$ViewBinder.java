/*
 * Binds the after-look fragment's three views by id and clears them again. bind looks each one up
 * as required and casts it to the field's type; unbind sets all three to null, so the fields must
 * not be used after unbinding until bind runs again.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class VideoAfterLookFragment$$ViewBinder<T extends VideoAfterLookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from source; the quoted field name is used in
    // that error.
    target.recyclerView = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.textBottomTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_bottom_tip, "field 'textBottomTip'"), R.id.text_bottom_tip, "field 'textBottomTip'");
    target.textNoneVideoTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_none_video_tip, "field 'textNoneVideoTip'"), R.id.text_none_video_tip, "field 'textNoneVideoTip'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.textBottomTip = null;
    target.textNoneVideoTip = null;
  }
}
