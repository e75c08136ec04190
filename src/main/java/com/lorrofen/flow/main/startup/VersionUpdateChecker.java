/*
 * Runs the update check. It first removes a leftover downloaded APK. Then, if there is a live
 * activity, it asks for storage permission and requests the version update info only after
 * permission is granted. If the server data calls for an update, an alert dialog built from the
 * server's title, description and button texts is posted, and its positive button starts the
 * download through DownloadConfirmListener. showType controls the prompt: 2 prompts whenever the
 * local version is lower, 1 prompts once per new version by recording it in the app config's
 * show-once map, and 3 never prompts.
 */
package com.lorrofen.flow.main.startup;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.main.response.VersionUpdateInfoResponse;
import com.lorrofen.flow.data.persistence.provider.AppConfigDataProvider;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.PermissionHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

class VersionUpdateChecker {

    private AppConfigDataProvider appConfigProvider;

    VersionUpdateChecker() {
        appConfigProvider = FlowApplication.getAppConfigDataProvider();
    }

    void checkForUpdate() {
        // Any exception in the check is printed and the check ends silently. This includes a cast
        // failure when the current activity is not a BaseActivity.
        try {
            //删除旧的apk
            deleteOldApk();
            final Activity activity = ContextHolder.getActivity();
            // With no live activity there is nothing to show a permission prompt or dialog on, so
            // the check stops here, after the old APK has already been deleted.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ((BaseActivity) activity).setAppseeSessionKeepAlive(true);
            //检测是否有更新，权限放在请求更新接口之前
            PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
                // The keep-alive flag, set before the prompt, is cleared on both the success and
                // the failure path.
                @Override
                public void onRequestPermissionSuccess() {
                    ((BaseActivity) activity).setAppseeSessionKeepAlive(false);
                    // The update request is made only here, so a denied permission means there is
                    // no update check at all.
                    FlowApplication.getHttpManager().getUserService().getVersionUpdateApkData().enqueue(new RepeatLoginResponseListener<VersionUpdateInfoResponse>() {
                        @Override
                        public void success(VersionUpdateInfoResponse versionUpdateInfoData) {
                            handleResponse(versionUpdateInfoData);
                        }

                        public void handleResponse(final VersionUpdateInfoResponse response) {
                            // A response without data is ignored.
                            if (response.getData() != null) {
                                final VersionUpdateInfoResponse.VersionUpdateInfoData data = response.getData();
                                if (needsUpdate(data)) {
                                    // The dialog is posted through ThreadUtils2 rather than shown
                                    // directly from the network callback.
                                    ThreadUtils2.post(() -> showUpdateDialog(data));
                                }
                            }
                        }
                    });
                }

                @Override
                public void onRequestPermissionFailure() {
                    ((BaseActivity) activity).setAppseeSessionKeepAlive(false);
                    // On denial, the user only sees a toast and nothing is requested.
                    ToastUtils.show(R.string.text_download_apk_fail_permission_tip);
                }
            }, new RxPermissions(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(VersionUpdateInfoResponse.VersionUpdateInfoData data) {
        // The current activity is fetched again, because it may have changed or started finishing
        // while the request was in flight.
        final Activity activity = ContextHolder.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // For showType 1, the version is marked as shown before the dialog appears, so needsUpdate
        // returns false for it on later checks. A version string that doesn't parse is printed,
        // and the dialog still shows.
        if (data.getShowType() == 1) {
            try {
                int showOnceVersion = Integer.valueOf(toVersionBuilder(data.getNewVersionStr()).toString());
                appConfigProvider.getVersionUpdateShowOnceMap().put(showOnceVersion, true);
                appConfigProvider.saveData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog cannot be cancelled. Without a description, the title becomes the message and
        // the title line is blank. Without a left button, the negative text is blank.
        new FlowAlertDialog.AlertDialogBuilder(activity)
                .setCancelable2(false)
                .setTitle(TextUtils.isEmpty(data.getDescription()) ? "" : data.getTitle())
                .setMessage(TextUtils.isEmpty(data.getDescription()) ? data.getTitle() : data.getDescription())
                .setNegativeText(TextUtils.isEmpty(data.getLeftButton()) ? "" : data.getLeftButton())
                .setPositiveText(data.getRightButton())
                .setPositiveListener(DownloadConfirmListener.create(data))
                .build()
                .show();
    }

    /**
     * 判断是否有新版本需要更新
     *
     * @return 是否需要更新
     */
    final boolean needsUpdate(VersionUpdateInfoResponse.VersionUpdateInfoData data) {
        // With no download URL there is nothing to download, so there is no prompt.
        if (TextUtils.isEmpty(data.getDownloadUrl())) {
            return false;
        }
        //showType == 3 时不提示更新
        if (data.getShowType() == 3) {
            return false;
        }
        try {
            // Example: server 1.2.10 gives 10210 and local 1.2.9 gives 10209, so 10209 < 10210 and
            // the user is prompted. An empty or non-numeric version string fails here, and the
            // method returns false.
            int newVersion = Integer.valueOf(toVersionBuilder(data.getNewVersionStr()).toString());
            int localVersion = Integer.valueOf(toVersionBuilder(ClipboardUtils.getVersionName(ContextHolder.getContext())).toString());
            if (data.getShowType() == 2) {
                return localVersion < newVersion;
            } else if (data.getShowType() == 1) {
                // A version already recorded in the show-once map is not prompted again.
                boolean showOnce = appConfigProvider.getVersionUpdateShowOnceMap().get(newVersion);
                return localVersion < newVersion && !showOnce;
            }
        } catch (Exception ignored) {}
        // Any showType other than 1 or 2 also ends here with false.
        return false;
    }

    /**
     * 转化程版本Builder
     */
    private StringBuilder toVersionBuilder(String str) {
        // An empty builder later becomes an empty string, which Integer.valueOf rejects.
        if (TextUtils.isEmpty(str)) {
            return new StringBuilder();
        }
        // Dots are swapped for @ because split takes a regular expression, in which a bare dot
        // matches every character.
        String exFitStr = str.replace(".", "@");
        String[] strings = exFitStr.split("@");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            // Every part after the first that is shorter than two characters gets a leading 0, so
            // 1.10.3 becomes 1 + 10 + 03 = 11003. The first part is kept as is, and longer parts
            // are not shortened.
            if (i != 0 && strings[i].length() < 2) {
                s.append("0").append(strings[i]);
            } else {
                s.append(strings[i]);
            }
        }
        return s;
    }

    /**
     * 删除更新APK包
     */
    private void deleteOldApk() {
        // The target is flow.apk in the public Downloads folder of external storage. It is removed
        // on every check, before any activity or permission test.
        final File apkFile = new File(Environment.getExternalStorageDirectory() + "/"
                + Environment.DIRECTORY_DOWNLOADS, "flow.apk");
        if (apkFile.exists()) {
            FileUtils2.deleteFile(apkFile);
        }
    }
}
