package com.lorrofen.flow.share;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.utils.PermissionHelper;

/**
 * Saves the shared video to local storage, skipping the download when a file with the same name
 * already exists.
 */
class SaveVideoSubscriber extends LoggingSubscriber<Void> {
    final ShareController outer;

    SaveVideoSubscriber(ShareController outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
        // With no storage permission the share dialog stays open and nothing is saved.
        if (!PermissionHelper.hasNoStoragePermission(outer.getActivity())) {
            outer.dismissDialog();
            if (ResourceUtils.isNotEmpty(outer.shareHelper.getVideoName())) {
                // 本地已有同名视频时直接提示保存成功
                String videoPath = PathConfig.VIDEO_DIR + outer.shareHelper.getVideoName() + ".mp4";
                if (FileUtils2.fileExists(videoPath)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_save_success));
                    ThreadUtils.runOnUiThread(() -> FileUtils2.notifyMediaScan(videoPath));
                    outer.trackShareStep("7");
                    // Returning here avoids showing a progress dialog or downloading a second
                    // copy.
                    return;
                }
            }
            final LoadingDialog2 progressDialog = outer.showProgressDialog();
            // An empty loading text is passed because progress is shown by the progress dialog
            // instead.
            LoaderFactory.newSimpleLoader(outer.getActivity(), outer.shareHelper.getVideoUrl(), "").start(new SaveVideoProgressCallback(this, progressDialog));
        }
    }
}
