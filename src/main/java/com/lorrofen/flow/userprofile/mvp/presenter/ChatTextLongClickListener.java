/*
 * Long-click listener for the text view inside an image message.
 * ChatMessageWithImagePresenter.bind sets it so that a long press on the text opens the same
 * copy-and-delete popup as a long press on the row.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;

final class ChatTextLongClickListener implements View.OnLongClickListener {
   private final ChatMessageWithImagePresenter presenter;
   private final ChatMessageWithImageModel model;

   private ChatTextLongClickListener(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnLongClickListener create(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model) {
      return new ChatTextLongClickListener(presenter, model);
   }

   @Override
   public boolean onLongClick(View view) {
      presenter.showCopyAndDeleteMenu(model);
      // Consuming the press stops the text view's own click listener from firing for it as well.
      return true;
   }
}
