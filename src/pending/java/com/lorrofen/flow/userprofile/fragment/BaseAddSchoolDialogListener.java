/*
 * Carries a fragment and three views into a FlowAlertDialog action callback. Each dialog action is
 * forwarded with that saved context to the static BaseAddSchoolFragment.handleDialogAction. The
 * views are fixed when create builds the listener, so every action the dialog reports is applied
 * to those same text and image views. The listener never inspects the action itself, so
 * handleDialogAction alone decides how each action is handled.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class BaseAddSchoolDialogListener implements FlowAlertDialog.DialogActionListener {
    private final BaseAddSchoolFragment fragment;
    private final TextView textView;
    private final ImageView avatarView;
    private final ImageView badgeView;

    private BaseAddSchoolDialogListener(BaseAddSchoolFragment fragment, TextView textView, ImageView avatarView, ImageView badgeView) {
        this.fragment = fragment;
        this.textView = textView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }

    public static FlowAlertDialog.DialogActionListener create(BaseAddSchoolFragment fragment, TextView textView, ImageView avatarView, ImageView badgeView) {
        return new BaseAddSchoolDialogListener(fragment, textView, avatarView, badgeView);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        BaseAddSchoolFragment.handleDialogAction(fragment, textView, avatarView, badgeView, dialog, action);
    }
}
