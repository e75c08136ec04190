/*
 * Shows a confirmation dialog after a special follow succeeds. Its text and buttons depend on
 * whether system notifications are enabled: enabled gives an acknowledge button and empty negative
 * text, while disabled gives a later button and a button that opens settings. The positive action
 * goes to NoticeDialogActionListener, and dismissal clears the first-special-follow flag.
 */
package com.lorrofen.flow.utils;

import android.content.Context;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.type.GenderType;

/**
 * Specification：特别关注成功通知类
 */
public class SpecialFollowNotice {

    public static void showSpecialFollowNotice(Context context, String gender, boolean needManage) {
        final boolean enableNotice = ClipboardUtils.isNotificationEnabled(context);
        String openText = enableNotice ? ResourceUtils.getString(R.string.text_i_know_it) : ResourceUtils.getString(R.string.text_to_open);
        String cancelText = enableNotice ? "" : ResourceUtils.getString(R.string.text_later);
        FlowAlertDialog dialog = new FlowAlertDialog.AlertDialogBuilder(context)
                .setTitle(ResourceUtils.getString(R.string.text_setting_success))
                .setMessage(buildNoticeText(enableNotice, gender, needManage))
                .setPositiveTextColor(ResourceUtils.getColor(R.color.mid_blue))
                .setPositiveText(openText)
                .setNegativeText(cancelText)
                .setPositiveListener(NoticeDialogActionListener.create(enableNotice, context))
                .build();
        dialog.show();
        dialog.setOnDismissListener(SpecialFollowDismissListener.getInstance());
    }

    /**
     * Builds the message from up to three string resources: the new-content notice, an optional
     * hint about managing follows in the profile, and, when notifications are off, a suggestion to
     * turn them on. Any gender value other than the male one, null included, uses the female
     * pronoun.
     */
    private static String buildNoticeText(boolean enableNotice, String gender, boolean needManage) {
        String suffix;
        if (GenderType.MALE.getGender().equals(gender)) {
            suffix = ResourceUtils.getString(R.string.text_he);
        } else {
            suffix = ResourceUtils.getString(R.string.text_she);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ResourceUtils.getFormattedString(R.string.text_notice_you_when_he_has_new, suffix));
        if (needManage) {
            builder.append(ResourceUtils.getString(R.string.text_manage_special_follow_in_profile));
        }
        if (!enableNotice) {
            builder.append(ResourceUtils.getFormattedString(R.string.text_suggest_you_open_notice_permission, suffix));
        }
        return builder.toString();
    }
}
