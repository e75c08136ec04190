/*
 * H5PicShare result callback that keeps the SubjectWebViewFragment that started the share. When
 * the share reports its H5SharePicResult, the callback passes it to notifyShareToWxMomentEnd, so
 * the web page receives it as JSON.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.share.H5PicShare;
import com.lorrofen.flow.share.H5SharePicResult;

final class SubjectWebViewShareCallback implements H5PicShare.ShareResultCallback {
  private final SubjectWebViewFragment fragment;

  private SubjectWebViewShareCallback(SubjectWebViewFragment fragment) {
    this.fragment = fragment;
  }

  public static H5PicShare.ShareResultCallback create(SubjectWebViewFragment fragment) {
    return new SubjectWebViewShareCallback(fragment);
  }

  @Override
  public void onResult(H5SharePicResult result) {
    SubjectWebViewFragment.notifyShareToWxMomentEnd(this.fragment, result);
  }
}
