/*
 * Stateless, shared Rx map step that casts each Range to FormattedRange; it runs after
 * IsAtModelFilter has kept only ranges of that type, so the cast holds.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;

final class CastToEditTagFunc implements Func1 {
  private static final CastToEditTagFunc instance = new CastToEditTagFunc();

  private CastToEditTagFunc() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(final Object _range) {
    final Range range = (Range) _range;
    return (FormattedRange) range;
  }
}
