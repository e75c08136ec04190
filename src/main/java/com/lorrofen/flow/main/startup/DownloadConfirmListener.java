/*
 * Handles the positive button of the version update dialog. When pressed, it closes the dialog,
 * shows a download-started toast and passes the download URL of the update info it was created
 * with to DownloadUtils.
 */
package com.lorrofen.flow.main.startup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.DownloadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.main.response.VersionUpdateInfoResponse;

final class DownloadConfirmListener implements FlowAlertDialog.DialogActionListener {

    private final VersionUpdateInfoResponse.VersionUpdateInfoData updateInfo;

    private DownloadConfirmListener(VersionUpdateInfoResponse.VersionUpdateInfoData updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Instances come only through this factory, because the constructor is private.
     */
    public static FlowAlertDialog.DialogActionListener create(VersionUpdateInfoResponse.VersionUpdateInfoData updateInfo) {
        return new DownloadConfirmListener(updateInfo);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The action argument is not checked, so whichever action this listener is attached to
        // starts the download.
        dialog.dismiss();
        ToastUtils.show(R.string.text_start_download);
        DownloadUtils.startDownload(updateInfo.getDownloadUrl());
    }
}
