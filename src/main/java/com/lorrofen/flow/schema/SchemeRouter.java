/*
 * Entry point for opening in-app scheme urls. The open and route overloads wrap a url in a
 * SchemeInfo and funnel into route(Context, SchemeInfo). That method records the start type and
 * last scheme for tracking, clears any flowlocal text from the clipboard and sends logged-out
 * users to WelcomeActivity. Otherwise it either launches the main tab with the url or hands the
 * url to a lazily created SchemaRouter. The clipboard helpers let callers read a pasted flowlocal
 * scheme and record its source and idfrom parameters. Anything thrown after the login check is
 * swallowed, so a failed route does nothing.
 */
package com.lorrofen.flow.schema;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.task.MatrixTaskManager;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;
import com.lorrofen.flow.schema.handler.SchemaRouter;
import com.lorrofen.flow.utils.MainTabNavigator;
import com.lorrofen.flow.utils.pageinfo.PageFlowTracker;

import java.util.List;

/**
 * Flow 通用型路由
 */
public class SchemeRouter {

    /**
     * Created by the first logged-in route that needs it and reused afterwards.
     */
    private static SchemaRouter handler = null;

    /**
     * 通用路由打开，没有监听回调，默认支持h5 视为打开成功
     */
    public static void open(Context context, String url, String sourceFrom) {
        // Keeps the builder defaults, so the jump type is ALWAYS_NOT and the handler path runs,
        // with web fallback on and the no-op callback.
        SchemeInfo schemeInfo = new SchemeInfo
                .SchemeBuilder(url)
                .setSource(sourceFrom)
                .build();
        route(context, schemeInfo);
    }

    /**
     * Opens the target after a login: the main tab starts in a fresh task and replays the url on
     * top of it.
     */
    public static void route(Context context, String url, String sourceFrom) {
        route(context, new SchemeInfo
                .SchemeBuilder(url)
                .setJumpType(MainPageJumpType.ALWAYS_WITH_CLEAR_TSK)
                .setSource(sourceFrom)
                .build());
    }

    public static void route(Context context, SchemeInfo schemeInfo) {

        if (schemeInfo != null) {
            String url = schemeInfo.getUrl();
            // Any non-empty source, or a url containing push_id, counts as a push start and lowers
            // the launcher badge. For example, open(ctx, url, "feed") is tagged push even without
            // push_id.
            if (!TextUtils.isEmpty(schemeInfo.getSource()) || (!TextUtils.isEmpty(url) && url.contains("push_id"))) {
                PageFlowTracker.setAppStartType("push");
                BadgeManager.INSTANCE.reduceBadgeNumber();
            } else {
                PageFlowTracker.setAppStartType("other");
            }
            FlowUBCManager.getInstance().setLastScheme(schemeInfo.getUrl());
        }

        // Runs even for a null SchemeInfo, so a pending flowlocal clipboard scheme is dropped
        // whenever any route happens.
        clearLocalScheme(context);

        if (schemeInfo == null) {
            return;
        }
        UserInfoDataEntity userInfoData = FlowApplication
                .getUserInfoDataProvider()
                .getUserInfoData();
        // A user id of 0 counts as logged out. If the url carries a non-empty taskInfo value, that
        // value is registered and WelcomeActivity gets an empty token; otherwise the url itself is
        // passed on.
        if (userInfoData == null || userInfoData.getUserId() == 0) {
            //没有登录，要针对taskinfo 先注册再路由
            WelcomeActivity.startWithToken(context, registerTask(Uri.parse(schemeInfo.getUrl())) ? "" : schemeInfo.getUrl());
            return;
        }
        try {
            if (handler == null) {
                handler = new SchemaRouter();
            }

            // ALWAYS and ALWAYS_WITH_CLEAR_TSK always launch directly. ONLY_WHEN_APP_NOT_FRONT
            // launches directly in the background, and in the foreground whenever the url is
            // non-empty. Only ALWAYS_NOT, a null jump type, or ONLY_WHEN_APP_NOT_FRONT in the
            // foreground with an empty url reach the handler.
            if (schemeInfo.getJumpType() == MainPageJumpType.ALWAYS ||
                    schemeInfo.getJumpType() == MainPageJumpType.ALWAYS_WITH_CLEAR_TSK ||
                    (schemeInfo.getJumpType() == MainPageJumpType.ONLY_WHEN_APP_NOT_FRONT && !isAppForeground(context)) ||
                    (schemeInfo.getJumpType() == MainPageJumpType.ONLY_WHEN_APP_NOT_FRONT && isAppForeground(context) && !TextUtils.isEmpty(schemeInfo.getUrl()))) {
                launchDirect(context, schemeInfo);
            } else {
                String url = schemeInfo.getUrl();;
                boolean handled = handler.handle(context, schemeInfo);
                // When the handler declines, an http url reports success if web fallback is on and
                // failure otherwise; any other url reports failure.
                if (!handled) {
                    if (url.startsWith("http")) {
                        if (schemeInfo.isWebFallback()) {
                            schemeInfo.getCallback().onResult(true, null);
                        } else {
                            schemeInfo.getCallback().onResult(false, null);
                        }
                    } else {
                        schemeInfo.getCallback().onResult(false, null);
                    }

                }

            }
        } catch (Throwable e) {

        }

    }

    /**
     * Returns true only when the uri has a non-empty taskInfo query value, which is then
     * registered with MatrixTaskManager. A null or empty uri returns false.
     */
    public static boolean registerTask(Uri uri) {
        boolean registComplate = false;
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return registComplate;
        }
        String taskInfo = BaseSchemaHandler.getQueryValue(uri, "taskInfo");
        if (!TextUtils.isEmpty(taskInfo)) {
            MatrixTaskManager.INSTANCE.registerTaskInfo(taskInfo);
            registComplate = true;
        }
        return registComplate;
    }

    public static String normalizeUrl(String url) {
        return url;
    }

    /**
     * Like route(context, url, source) but with no source, so the push tag depends only on push_id
     * appearing in the url.
     */
    public static void open(Context context, Uri uri) {
        SchemeInfo schemeInfo = new SchemeInfo
                .SchemeBuilder(uri.toString())
                .setJumpType(MainPageJumpType.ALWAYS_WITH_CLEAR_TSK)
                .build();
        route(context, schemeInfo);
    }

    private static void launchDirect(Context context, SchemeInfo schemeInfo) {
        // The last argument asks MainTabNavigator to clear the task only for
        // ALWAYS_WITH_CLEAR_TSK.
        MainTabNavigator.startMainTabFromSchema(context, schemeInfo.getUrl(), schemeInfo.getSource(), schemeInfo.getJumpType() == MainPageJumpType.ALWAYS_WITH_CLEAR_TSK);
    }

    /**
     * Looks only at the first entry of getRunningAppProcesses: the app counts as foreground when
     * that process has this package's name and IMPORTANCE_FOREGROUND. Without an ActivityManager
     * the result is false.
     */
    public static boolean isAppForeground(Context context) {
        boolean isAppForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            if (procList.size() > 0) {
                isAppForeground = context.getPackageName().equals(procList.get(0).processName)
                        && procList.get(0).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return isAppForeground;
    }


    public static boolean isLocalScheme(String keyword) {
        // Prefix match only: flowlocal appearing later in the text does not count.
        return keyword.startsWith("flowlocal");
    }

    /**
     * Returns the clipboard text when it starts with flowlocal, after recording its tracking
     * parameters; otherwise, or if reading fails, it returns null. It leaves the clipboard as is;
     * clearLocalScheme, called from route, empties it.
     */
    public static String handleLocalScheme(Activity context) {
        String keyword = null;
        try {
            keyword = ClipboardUtils.getText(context);
            if (!TextUtils.isEmpty(keyword)) {
                if (isLocalScheme(keyword)) { // 本地scheme
                    trackUbcParams(keyword);
                    return keyword;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void clearLocalScheme(Context context) {
        try {
            String keyword = ClipboardUtils.getText(context);
            if (!TextUtils.isEmpty(keyword)) {
                if (isLocalScheme(keyword)) { // 本地scheme
                    ClipboardUtils.clear(context);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the text as a Uri and stores its source and idfrom query values in FlowUBCManager,
     * each null when absent.
     */
    public static void trackUbcParams(String result) {
        Uri uri = Uri.parse(result);
        String source = uri.getQueryParameter("source");
        FlowUBCManager.getInstance().setPasteboard(source);

        String idFrom = uri.getQueryParameter("idfrom");
        FlowUBCManager.getInstance().setIdFrom(idFrom);
    }

    public static boolean isTopicScheme(String keyword) {
        return !TextUtils.isEmpty(keyword) && keyword.startsWith("flowlocal") && keyword.contains("topic/");
    }


}
