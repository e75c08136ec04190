/*
 * Decides whether to show a dialog that asks the user to turn on notifications at a given point in
 * the app, and shows it. Each show method first asks shouldShowGuide, which reads the per-guide
 * records from the app guide data provider and checks the current notification setting. If the
 * guide may show and the activity is alive, recordGuideShown stores the current time and a
 * one-week deadline under the guide's key and saves them before the dialog is built. The last
 * built dialog is kept in one shared field of the singleton, and dismissGuide closes it.
 */
package com.lorrofen.flow.helper;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.notification.NotificationGuideData;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 在几个关键节点，针对性的引导用户打开通知
 */

public class NotificationGuideManager {

    /**
     * Holds the most recent guide dialog from any show method; each show overwrites it, so
     * dismissGuide can reach only the latest one.
     */
    private FlowAlertDialog alertDialog;

    private NotificationGuideManager() {

    }

    public static NotificationGuideManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created when this holder class is first loaded, which the JVM does lazily
     * and without races on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final NotificationGuideManager INSTANCE = new NotificationGuideManager();
    }


    /**
     * @param guideType 传入一个枚举，代表一个地方的引导
     * @param message   对话框提示文案
     */
    public void showGuide(Activity activity, NotificationGuideType guideType, String message) {
        // Passes a null title and uses ConfirmFinishListener as the positive action, so confirming
        // opens the notification settings.
        showGuideWithListener(activity, guideType, null, message, ConfirmFinishListener.create(activity));
    }

    public void showGuideWithListener(final Activity activity, NotificationGuideType guideType, String title, String msg, FlowAlertDialog.DialogActionListener dialogActionListener) {
        // The left button reads "no" and the right button "yes" from string resources; the
        // caller's listener ends up on the positive button only.
        showGuideWithButtons(activity, guideType, title, msg, R.string.text_no, R.string.text_yes, dialogActionListener);
    }

    public void showGuideWithButtons(final Activity activity, NotificationGuideType guideType, String title, String msg, @StringRes int leftText, @StringRes int rightText, FlowAlertDialog.DialogActionListener dialogActionListener) {

        //根据枚举来检查是否显示
        if (getInstance().shouldShowGuide(guideType)) {
            // A show is recorded only when a dialog can actually be shown, so a null or finishing
            // activity does not start the cooldown.
            if (activity != null && !activity.isFinishing()) {
                //记录本次显示，一天后且一周后才再次显示引导
                getInstance().recordGuideShown(guideType);

                // leftText becomes the negative button label and rightText the positive one, and
                // the caller's listener is set as the positive listener.
                alertDialog = new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessage(msg)
                    .setNegativeTextRes(leftText)
                    .setPositiveTextRes(rightText)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .setPositiveListener(dialogActionListener)
                    .setTitle(title)
                    .build();

                alertDialog.show();
            }
        }
    }

    /**
     * Uses the same gating as showGuideWithButtons but takes literal button strings; the positive
     * action is always CancelFinishListener, which opens the notification settings.
     */
    public void showGuideWithTexts(final Activity activity, NotificationGuideType guideType, String title, String msg, String leftText, String rightText) {

        //根据枚举来检查是否显示
        if (getInstance().shouldShowGuide(guideType)) {
            if (activity != null && !activity.isFinishing()) {
                //记录本次显示，一天后且一周后才再次显示引导
                getInstance().recordGuideShown(guideType);

                alertDialog = new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveText(rightText)
                    .setNegativeText(leftText)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .setPositiveListener(CancelFinishListener.create(activity))
                    .build();

                alertDialog.show();
            }
        }
    }


    /**
     * Shows a caller-supplied view inside a custom-type dialog; a null view skips the guide
     * without recording a show.
     */
    public void showGuideWithView(final Activity activity, NotificationGuideType guideType, View contentView) {

        //根据枚举来检查是否显示
        if (getInstance().shouldShowGuide(guideType)) {
            if (contentView != null) {
                if (activity != null && !activity.isFinishing()) {
                    //记录本次显示，一天后且一周后才再次显示引导
                    getInstance().recordGuideShown(guideType);

                    // The positive label is an empty string, the horizontal margin is 36, and the
                    // negative button gets NegativeFinishListener.
                    alertDialog = new FlowAlertDialog.AlertDialogBuilder(activity, FlowAlertDialog.Type.CUSTOM)
                            .setCancelable2(false)
                            .setCustomView(contentView)
                            .setPositiveText("")
                            .setHorizontalMargin(36)
                            
                            .setBackgroundRes(R.drawable.notification_guide_background)
                            .setNegativeListener(NegativeFinishListener.create(activity))
                            .build();

                    alertDialog.show();
                }
            }
        }
    }

    /**
     * 检查是否应该显示 具体的引导
     * 未开启通知，且距上次显示超过一天、并已过一周时才显示
     *
     * @return true :for show
     */
    public boolean shouldShowGuide(NotificationGuideType guideType) {
        // The map may be null or empty; both cases count as no history.
        Map<String, NotificationGuideData> notificationGuideDataMap = FlowApplication.getAppGuideDataProvider().getNotificationGuideDataMap();

        boolean hasOpenPush = ClipboardUtils.isNotificationEnabled(ContextHolder.getContext());
        // With no recorded history at all, the only condition is that notifications are still off.
        if (!CollectionUtils.isMapNotEmpty(notificationGuideDataMap)) {
            return !hasOpenPush;
        }

        // A guide with no entry yields null, which both cooldown checks treat as expired.
        NotificationGuideData currentGuideData = notificationGuideDataMap.get(guideType.getKey());
        boolean dayHasPast = isDayCooldownExpired(currentGuideData);
        boolean isWeekOver = isWeekCooldownOver(currentGuideData);
        // Example: a guide shown at time T passes the day check from T+1 day, but the week check
        // fails until T+7 days, so for records written by recordGuideShown the week deadline
        // decides.
        return !hasOpenPush && dayHasPast && isWeekOver;
    }

    /**
     * A null map counts as no history, so the day cooldown is over.
     */
    public boolean isDayCooldownOver(NotificationGuideType guideType) {
        Map<String, NotificationGuideData> notificationGuideDataMap = FlowApplication.getAppGuideDataProvider().getNotificationGuideDataMap();
        NotificationGuideData currentGuideData = notificationGuideDataMap == null ? null : notificationGuideDataMap.get(guideType.getKey());
        // Unlike shouldShowGuide, this ignores whether notifications are enabled.
        return isDayCooldownExpired(currentGuideData);
    }

    /**
     * Whether this guide has been shown before, i.e. a show of it is recorded.
     */
    public boolean hasShown(NotificationGuideType guideType) {
        Map<String, NotificationGuideData> notificationGuideDataMap = FlowApplication.getAppGuideDataProvider().getNotificationGuideDataMap();
        // Returns false for a null or empty map and for a guide that has no entry.
        return CollectionUtils.isMapNotEmpty(notificationGuideDataMap) && notificationGuideDataMap.get(guideType.getKey()) != null;
    }

    public void dismissGuide() {
        // The reference is cleared only if the dialog is still showing; a dialog already closed by
        // its buttons stays referenced until the next show replaces it.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * 每次出现过引导，记录如下
     */
    private void recordGuideShown(NotificationGuideType guideType) {
        AppGuideDataProvider appGuideDataProvider = FlowApplication.getAppGuideDataProvider();
        Map<String, NotificationGuideData> notificationGuideDataMap = appGuideDataProvider.getNotificationGuideDataMap();
        // A null map is replaced with a fresh one so that the put below cannot fail.
        if (notificationGuideDataMap == null) {
            notificationGuideDataMap = new HashMap<>();
        }

        // Each show replaces the previous record for this key. The week offset 1000*60*60*24*7 =
        // 604,800,000 ms is computed in int arithmetic, fits below Integer.MAX_VALUE, and is then
        // widened to long for the addition.
        NotificationGuideData currentGuideData = new NotificationGuideData();
        //记录当前时间戳，下次显示引导需要间隔24小时
        currentGuideData.setShowGuideTimestamp(System.currentTimeMillis());

        //记录当前时间意一周以后，下次显示引导需要在一周后
        currentGuideData.setAfterWeekShowGuideTimestamp(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 7);

        // Keyed by the enum's key string, for example after_send_feed.
        notificationGuideDataMap.put(guideType.getKey(), currentGuideData);

        // Writes out the provider's data; later show decisions read the same map back through
        // getNotificationGuideDataMap.
        appGuideDataProvider.saveData();
    }

    /**
     * 当前历史数据是否过了一天，过了一天则显示引导
     */
    private boolean isDayCooldownExpired(NotificationGuideData currentGuideData) {
        // Expired means strictly more than 86,400,000 ms (24 h) have passed since the last show; a
        // null record counts as expired.
        return currentGuideData == null || System.currentTimeMillis() - currentGuideData.getShowGuideTimestamp() > 1000 * 60 * 60 * 24;
    }

    /**
     * 当前历史数据是否过了一周，过了一周则显示引导
     */
    private boolean isWeekCooldownOver(NotificationGuideData currentGuideData) {
        // Compares the current time with the stored deadline instead of measuring an interval; a
        // null record counts as over.
        return currentGuideData == null || System.currentTimeMillis() > currentGuideData.getAfterWeekShowGuideTimestamp();
    }

}
