/*
 * Binds a chat message sent by the current user: it sets the text and its alignment, shows a
 * spinner while sending or an icon on failure, and wires click and long-click handlers. The
 * handlers are small listener classes that call back into static methods here. A long click opens
 * a copy/delete popup: delete hands the model to deleteListener, and copy puts the text on the
 * clipboard. Clicking a failed message asks for confirmation, then hands the model to
 * resendListener. Both listener fields are set from outside and must be set before those actions
 * fire.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatSelfMessageView;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatSelfMessagePresenter extends BasePresenter<ChatSelfMessageView, ChatSelfMessageModel> {

    /**
     * Receives the model when the user picks delete; the field is declared with
     * ChatPageMessageModel and is given a ChatSelfMessageModel.
     */
    Callback2<ChatPageMessageModel> deleteListener;
    /**
     * Receives the model after the user confirms a resend, and is expected to do the actual
     * resend.
     */
    Callback2<ChatSelfMessageModel> resendListener;

    public void setDeleteListener(Callback2<ChatPageMessageModel> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setResendListener(Callback2<ChatSelfMessageModel> listener) {
        this.resendListener = listener;
    }

    public ChatSelfMessagePresenter(ChatSelfMessageView view) {
        super(view);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void bind(final ChatSelfMessageModel model) {
        final IMMessage message = model.getMessage();
        view.getTextSendMessage().setText(message.getContent());
        // Text that spans more than one line is aligned left; a single line is aligned right.
        view.setGravity(view.getTextSendMessage().getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);

        // A message that ChatMessageHelper flags as forbidden is shown as sent whatever its real
        // status, so it shows neither the spinner nor the failure icon.
        MsgStatusEnum status = ChatMessageHelper.isForbiddenMessage(message) ? MsgStatusEnum.success : message.getStatus();

        switch (status) {
            case sending:
                showSending();
                break;
            case fail:
                showFailed();
                break;
            // Any other status, such as success, clears both the spinner and the left icon.
            default:
                view.getProgressSendMessage().setVisibility(View.GONE);
                view.getTextSendMessage().setCompoundDrawables(null, null, null, null);
        }

        // Both listeners are replaced on every bind, so a reused view always acts on the model
        // bound last.
        view.setOnLongClickListener(SelfMessageLongClickListener.create(this, model));

        view.setOnClickListener(SelfMessageClickListener.create(this, message, model));
    }

    /**
     * Always returns true, which consumes the long click so that a normal click does not also
     * fire.
     */
    static boolean onMessageLongClick(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model, View v) {
        presenter.showCopyMenu(model);
        return true;
    }

    /**
     * Checks the message's own status, not the forbidden-adjusted status chosen in bind; clicks on
     * any status other than fail do nothing.
     */
    static void onMessageClick(ChatSelfMessagePresenter presenter, IMMessage message, ChatSelfMessageModel model, View v) {
        if (message.getStatus() == MsgStatusEnum.fail) {
            presenter.confirmResend(model);
        }
    }

    private void confirmResend(final ChatSelfMessageModel model) {
        // The same Activity guard as the copy menu: no dialog is shown without a live,
        // non-finishing activity.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessage(ResourceUtils.getString(R.string.text_resend_item_message_tip))
                    .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                    .setPositiveListener(ResendConfirmListener.create(this, model))
                    .build().show();
        }
    }

    /**
     * The dialog and action arguments are unused; only the model is passed on.
     */
    static void onResendConfirmed(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model, FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        presenter.resendListener.call(model);
    }

    private void showSending() {
        // Removes any failure icon left from an earlier failed state before showing the spinner.
        view.getTextSendMessage().setCompoundDrawables(null, null, null, null);
        view.getProgressSendMessage().setVisibility(View.VISIBLE);
    }

    private void showFailed() {
        view.getProgressSendMessage().setVisibility(View.GONE);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_fail_message);
        // WithIntrinsicBounds sizes the icon from its own dimensions, and the icon goes on the
        // left of the text.
        view.getTextSendMessage().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Inflates the copy/delete layout into a PopupDialog. Each button's listener keeps the popup
     * so that it can close it.
     */
    final void showCopyMenu(final ChatSelfMessageModel model) {
        Activity activity = ContextHolder.getActivityFromView(view);

        if (activity != null && !activity.isFinishing()) {
            View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_copy_and_delete);
            TextView textCopyButton = (TextView) contentView.findViewById(R.id.text_copy_button);
            TextView textDeleteButton = (TextView) contentView.findViewById(R.id.text_delete_button);
            final PopupDialog popupDialog = PopupDialog.show(activity, contentView);

            textDeleteButton.setOnClickListener(DeleteButtonListener.create(this, model, popupDialog));

            textCopyButton.setOnClickListener(CopyButtonListener.create(popupDialog, model));
        }
    }

    /**
     * Hands the model to deleteListener first, then dismisses the popup.
     */
    static void onDeleteClick(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model, PopupDialog popup, View v) {
        presenter.deleteListener.call(model);
        popup.dismiss();
    }

    /**
     * Dismisses the popup and shows the success toast, then copies the message content under the
     * clip label "item_chat".
     */
    static void onCopyClick(PopupDialog popup, ChatSelfMessageModel model, View v) {
        popup.dismiss();
        ToastUtils.show(R.string.text_copy_success_tip);
        ClipboardUtils.copyText(ContextHolder.getContext(), "item_chat", model.getMessage().getContent());
    }

}
