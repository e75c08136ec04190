package com.lorrofen.flow.launcherbadge

import android.app.Notification
import android.content.Intent
import com.lorrofen.flow.common.ContextHolder

/**
 * 桌面角标：未读推送数。每条推送加一，点开一条减一，划掉或回到前台清零；
 * 数字随通知（Notification.number）和桌面的角标广播一起送给桌面。
 */
object BadgeManager {

    private var badgeNumber = 0

    /**
     * Called before the notification is posted, so it carries the count it will make.
     */
    fun setNotification(notification: Notification) {
        notification.number = badgeNumber + 1
    }

    fun setBadgeNumber() {
        badgeNumber++
        applyBadge()
    }

    fun reduceBadgeNumber() {
        if (badgeNumber > 0) {
            badgeNumber--
        }
        applyBadge()
    }

    /**
     * The notification with this id was opened.
     */
    fun reduceBadgeNumber(notificationId: Int) {
        reduceBadgeNumber()
    }

    fun clearBadgeNumber() {
        badgeNumber = 0
        applyBadge()
    }

    /**
     * The app came back to the front (hot start): the user has seen it, so the badge goes.
     */
    fun clearBadgeNumberOnHot() {
        clearBadgeNumber()
    }

    private fun applyBadge() {
        val context = ContextHolder.getContext() ?: return
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", badgeNumber)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launchIntent.component?.className)
        context.sendBroadcast(intent)
    }
}
