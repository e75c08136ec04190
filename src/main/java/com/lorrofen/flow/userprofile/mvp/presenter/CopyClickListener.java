/*
 * Handles Copy in the message action sheet: it closes the sheet, shows the copy-success toast, and
 * puts the message content on the clipboard under the label "item_chat".
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatTargetUserMessageModel;

import com.lorrofen.flow.R;

final class CopyClickListener implements View.OnClickListener {

    private final PopupDialog dialog;
    private final ChatTargetUserMessageModel model;

    private CopyClickListener(PopupDialog dialog, ChatTargetUserMessageModel model) {
        this.dialog = dialog;
        this.model = model;
    }

    public static View.OnClickListener create(PopupDialog dialog, ChatTargetUserMessageModel model) {
        return new CopyClickListener(dialog, model);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ToastUtils.show(R.string.text_copy_success_tip);
        // The copied text is the raw IM message content, read from the model at tap time; the
        // toast is shown before the copy call runs.
        ClipboardUtils.copyText(ContextHolder.getContext(), "item_chat", model.getMessage().getContent());
    }
}
