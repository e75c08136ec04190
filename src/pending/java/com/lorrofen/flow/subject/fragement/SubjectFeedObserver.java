/*
 * Raw lifecycle Observer that casts each changed value to BaseSqlResource and hands it, with the
 * fragment given to create, to SubjectFeedListFragment.lambda$addObservers$4. Any other value type
 * fails the cast.
 */
package com.lorrofen.flow.subject.fragement;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.BaseSqlResource;

final class SubjectFeedObserver implements Observer {
  private final SubjectFeedListFragment fragment;

  private SubjectFeedObserver(SubjectFeedListFragment fragment) {
    this.fragment = fragment;
  }

  public static Observer create(SubjectFeedListFragment fragment) {
    return new SubjectFeedObserver(fragment);
  }

  @Override
  public void onChanged(Object resource) {
    SubjectFeedListFragment.lambda$addObservers$4(this.fragment, (BaseSqlResource)resource);
  }
}
