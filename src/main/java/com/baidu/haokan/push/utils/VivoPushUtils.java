/*
 * Detects a vendor OS release and its companion security app, then opens or queries that app's
 * startup and permission settings for the current package. detect reads two system properties
 * through DetectUtils.getSystemProperty and sets the shared STATE and VERSION. It chooses
 * VERSION_2 or VERSION_3 only when the matching settings activity resolves on the device. The
 * query methods look this package up by pkgname in the companion apps' content providers and close
 * their cursor in finally. isSpeedUp and isStartUpForbid throw unless isI3 holds.
 */
package com.baidu.haokan.push.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoPushUtils {

    public static final String I_PACKAGE_NAME = "com.iqoo.secure";
    public static final String PERMISSION_PACKAGE_NAME = "com.vivo.permissionmanager";

    public static final Uri SPEED_UP_WHITE_LIST = Uri.parse("content://com.iqoo.secure.provider.secureprovider/speedupwhitelist");
    public static final Uri START_UP_FORBID_LIST = Uri.parse("content://com.iqoo.secure.provider.secureprovider/forbidbgstartappslist");
    public static final Uri START_UP_APPS = Uri.parse("content://com.vivo.permissionmanager.provider.permission/bg_start_up_apps");

    public static final int NULL = 0;
    public static final int VERSION_2 = 1;
    public static final int VERSION_3 = 2;
    public static final int DISABLED = -1;

    /**
     * Stays NULL until detect runs. DetectUtils calls detect only while it is NULL, and treats any
     * value other than DISABLED as detected.
     */
    public static int STATE = NULL;
    public static String VERSION = "";

    public static boolean isVivo() {
        // The brand match ignores case and accepts a substring.
        return Build.BRAND.toUpperCase().contains("VIVO");
    }

    /**
     * Returns the companion app's versionName, or null when it isn't installed or the lookup
     * throws.
     */
    public static String getIVersion(final PackageManager pm) {
        String iVer = null;
        try {
            PackageInfo iPkg = pm.getPackageInfo(I_PACKAGE_NAME, 16384);
            iVer = iPkg.versionName;
        } catch (Exception ex) {
        }
        return iVer;
    }

    /**
     * Throws ActivityNotFoundException if the activity is absent. detect checks this with
     * isIntentExisted before choosing VERSION_3.
     */
    public static void startPermissionActivity(Context context) {
        Intent intent = createPermissionActivityIntent(context);
        context.startActivity(intent);
    }

    public static void startSpeedUpWhiteListActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(I_PACKAGE_NAME, String.format("%s.ui.phoneoptimize.BgStartUpManager", I_PACKAGE_NAME));
        context.startActivity(intent);
    }

    public static Intent createPermissionActivityIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(PERMISSION_PACKAGE_NAME, String.format("%s.activity.SoftPermissionDetailActivity", PERMISSION_PACKAGE_NAME));
        intent.putExtra("packagename", context.getPackageName());
        // labelRes must be a real string resource; an id of 0 makes getString throw.
        intent.putExtra("title", context.getString(context.getApplicationInfo().labelRes));
        return intent;
    }

    public static Intent createIIntent() {
        Intent intent = new Intent();
        intent.setClassName(I_PACKAGE_NAME, String.format("%s.MainActivity", I_PACKAGE_NAME));
        return intent;
    }

    public static boolean isI3(Context context) {
        if (isVivo()) {
            String iVersion = getIVersion(context.getPackageManager());
            // A version such as "3.2.1" passes, while "30.1" does not, because the prefix includes
            // the dot.
            return null != iVersion && iVersion.startsWith("3.");
        }
        return false;
    }


    public static boolean isSpeedUp(Context context) {
        // Callers must check isI3 first, or an IllegalStateException is thrown.
        if (!isI3(context)) {
            throw new IllegalStateException("版本不对，调用前先判断下版本");
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    SPEED_UP_WHITE_LIST,
                    null,
                    "pkgname=?",
                    new String[]{context.getPackageName()},
                    null);
            // Any matching row means the package is on the list.
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public static boolean isStartUpForbid(Context context) {
        if (!isI3(context)) {
            throw new IllegalStateException("版本不对，调用前先判断下版本");
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    START_UP_FORBID_LIST,
                    null,
                    "pkgname=?",
                    new String[]{context.getPackageName()},
                    null);
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Unlike the two checks above, no version check is made. A missing provider or a missing row
     * both give false.
     */
    public static boolean isStartUpApp(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    START_UP_APPS,
                    null,
                    "pkgname=?",
                    new String[]{context.getPackageName()},
                    null);
            if (cursor == null || !cursor.moveToNext()) {
                return false;
            }
            // True only when the first matching row's currentstate column is 0.
            return cursor.getInt(cursor.getColumnIndex("currentstate")) == 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Deprecated
    public static List<Map<String, String>> query(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            final List<Map<String, String>> result = new ArrayList<Map<String, String>>();
            // Reads every row into one map keyed by column name, with each value read as a string.
            cursor = resolver.query(START_UP_APPS, null, null, null, null);
            while (cursor.moveToNext()) {
                Map<String, String> params = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    params.put(cursor.getColumnName(i), cursor.getString(i));
                }
                result.add(params);
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void detect(Context context) {
        // VERSION is overwritten on every call, even when the result ends up DISABLED.
        VERSION = DetectUtils.getSystemProperty("ro.vivo.os.version", "");
        String name = DetectUtils.getSystemProperty("ro.vivo.os.name", "");
        // A non-empty version and the exact expected OS name are both required; anything else is
        // DISABLED.
        if (TextUtils.isEmpty(VERSION) || !TextUtils.equals(name, "Funtouch")) {
            STATE = DISABLED;
        } else if (VERSION.startsWith("2.") && isI3(context) && isIntentExisted(context, createIIntent())) {
            STATE = VERSION_2;
        } else if ((VERSION.startsWith("3.") || VERSION.equals("4.0")) && isIntentExisted(context, createPermissionActivityIntent(context))) {
            STATE = VERSION_3;
        } else {
            STATE = DISABLED;
        }
    }

    public static boolean isIntentExisted(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which
        // matches what startActivity with this intent can reach.
        List<ResolveInfo> resolves = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolves.size() > 0;
    }
}
