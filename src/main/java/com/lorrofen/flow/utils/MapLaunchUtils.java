/*
 * Opens a location or address in one of several map apps by building that app's own URI scheme and
 * starting a VIEW Intent from ContextHolder's context. Each method except the Baidu one pins the
 * Intent to a single package. startActivity throws ActivityNotFoundException when no app handles
 * the Intent, and nothing here catches it. isNoMapAppInstalled reports whether none of the four
 * map packages appears to be present.
 */
package com.lorrofen.flow.utils;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.flow.share.utils.ShareUtils;
import com.lorrofen.flow.common.ContextHolder;

import java.io.File;

public class MapLaunchUtils {
    public static void openGoogleMap(String lat, String lng, String name) {
        Uri intentUri = Uri.parse(String.format("", lat, lng, name));
        Intent intent = new Intent("android.intent.action.VIEW", intentUri);
        intent.setPackage("com.google.android.apps.maps");
        startMapIntent(intent);
    }

    public static void openTencentMap(String lat, String lng, String name) {
        Log.d("LaunchMapUtil", "getNaviByQQMap: ");
        Intent intent;
        Uri uri = Uri.parse("qqmap://map/marker?marker=coord:"
                + lat + "," + lng + ";title:" + name + ";addr:" + name + "&referer:"+ ContextHolder.getPackageName());
        intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);
        intent.setPackage("com.tencent.map");
        startMapIntent(intent);
    }

    public static void openAmapNavigation(String lat, String lng, String name) {
        Log.d("LaunchMapUtil", ""); //高德手机地图
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication="+ ShareUtils.getAppName(ContextHolder.getContext())+"&poiname="+name+"&lat="+lat+"&lon="+lng+"&dev="+1));
        intent.setPackage("com.autonavi.minimap");
        startMapIntent(intent);
    }

    public static void openBaiduMap(String address) {
        Log.d("LaunchMapUtil", ""); // 百度手机地图
        Intent intent = new Intent();
        // Sets only the data URI, with no action, category or package, and appends the address
        // unencoded.
        intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + address));
        startMapIntent(intent);
    }

    private static void startMapIntent(Intent intent) {
        ContextHolder.getContext().startActivity(intent);
    }

    public static boolean isAppInstalled(String packageName) {
        // Judges an app as installed by whether its directory under /data/data exists.
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    public static boolean isNoMapAppInstalled() {
        // True only when none of the four map package directories is found.
        return !isAppInstalled("com.tencent.map") && !isAppInstalled("com.baidu.BaiduMap")
                && !isAppInstalled("com.google.android.apps.maps") && !isAppInstalled("com.autonavi.minimap");
    }
}
