/*
 * Raw rx Action1 that hands each emitted item to AddSubjectFragment.onTopicSelected for its bound
 * fragment. Items are cast to SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean, so the
 * source must emit only that type or a ClassCastException follows.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;

import rx.functions.Action1;

final class AddSubjectTopicAction implements Action1 {
  private final AddSubjectFragment fragment;

  private AddSubjectTopicAction(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(AddSubjectFragment fragment) {
    return new AddSubjectTopicAction(fragment);
  }

  @Override
  public void call(Object topic) {
    AddSubjectFragment.onTopicSelected(this.fragment, (SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean)topic);
  }
}
