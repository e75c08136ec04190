/*
 * Recycler refresh listener bound to one AddSubjectFragment. Each onLoadMore callback from the
 * list is forwarded to AddSubjectFragment.onLoadMore, so paging is handled by the fragment itself.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class AddSubjectRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
  private final AddSubjectFragment fragment;

  private AddSubjectRefreshListener(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static RecyclerListeners.RecyclerRefreshListener create(AddSubjectFragment fragment) {
    return new AddSubjectRefreshListener(fragment);
  }

  @Override
  public void onLoadMore() {
    AddSubjectFragment.onLoadMore(this.fragment);
  }
}
