package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.listener.ResultListener;

import rx.functions.Action1;

/**
 * Holds the view and callback until the URL arrives, then passes all three to
 * ShareVideoResultView.
 */
final class ShareVideoResultCallback implements ResultListener {
  private final ShareVideoResultView view;

  private final Action1 callback;

  private ShareVideoResultCallback(ShareVideoResultView view, Action1 callback) {
    this.view = view;
    this.callback = callback;
  }

  public static ResultListener create(ShareVideoResultView view, Action1 callback) {
    return new ShareVideoResultCallback(view, callback);
  }

  @Override
  public void onResult(String url) {
    ShareVideoResultView.lambda$showShareResult$3(this.view, this.callback, url);
  }
}
