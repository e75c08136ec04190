/*
 * Loads the image URL delivered through ResultListener into the avatar image of the presenter's
 * view, using ImageLoader2.loadDefault. The presenter is captured in create, and its view is read
 * only when the result arrives.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class AvatarLoadCallback3 implements ResultListener {
  private final ChatHistoryPresenter presenter;

  private AvatarLoadCallback3(final ChatHistoryPresenter presenter) {
    this.presenter = presenter;
  }

  public static ResultListener create(final ChatHistoryPresenter presenter) {
    return new AvatarLoadCallback3(presenter);
  }

  @Override
  public void onResult(final String url) {
    ImageLoader2.loadDefault((ImageView) this.presenter.view.getImageUserAvatar(), (Object) url);
  }

}
