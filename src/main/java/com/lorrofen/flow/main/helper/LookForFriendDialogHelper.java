/*
 * Shows a non-cancelable two-button dialog offering to keep looking for friends or to go post a
 * feed. The positive button is handled by DialogActionCallback, which reads this helper's activity
 * and writes its package-visible draft fields.
 */
package com.lorrofen.flow.main.helper;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class LookForFriendDialogHelper {
    final FragmentActivity activity;
    /**
     * Filled in by DialogActionCallback on each positive click, not by this class.
     */
    SharedPreferences draftPreferences;
    boolean hasDraft;
    SendFeedInfoData draftFeedInfo;
    private FlowAlertDialog alertDialog;

    public LookForFriendDialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showDialog(String title, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new dialog is built only when none is showing. Calls made while one is visible are
        // ignored, along with their title and message.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setTitle(title)
                    .setMessage(msg)
                    .setNegativeTextRes(R.string.text_go_on_look_friend)
                    .setPositiveTextRes(R.string.text_go_send_feed)
                    .setPositiveListener(DialogActionCallback.create(this))
                    .build();
            alertDialog.show();
        }
    }
}
