/*
 * Starts saving the share cover to local storage once the upstream completes, provided storage
 * permission is available. A simple loader fetches the cover path under a loading message and
 * hands the result to SaveLocalSuccessCallback, which reaches back through this subscriber to the
 * dialog and controller; a save-button click event is reported alongside.
 */
package com.lorrofen.flow.share;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;

class SaveLocalSubscriber extends LoggingSubscriber<Void> {
    final PopupDialog dialog;
    final ShareController outer;

    SaveLocalSubscriber(ShareController outer, PopupDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        // When hasNoStoragePermission returns true, nothing is loaded or reported and the dialog
        // stays open.
        if (!PermissionHelper.hasNoStoragePermission(outer.getActivity())) {
            LoaderFactory.newSimpleLoader(outer.getActivity(), outer.shareHelper.getCoverPath(), ResourceUtils.getString(R.string.text_save_local_loading)).start(new SaveLocalSuccessCallback(this));
            // 点击保存图片按钮
            FlowUBCShare.eventClick("feed", "save", outer.shareHelper.getFeedId(), String.valueOf(outer.shareHelper.getUserId()), "1", "0", UserUtils.getCurrentUserId2(), outer.shareHelper.getShareCount());
        }
    }
}
