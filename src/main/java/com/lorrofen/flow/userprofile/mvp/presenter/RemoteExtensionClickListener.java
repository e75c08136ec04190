/*
 * Click listener that opens the user profile screen for the user id read from a message's remote
 * extension map; ChatMessageWithImagePresenter.bind sets it on the avatar view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;

import java.util.Map;

final class RemoteExtensionClickListener implements View.OnClickListener {
   private final Map remoteExtension;

   private RemoteExtensionClickListener(Map remoteExtension) {
      this.remoteExtension = remoteExtension;
   }

   public static View.OnClickListener create(Map remoteExtension) {
      return new RemoteExtensionClickListener(remoteExtension);
   }

   @Override
   public void onClick(View view) {
      // The id is read on each click, from the map reference captured at creation, and not when
      // the listener is built.
      UserProfileActivity.startWithUserId(view.getContext(), UnreadCountManager.getUserId(this.remoteExtension));
   }
}
