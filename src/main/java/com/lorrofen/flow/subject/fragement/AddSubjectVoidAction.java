/*
 * Raw rx Action1 that forwards each emitted value to AddSubjectFragment.onEmptyLayoutClick for the
 * fragment passed to create. The value is cast to Void, so only null fits.
 */
package com.lorrofen.flow.subject.fragement;

import rx.functions.Action1;

final class AddSubjectVoidAction implements Action1 {
  private final AddSubjectFragment fragment;

  private AddSubjectVoidAction(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(AddSubjectFragment fragment) {
    return new AddSubjectVoidAction(fragment);
  }

  @Override
  public void call(Object value) {
    AddSubjectFragment.onEmptyLayoutClick(this.fragment, (Void)value);
  }
}
