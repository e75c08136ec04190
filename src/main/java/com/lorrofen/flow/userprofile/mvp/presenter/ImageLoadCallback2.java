/*
 * Loads the URL delivered through ResultListener into the presenter's feed picture, using
 * ImageLoader2.loadString. PictureWallPresenter hands it to OssManager.getPrivateUrl.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class ImageLoadCallback2 implements ResultListener {
  private final PictureWallPresenter presenter;

  private ImageLoadCallback2(final PictureWallPresenter presenter) {
    this.presenter = presenter;
  }

  public static ResultListener create(final PictureWallPresenter presenter) {
    return new ImageLoadCallback2(presenter);
  }

  @Override
  public void onResult(final String url) {
    ImageLoader2.loadString(this.presenter.view.getImageFeedPicture(), url);
  }

}
