/*
 * Reports a failed long video send by showing the send-failed toast and then dismissing the
 * fragment's progress dialog. The argument is never read, so every call shows the same message
 * whatever value it carries.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

final class LongVideoSendFeedDoneListener implements Callback2 {
    private final LongVideoSendFeedPreviewFragment fragment;

    private LongVideoSendFeedDoneListener(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        this.fragment = longVideoSendFeedPreviewFragment;
    }

    public static Callback2 create(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        return new LongVideoSendFeedDoneListener(longVideoSendFeedPreviewFragment);
    }

    @Override
    public void call(Object obj) {
        ToastUtils.show(ResourceUtils.getString(R.string.text_video_send_fail));
        this.fragment.dismissProgressDialog();
    }
}
