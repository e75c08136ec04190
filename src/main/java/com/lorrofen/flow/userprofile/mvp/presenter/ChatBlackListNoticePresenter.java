/*
 * Renders a blacklist notice whose text contains a removal phrase, and makes that phrase bold and
 * tappable. bind finds the phrase in the message content and puts a bold span and a clickable span
 * over the same range. It then installs LinkMovementMethod so that taps reach the clickable span.
 * A tap opens a confirmation dialog, but only while BlacklistManager reports a blacklisted state.
 * onRemoveConfirmed starts the removal with a BlackListRemovedCallback for the chat session, and
 * onBlackListRemoved refreshes that session when it receives success.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.userprofile.action.BlacklistManager;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.userprofile.mvp.model.ChatBlackListNoticeModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatBlackListNoticeView;

public class ChatBlackListNoticePresenter extends BasePresenter<ChatBlackListNoticeView, ChatBlackListNoticeModel> {

    public ChatBlackListNoticePresenter(ChatBlackListNoticeView view) {
        super(view);
    }

    @Override
    public void bind(final ChatBlackListNoticeModel model) {
        String tip = ResourceUtils.getString(R.string.text_remove_black_list);
        String message = model.getMessage().getContent();
        // start is the offset of the first occurrence of the tip, and both spans cover start to
        // start + tip.length(); for example, the message "You blocked them. Remove" with the tip
        // "Remove" gives start 18 and the range 18 to 24.
        int start = message.indexOf(tip);

        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the span,
        // while text inserted at its end stays outside it.
        builder.setSpan(styleSpan, start, start + tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //clickable
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog is offered only while BlacklistManager.getBlacklisted() returns true;
                // otherwise the tap does nothing.
                if (BlacklistManager.getBlacklisted()) {
                    showRemoveBlackDialog(model.getTargetUserInfo().getUserId(), model.getMessage().getSessionId());
                }
            }

            // Replaces the default link look: the phrase takes the mid_blue color and loses the
            // underline that ClickableSpan draws by default.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, start, start + tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        view.setText(builder);
        // A TextView passes touches to a ClickableSpan only when it has a movement method such as
        // LinkMovementMethod, so without this line the phrase would not react.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showRemoveBlackDialog(final long targetUserId, final String sessionId) {
        // The dialog needs an Activity, so nothing is shown if the view has none or the activity
        // is finishing.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessage(ResourceUtils.getString(R.string.text_remove_item_user_tip))
                    .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                    .setPositiveListener(ConfirmDialogListener.create(targetUserId, sessionId))
                    .build().show();
        }
    }

    /**
     * The dialog and action arguments are unused; the session id is passed on so the removal
     * result can refresh that session.
     */
    static void onRemoveConfirmed(long targetUserId, String sessionId, FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        BlacklistManager.removeFromBlacklist(targetUserId, BlackListRemovedCallback.create(sessionId));
    }

    /**
     * Refreshes the session only when the removal succeeded; the session is looked up again by its
     * id and passed to updateSession.
     */
    static void onBlackListRemoved(String sessionId, Boolean success) {
        if (success) {
            ChatMessageHelper.updateSession(ChatMessageHelper.getSession(sessionId));
        }
    }

}
