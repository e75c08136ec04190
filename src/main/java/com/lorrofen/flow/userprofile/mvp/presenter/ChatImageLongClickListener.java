/*
 * Long-click listener that ChatMessageWithImagePresenter.bind sets on the whole message view; it
 * opens the presenter's copy-and-delete popup for the message model captured at bind time.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;

final class ChatImageLongClickListener implements View.OnLongClickListener {
   private final ChatMessageWithImagePresenter presenter;
   private final ChatMessageWithImageModel model;

   private ChatImageLongClickListener(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnLongClickListener create(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model) {
      return new ChatImageLongClickListener(presenter, model);
   }

   @Override
   public boolean onLongClick(View view) {
      presenter.showCopyAndDeleteMenu(model);
      // Returning true consumes the long press, so no click is dispatched for it as well.
      return true;
   }
}
