/*
 * First filter in SendCommentPresenter's mention pipeline; it passes only ranges that are
 * FormattedRange, so CastToEditTagFunc can cast them next.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;

final class IsAtModelFilter implements Func1 {
  private static final IsAtModelFilter instance = new IsAtModelFilter();

  private IsAtModelFilter() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(final Object _range) {
    final Range range = (Range) _range;
    return range instanceof FormattedRange;
  }
}
