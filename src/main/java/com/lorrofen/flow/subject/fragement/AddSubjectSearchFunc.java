/*
 * Raw rx Func1 that casts each incoming value to CharSequence and maps it to
 * AddSubjectFragment.createSearchObservable for its fragment. Input of any other type fails the
 * cast.
 */
package com.lorrofen.flow.subject.fragement;

import rx.functions.Func1;

final class AddSubjectSearchFunc implements Func1 {
  private final AddSubjectFragment fragment;

  private AddSubjectSearchFunc(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(AddSubjectFragment fragment) {
    return new AddSubjectSearchFunc(fragment);
  }

  @Override
  public Object call(Object text) {
    return AddSubjectFragment.createSearchObservable(this.fragment, (CharSequence)text);
  }
}
