/*
 * Helpers used around push notifications: caching the push bind type, finding the text colours of
 * a system notification, overlaying a resource image on a video icon, date arithmetic, and opening
 * notification settings or collapsing the status bar. The colour lookup builds a throwaway
 * notification, inflates its content view and searches the view tree for the sample title and
 * content text. Where that fails, it falls back to the library's own text styles. Static fields
 * keep the bind type and both colours across calls.
 */
package com.baidu.haokan.push.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.haok.push.lib.R;
import com.baidu.haokan.push.notification.HKNotification;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PushUtils {

    /**
     * Starts at -1. getPushBindType keeps asking PushManager until a value of 1 or more comes
     * back, and only then caches it.
     */
    private static int mBindType = -1;

    public static int getPushBindType(Context context) {
        if (mBindType < 1) {
            mBindType = PushManager.getBindType(context);
        }
        return mBindType;
    }

    /**
     * Zero means not yet resolved, and both colours must be non-zero for initSysNotificationColor
     * to skip its work.
     */
    private static int mNotificationTitleColor;
    private static int mNotificationContentColor;

    public static int getNotificationTitleColor(Context context, @DrawableRes int largeIcon) {
        initSysNotificationColor(context, largeIcon);
        return mNotificationTitleColor;
    }

    public static int getNotificationContentColor(Context context, @DrawableRes int largeIcon) {
        initSysNotificationColor(context, largeIcon);
        return mNotificationContentColor;
    }

    private static void initSysNotificationColor(Context context, @DrawableRes int largeIcon) {
        // A resolved colour of 0 can't be told apart from unset, so such a result is recomputed on
        // every call.
        if (mNotificationTitleColor != 0 && mNotificationContentColor != 0) {
            return;
        }
        int titleColor = 0;
        int contentColor = 0;
        try {
            // Applies each library style to a scratch TextView to read its colour. These colours
            // are the fallback whenever the real notification view can't be inspected.
            TextView styleTv = new TextView(context);
            styleTv.setTextAppearance(context, R.style.push_NotificationTitleStyle);
            titleColor = styleTv.getCurrentTextColor();
            styleTv.setTextAppearance(context, R.style.push_NotificationContentStyle);
            contentColor = styleTv.getCurrentTextColor();
            // The title and content are the literal strings searched for below, so the inflated
            // views can be matched by their text.
            HKNotification.Builder builder = new HKNotification.Builder(context, largeIcon);
            builder.setSmallIcon(largeIcon)
                    .setContentTitle("title")
                    .setContentText("content");
            Notification notification = builder.build();
            // Without a content view there is nothing to inspect, so the style colours are kept.
            if (notification.contentView == null) {
                mNotificationTitleColor = titleColor;
                mNotificationContentColor = contentColor;
                return;
            }
            RemoteViews views = notification.contentView;
            // Inflating the RemoteViews into a throwaway parent yields real TextViews whose
            // colours reflect the system notification theme.
            View localView = views.apply(context, new LinearLayout(context));
            if (localView instanceof ViewGroup) {
                TextView textView;
                textView = findNotificationTextViewByText((ViewGroup) localView, "title");
                if (textView != null) {
                    mNotificationTitleColor = textView.getCurrentTextColor();
                } else {
                    mNotificationTitleColor = titleColor;
                }
                textView = findNotificationTextViewByText((ViewGroup) localView, "content");
                if (textView != null) {
                    mNotificationContentColor = textView.getCurrentTextColor();
                } else {
                    mNotificationContentColor = contentColor;
                }
            } else {
                mNotificationTitleColor = titleColor;
                mNotificationContentColor = contentColor;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            mNotificationTitleColor = titleColor;
            mNotificationContentColor = contentColor;
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does.
     */
    private static TextView findNotificationTextViewByText(ViewGroup viewGroup, String text) {
        if (viewGroup == null) {
            return null;
        }
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (TextUtils.equals(tv.getText(), text)) {
                    return tv;
                }
            } else if (view instanceof ViewGroup) {
                TextView tv = findNotificationTextViewByText((ViewGroup) view, text);
                if (tv != null && TextUtils.equals(tv.getText(), text)) {
                    return tv;
                }
            }
        }
        return null;
    }

    /**
     * Builds a notification with the layout as its custom content and inflates it once. Nothing is
     * returned; the method only lets inflation errors reach the caller as a Throwable.
     */
    public static void checkRemoteViews(Context context, @LayoutRes int layoutResId, @DrawableRes int largeIcon) throws Throwable {
        HKNotification.Builder builder = new HKNotification.Builder(context, largeIcon);
        builder.setCustomContentView(new RemoteViews(context.getPackageName(), layoutResId));
        Notification notification = builder.build();
        RemoteViews views = notification.contentView;
        views.apply(context, new LinearLayout(context));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format;
        // HH:mm gives 24-hour time such as 14:05, using the default locale and time zone.
        format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static String getCurrentDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    /**
     * Counts whole 24-hour periods from curTime to startTime, then adds one when the remainder
     * crosses midnight. Stepping startTime back gap+1 days lands on curTime's day of month only in
     * that case. Example: cur on the 10th at 20:00 and start on the 13th at 08:00 gives gap 2.
     * Start minus 3 days is the 10th at 08:00, the same day, so the result is 3. Cur on the 10th
     * at 08:00 and start on the 12th at 20:00 stays 2.
     */
    public static int getDistanceDay(long curTime, long startTime) {
        Calendar cals = Calendar.getInstance();
        cals.setTimeInMillis(curTime);
        Calendar calt = Calendar.getInstance();
        calt.setTimeInMillis(startTime);
        int gap = (int) ((startTime - curTime) / (3600 * 24 * 1000));
        calt.add(Calendar.DAY_OF_MONTH, -gap);
        calt.add(Calendar.DAY_OF_MONTH, -1);
        if (cals.get(Calendar.DAY_OF_MONTH) == calt.get(Calendar.DAY_OF_MONTH)) {
            gap += 1;
        }
        return gap;
    }

    public static Bitmap getBigPic(Context context, Bitmap videoIcon, int style) {
        if (videoIcon == null || videoIcon.isRecycled()) {
            return null;
        }
        try {
            // Scales the decoded resource by 1.5 divided by density and centres it on videoIcon.
            // At density 3.0 the resource is drawn at half its decoded pixel size.
            Bitmap big = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), style), 1.5f / context.getResources().getDisplayMetrics().density);
            return mergeBitmap(videoIcon, big);
        } catch (Throwable e) {
            LogUtils.info("getBigPic e = " + e.toString());
        }
        // Reached only after an exception, so the unmodified icon comes back instead of null.
        return videoIcon;
    }

    public static Bitmap mergeBitmap(Bitmap first, Bitmap second) {
        if (first == null || first.isRecycled() || second == null || second.isRecycled()) {
            return null;
        }
        int fw = second.getWidth();
        int fh = second.getHeight();
        int sw = first.getWidth();
        int sh = first.getHeight();
        // The result takes the first bitmap's size and config. The second is centred with integer
        // offsets: a 100x100 over a 300x200 lands at (100, 50), and a larger one is cropped at the
        // edges.
        Bitmap resultBitmap = Bitmap.createBitmap(sw, sh, first.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.save();
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, (sw - fw) / 2, (sh - fh) / 2, null);
        canvas.restore();
        return resultBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        // createBitmap can hand back the same instance when the scale is 1. The source is
        // therefore recycled only when a new bitmap was made, and the caller's bitmap must not be
        // used afterwards.
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        if (!dstbmp.equals(bitmap)) {
            bitmap.recycle();
        }
        return dstbmp;
    }

    public static boolean isEnabled(Context context) {
        try {
            // If the check throws, notifications are assumed enabled.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return true;
        }
    }

    public static boolean openSettingPage(Context context, String notificationTitle, boolean isTips) {
        Intent i = new Intent();
        // From API 26 the package travels in the platform extra key. With isTips set, the
        // MiPushUtils sub-page is tried first and used if it launches.
        if(Build.VERSION.SDK_INT > 25){
            if(isTips){
                if(MiPushUtils.startSettings(context, notificationTitle)){
                    return true;
                }
            }
            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            i.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            i.putExtra("app_uid", context.getApplicationInfo().uid);
        }else if(Build.VERSION.SDK_INT >= 21){
            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            i.putExtra("app_package", context.getPackageName());
            i.putExtra("app_uid", context.getApplicationInfo().uid);
        }else{
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.addCategory("android.intent.category.DEFAULT");
            i.setData(Uri.parse("package:" + context.getPackageName()));
        }
        try {
            // NEW_TASK lets the activity start from a context that is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable throwable) {
            LogUtils.info("PushUtils openSettingPage e = " + throwable.toString());
            return false;
        }
        return true;
    }
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;

            // The method is named collapse up to API 16 and collapsePanels afterwards. Both are
            // reached by reflection on the status bar service, and any failure is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
