/*
 * Handles the result of a share-configuration request. It first closes the loading dialog. When
 * the result carries a non-empty share-config list, it stores that list on the helper and
 * dispatches the captured text and callback to users. When the result is null or the list is
 * empty, it calls the helper's dismissIfEmpty instead.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.common.ObjectUtils;

final class FeedShareFeedbackCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;
    private final String text;
    private final rx.functions.Action1 callback;

    private FeedShareFeedbackCallback(FeedShareHelper helper, LoadingDialog dialog, String text,
            rx.functions.Action1 callback) {
        this.helper = helper;
        this.dialog = dialog;
        this.text = text;
        this.callback = callback;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog, String text,
            rx.functions.Action1 callback) {
        return new FeedShareFeedbackCallback(helper, dialog, text, callback);
    }

    @Override
    public void call(Object o) {
        // The dialog is optional, so dismissal is guarded. It is closed before branching, so it
        // goes away on both the success and the empty path.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (((FeedShareResponse.ResponseResult) o) != null && ObjectUtils.isNotEmpty(((FeedShareResponse.ResponseResult) o).getFeedShareConfigList())) {
            // The list is placed in the helper's shareUsers field before dispatchToUser is called,
            // so the helper already holds it when dispatch starts.
            helper.shareUsers = ((FeedShareResponse.ResponseResult) o).getFeedShareConfigList();
            helper.dispatchToUser(text, callback);
        } else {
            helper.dismissIfEmpty("", null);
        }
    }
}
