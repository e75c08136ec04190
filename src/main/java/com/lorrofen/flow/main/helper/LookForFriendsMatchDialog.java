/*
 * Shows a full-screen match dialog for a look-for-friends card. Both avatars are resolved to
 * private URLs through OssManager and load asynchronously into their image views. Tapping the
 * other user's avatar opens their profile, say-hi opens a chat and closes the dialog half a second
 * later, and continue closes it at once. The caller's dismiss listener is attached after show, so
 * it fires on every one of these closings.
 */
package com.lorrofen.flow.main.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.html.HtmlTextView;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.chat.ChatLauncher;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;

public class LookForFriendsMatchDialog {
    /**
     * Used to build the dialog and to start the profile and chat screens; when it is null,
     * showMatchDialog does nothing.
     */
    final FragmentActivity activity;

    public LookForFriendsMatchDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showMatchDialog(final LookForFriendsOptCardResponse.OptCardData data, DialogInterface.OnDismissListener onDismissListener) {
        if (activity == null) {
            return;
        }
        final View contentView = ViewUtils.inflateLayoutFromApp(R.layout.dialog_look_for_friend_match);
        Dialog mMatchDialog = new Dialog(activity, R.style.FlowAlertFullScreenAlertDialog);
        mMatchDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = mMatchDialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The panel type places the dialog window on top of the activity window it is attached
            // to.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // A transparent window background removes the default dialog frame, so only the
            // layout's own content is drawn.
            Drawable drawable = new ColorDrawable(ResourceUtils.getColor(R.color.transparent));
            window.setBackgroundDrawable(drawable);
        }

        TextView mTextMatchDesc = (TextView) contentView.findViewById(R.id.text_match_desc);

        HtmlTextView mTextBothLikeTip = (HtmlTextView) contentView.findViewById(R.id.text_both_like_match_tip);
        // A fixed HTML tip; the font tag gives part of the message its own colour.
        String text = "你们的匹配将在 <font color='#FF7231'>24小时</font> 后失效，发送消息即可永久保留匹配";
        mTextBothLikeTip.setHtmlText(text);
        mTextMatchDesc.setText(data.getDesc());


        ImageView mImageViewUser = (ImageView) contentView.findViewById(R.id.image_avatar_self);
        ImageView mImageViewTa = (ImageView) contentView.findViewById(R.id.image_avatar_other);
        // Each callback is bound to its own image view, so the two asynchronous results can't end
        // up in the wrong view.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getUserAvatar(), ImageUrlCallbackImpl.create(mImageViewUser));
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getRemoteAvatar(), ImageUrlCallbackImpl.create(mImageViewTa));

        mImageViewTa.setOnClickListener(OptCardClickListener.create(this, data));
        contentView.findViewById(R.id.rl_say_hi).setOnClickListener(OptCardDialogClickListener.create(this, data, mMatchDialog));
        contentView.findViewById(R.id.text_look_for_friend_continue).setOnClickListener(DialogDismissClickListener.create(mMatchDialog));
        mMatchDialog.show();
        // Set after show(); it still fires on every later dismissal, including the delayed one
        // posted by sayHi.
        mMatchDialog.setOnDismissListener(onDismissListener);

    }

    static void loadSelfAvatar(ImageView imageView, String url) {
        ImageLoadUtils.loadImage(imageView, (Object) url);
    }

    static void loadRemoteAvatar(ImageView imageView, String url) {
        ImageLoadUtils.loadImage(imageView, (Object) url);
    }

    /**
     * Passes the card's id, name and avatar key, not just the id.
     */
    static void openRemoteProfile(LookForFriendsMatchDialog matchDialog, LookForFriendsOptCardResponse.OptCardData data, View view) {
        UserProfileActivity.startWithUserInfo(matchDialog.activity, data.getRemoteId(), data.getRemoteName(), data.getRemoteAvatar());
    }

    // Opens the chat with the matched user and closes the dialog shortly afterwards
    static void sayHi(LookForFriendsMatchDialog matchDialog, LookForFriendsOptCardResponse.OptCardData data, Dialog dialog, View view) {
        // The same value 51 goes into the reported ActionEvent and is also the launcher's last
        // argument.
        ChatLauncher.openChat(matchDialog.activity, data.getRemoteId(), data.getRemoteAvatar(), data.getRemoteName(), "",
                new PageActionReporter.ActionEvent(null, 51, data.getRemoteId()), 51);
        // Dismissal is posted 500ms later, not done right away, so the dialog is still showing
        // while the chat screen starts.
        HandlerUtils.postDelayed(DialogDismissRunnable.create(dialog), 500L);
    }

    static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Closing here also triggers the caller's dismiss listener attached in showMatchDialog.
     */
    static void onContinueClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
