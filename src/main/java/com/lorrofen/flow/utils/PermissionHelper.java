/*
 * Wraps RxPermissions for runtime permission requests that report to a PermissionResultListener.
 * It also has checks that do not prompt and a dialog that leads to app settings.
 * requestPermissions drops permissions already granted; if none remain it reports success at once,
 * otherwise it requests only the missing ones and reports the single Boolean RxPermissions emits.
 * The requestX methods each feed a fixed permission set into that path. hasPermissions and
 * checkStoragePermission only check and never prompt.
 */
package com.lorrofen.flow.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static void requestPermissions(final PermissionResultListener listener, RxPermissions rxPermissions, String... permissions) {
        // A null or empty permission list returns without calling the listener at all.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        List<String> permissionsArr = new ArrayList<>();
        for (String permission : permissions) {
            // rxPermissions is dereferenced for each permission, so it must be non-null whenever
            // at least one permission is passed.
            if (!rxPermissions.isGranted(permission)) {
                permissionsArr.add(permission);
            }
        }
        // When everything is already granted, success is reported synchronously and no system
        // prompt appears.
        if (permissionsArr.size() == 0) {
            if (listener != null) {
                listener.onRequestPermissionSuccess();
            }
        } else {
            // Only the missing permissions are requested. If CAMERA is granted but storage is not,
            // the prompt covers just the two storage permissions. RxPermissions emits true only
            // when every one of them is granted.
            rxPermissions.request(permissionsArr.toArray(new String[permissionsArr.size()])).subscribe(new FlowSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean grant) {
                    handleResult(grant);
                }

                private void handleResult(final Boolean grant) {
                    // With a null listener the result is dropped silently, in both the synchronous
                    // and the requested path.
                    if (listener != null) {
                        if (grant) {
                            listener.onRequestPermissionSuccess();
                        } else {
                            listener.onRequestPermissionFailure();
                        }
                    }
                }
            });
        }
    }

    public static void requestLocationAndCamera(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    public static void requestCamera(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.CAMERA);
    }

    public static void requestCameraAndStorage(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestAudioCameraAndStorage(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission(RxPermissions rxPermissions) {
        // Either coarse or fine location is enough to count as having location permission.
        return rxPermissions.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                || rxPermissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestContacts(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.READ_CONTACTS);
    }

    public static void requestStorage(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestLocation(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestStorageAndPhoneState(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 只请求获取手机状态信息的权限
     */
    public static void requestPhoneState(final PermissionResultListener listener, RxPermissions rxPermissions) {
        PermissionHelper.requestPermissions(listener, rxPermissions, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Each permission must pass the platform check for the running SDK level and both
     * support-library checks, and the first failure returns false. An empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        try {
            for (String permission : permissions) {
                // From Android M the context's own check is used; below M the package manager is
                // asked about this package's name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                } else if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                // Both checks must grant. PermissionChecker also looks at app-op state, so it can
                // deny what the plain check grants.
                if ((ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                        || (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            // Any Throwable raised during the checks, including one from a null array or context,
            // makes the method report the permissions as granted.
            return true;
        }

        return true;
    }

    public interface PermissionResultListener {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }

    public static void showPermissionDialog(Activity activity, String permissionTitle, String permissionMsg) {
        // The negative button only closes the dialog. The positive button opens this app's
        // settings for the given activity and then closes the dialog.
        new FlowAlertDialog.AlertDialogBuilder(activity)
                .setNegativeListener(DismissDialogAction.getInstance())
                .setTitle(permissionTitle)
                .setMessage(permissionMsg)
                .setNegativeTextRes(R.string.text_no)
                .setPositiveTextRes(R.string.text_go_setting)
                .setPositiveListener(GoToSettingsAction.create(activity))
                .build().show();
    }

    public static boolean hasNoStoragePermission(Activity activity) {
        // Passes true, so a missing permission also shows the check-storage toast.
        return !PermissionHelper.checkStoragePermission(activity, true);
    }

    public static boolean checkStoragePermission(Activity activity, boolean isShowToastTips) {
        // A null or finishing activity counts as not having permission, and no toast is shown.
        if (activity == null) {
            return false;
        }
        try {
            if (activity.isFinishing()) {
                return false;
            }
            // Only WRITE_EXTERNAL_STORAGE is checked. A new RxPermissions is built for each call.
            if (!new RxPermissions(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (isShowToastTips) {
                    ToastUtils.show(R.string.text_check_sd_permission);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception from the check is printed and the method falls through to true.
        return true;
    }
}
