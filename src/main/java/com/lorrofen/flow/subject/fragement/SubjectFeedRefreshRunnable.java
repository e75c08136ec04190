/*
 * Runnable that scrolls its SubjectFeedListFragment's pullRecyclerView back to position 0. The
 * field is read when the runnable runs, so the view must exist by then.
 */
package com.lorrofen.flow.subject.fragement;

final class SubjectFeedRefreshRunnable implements Runnable {
  private final SubjectFeedListFragment fragment;

  private SubjectFeedRefreshRunnable(SubjectFeedListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SubjectFeedListFragment fragment) {
    return new SubjectFeedRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    this.fragment.pullRecyclerView.scrollToPosition(0);
  }
}
