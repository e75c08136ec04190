/*
 * Assigns the comment-size text view of a SchoolBibiCommentDescView on bind and clears it on
 * unbind.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SchoolBibiCommentDescView$$ViewBinder<T extends SchoolBibiCommentDescView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type makes this throw, with a message naming textCommentSize.
    view = finder.findRequiredView(source, R.id.text_comment_size, "field 'textCommentSize'");
    target.textCommentSize = finder.castView(view, R.id.text_comment_size, "field 'textCommentSize'");
  }

  @Override public void unbind(T target) {
    target.textCommentSize = null;
  }
}
