/*
 * Carries a SubjectWebViewFragment and the SubjectFeedPublishEndEvent being reported until the
 * OssManager.getPrivateUrl lookup finishes. onResult then passes the fragment, the event and the
 * URL to SubjectWebViewFragment.notifyPublishFeedEnd, which sends them to the web page.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.data.event.SubjectFeedPublishEndEvent;
import com.lorrofen.flow.listener.ResultListener;

final class SubjectWebViewPublishCallback implements ResultListener {
  private final SubjectWebViewFragment fragment;

  private final SubjectFeedPublishEndEvent event;

  private SubjectWebViewPublishCallback(SubjectWebViewFragment fragment,
      SubjectFeedPublishEndEvent event) {
    this.fragment = fragment;
    this.event = event;
  }

  public static ResultListener create(SubjectWebViewFragment fragment,
      SubjectFeedPublishEndEvent event) {
    return new SubjectWebViewPublishCallback(fragment, event);
  }

  @Override
  public void onResult(String url) {
    SubjectWebViewFragment.notifyPublishFeedEnd(this.fragment, this.event, url);
  }
}
