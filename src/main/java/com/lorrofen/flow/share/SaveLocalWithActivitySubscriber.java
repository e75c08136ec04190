/*
 * Same save-to-local flow as SaveLocalSubscriber, but the loader runs against an explicitly
 * supplied activity rather than the controller's. On completion, with storage permission present,
 * it loads the cover path, passes the result to SaveLocalWithActivityCallback, then reports the
 * save click.
 */
package com.lorrofen.flow.share;

import android.app.Activity;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;

class SaveLocalWithActivitySubscriber extends LoggingSubscriber<Void> {
    final PopupDialog dialog;
    final Activity activity;
    final ShareController outer;

    SaveLocalWithActivitySubscriber(ShareController outer, Activity activity, PopupDialog dialog) {
        this.outer = outer;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        // Permission is checked on the controller's activity, while the loader below uses the
        // activity field; without permission nothing happens.
        if (!PermissionHelper.hasNoStoragePermission(outer.getActivity())) {
            LoaderFactory.newSimpleLoader(activity, outer.shareHelper.getCoverPath(), ResourceUtils.getString(R.string.text_save_local_loading)).start(new SaveLocalWithActivityCallback(this));

            // 点击保存图片按钮
            FlowUBCShare.eventClick("feed", "save", outer.shareHelper.getFeedId(), String.valueOf(outer.shareHelper.getUserId()), "1", "0", UserUtils.getCurrentUserId2(), outer.shareHelper.getShareCount());
        }
    }
}
