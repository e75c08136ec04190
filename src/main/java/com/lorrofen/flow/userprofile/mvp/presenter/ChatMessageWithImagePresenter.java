/*
 * Binds one chat message that carries an image attachment to its row view, and handles that row's
 * menus and taps. bind asks OssManager for two private URLs: one for the sender's avatar, keyed
 * from the message's remote extension, and one for the attached image. AvatarUrlCallback and
 * ImageUrlCallback feed those URLs back into loadAvatar and loadContentImage. bind also installs
 * the click and long-click listeners, which call back into handlers that receive the presenter as
 * an argument. A long press shows a copy/delete/cancel popup; handleImageMenu passes the model to
 * pageMessageListener, and handleMenuClose copies the text view's current text to the clipboard.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.WepodLauncher;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.data.ChatImgBucketType;
import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatMessageWithImageView;

import java.util.Map;

public class ChatMessageWithImagePresenter extends BasePresenter<ChatMessageWithImageView, ChatMessageWithImageModel> {
   /**
    * Set from outside through setPageMessageListener. handleImageMenu calls it directly, so it has
    * to be set before that handler runs.
    */
   Callback2<ChatPageMessageModel> pageMessageListener;

   public void setPageMessageListener(Callback2<ChatPageMessageModel> pageMessageListener) {
      this.pageMessageListener = pageMessageListener;
   }

   public ChatMessageWithImagePresenter(ChatMessageWithImageView view) {
      super(view);
   }

   @Override
   public void bind(final ChatMessageWithImageModel model) {
      // This map supplies the avatar key for the URL request, and RemoteExtensionClickListener
      // reads the user id from it when the avatar is tapped.
      Map remoteExtension = model.getMessage().getRemoteExtension();
      // The URL arrives later through AvatarUrlCallback, which draws it into the avatar view via
      // loadAvatar.
      OssManager.getPrivateUrl(OssFileServerType.AVATAR, UnreadCountManager.getAvatar(remoteExtension), AvatarUrlCallback.create(this));
      // resolveBucketType falls back to IM_MEDIA, so a bucket value other than FEED still yields a
      // server type.
      OssFileServerType bucketType = this.resolveBucketType(model);
      if(bucketType != null) {
         // The image key is resolved against the chosen server type, and ImageUrlCallback then
         // loads the result with rounded corners into the content image view.
         OssManager.getPrivateUrl(bucketType, model.getChatAttachmentData().getImageKey(), ImageUrlCallback.create(this));
      }

      String content = model.getChatAttachmentData().getContent();
      // Empty or null content sets an empty string and skips Html.fromHtml; any other content is
      // rendered from its HTML markup as styled text.
      this.view.getTextMessage().setText(TextUtils.isEmpty(content)?"":Html.fromHtml(content));
      this.view.getImageUserAvatar().setOnClickListener(RemoteExtensionClickListener.create(remoteExtension));
      // The row and its text view get separate listener instances, and both long-click listeners
      // open the same copy-and-delete menu for this model.
      this.view.setOnLongClickListener(ChatImageLongClickListener.create(this, model));
      this.view.getTextMessage().setOnLongClickListener(ChatTextLongClickListener.create(this, model));
      // Every listener captures this model, so rebinding the view to another message replaces them
      // with new ones tied to the new model.
      this.view.setOnClickListener(ImageMessageClickListener.create(this, model));
      this.view.getTextMessage().setOnClickListener(ImageMessageActionListener.create(this, model));
   }

   /**
    * Static and package-visible so that AvatarUrlCallback can reach the avatar view through the
    * presenter it captured.
    */
   static void loadAvatar(ChatMessageWithImagePresenter presenter, String url) {
      ImageLoader2.loadDefault((ImageView) presenter.view.getImageUserAvatar(), (Object) url);
   }

   /**
    * Loads the URL into the content image view, centre-cropped with rounded corners; 5 is the
    * radius argument handed to ImageLoader2.
    */
   static void loadContentImage(ChatMessageWithImagePresenter presenter, String url) {
      ImageLoader2.loadRoundCenterCrop(5, presenter.view.getImageInContent(), url);
   }

   /**
    * Both tap handlers take the presenter explicitly and end in the same openAttachment call for
    * the captured model.
    */
   static void handleImageClick(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model, View view) {
      presenter.openAttachment(model);
   }

   static void handleImageAction(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model, View view) {
      presenter.openAttachment(model);
   }

   /**
    * The destination depends only on the view's context, so every attachment opens the same
    * screen.
    */
   private void openAttachment(ChatMessageWithImageModel model) {
      WepodLauncher.INSTANCE.openWepodHome(this.view.getContext());
   }

   /**
    * Maps the attachment's bucket value through ChatImgBucketType.get. A result of FEED selects
    * FEED_IMG_256, and any other result, null included, leaves IM_MEDIA.
    */
   private OssFileServerType resolveBucketType(ChatMessageWithImageModel model) {
      ChatImgBucketType imgBucketType = ChatImgBucketType.get(model.getChatAttachmentData().getImageBucket());
      OssFileServerType serverType = OssFileServerType.IM_MEDIA;
      if(imgBucketType == ChatImgBucketType.FEED) {
         serverType = OssFileServerType.FEED_IMG_256;
      }

      return serverType;
   }

   final void showCopyAndDeleteMenu(final ChatMessageWithImageModel model) {
      // The popup needs an activity. If none is found from the view, or that activity is
      // finishing, nothing is shown, yet both long-click listeners still report the press as
      // handled.
      final Activity activity = ContextHolder.getActivityFromView(this.view);
      if(activity != null) {
         if(!activity.isFinishing()) {
            // All three buttons come from this one inflated layout, so their ids must exist in
            // layout_copy_and_delete, or findViewById returns null.
            View menuView = ViewUtils.inflateLayout(activity, R.layout.layout_copy_and_delete);
            TextView copyButton = (TextView)menuView.findViewById(R.id.text_copy_button);
            TextView deleteButton = (TextView)menuView.findViewById(R.id.text_delete_button);
            TextView cancelButton = (TextView)menuView.findViewById(R.id.text_cancel_button);
            // The dialog is shown before the button listeners are attached, and each listener
            // captures this instance so the button handlers act on the right popup.
            PopupDialog dialog = PopupDialog.show(activity, menuView);
            deleteButton.setOnClickListener(ImageMessageMenuListener.create(this, model, dialog));
            copyButton.setOnClickListener(MessageMenuCloseListener.create(this, dialog));
            // Cancel only dismisses the popup and does nothing else.
            cancelButton.setOnClickListener(CloseDialogClickListener.create(dialog));
         }
      }
   }

   /**
    * Hands the model to the page listener before dismissing the popup, so the listener runs while
    * the popup is still showing.
    */
   static void handleImageMenu(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model, PopupDialog dialog, View view) {
      presenter.pageMessageListener.call(model);
      dialog.dismiss();
   }

   /**
    * Dismisses the popup, shows the success toast and then copies the text view's current text
    * under the clip label item_chat; after bind this is the rendered text without HTML markup.
    */
   static void handleMenuClose(ChatMessageWithImagePresenter presenter, PopupDialog dialog, View view) {
      dialog.dismiss();
      ToastUtils.show(R.string.text_copy_success_tip);
      ClipboardUtils.copyText(ContextHolder.getContext(), "item_chat",
            presenter.view.getTextMessage().getText().toString());
   }
}
