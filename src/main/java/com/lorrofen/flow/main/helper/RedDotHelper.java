package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.type.AppIMNotifyType;
import com.lorrofen.flow.data.persistence.provider.NotificationRedDotDataProvider;
import com.lorrofen.flow.listener.IMNotifyAdapter;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.utils.ImNotificationParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import rx.functions.Action1;

/**
 * 好友入口红点：按 ActionEvent 层级读写 NotificationRedDotDataProvider，并把 IM 自定义通知分发给页面。
 */
public class RedDotHelper {

    private final NotificationRedDotDataProvider.ActionEvent actionEvent;

    public RedDotHelper(NotificationRedDotDataProvider.ActionEvent actionEvent) {
        this.actionEvent = actionEvent;
    }

    private static NotificationRedDotDataProvider provider() {
        return FlowApplication.getSharedPreferenceProvider().getNotificationRedDotDataProvider();
    }

    public boolean hasRedDot() {
        return provider().showRedDot(actionEvent);
    }

    /**
     * The user reached this entry, so its own dot (and those above it) are cleared.
     */
    public void clearLastHierarchy() {
        provider().clearLastHierarchyRedDot(actionEvent);
    }

    /**
     * A new schoolmate or contact friend marks the dots from this entry down, then shows the dot
     * view and its container.
     */
    public static void handleNotifyType(RedDotHelper redDotHelper, View anchorView, View containerView, AppIMNotifyType notifyType) {
        if (notifyType == AppIMNotifyType.NEW_SCHOOL_FRIEND) {
            provider().setNextHierarchySchoolRedDot(redDotHelper.actionEvent);
        } else if (notifyType == AppIMNotifyType.NEW_CONTACT_FRIEND) {
            provider().setNextHierarchyContactRedDot(redDotHelper.actionEvent);
        }
        int visibility = redDotHelper.hasRedDot() ? View.VISIBLE : View.GONE;
        anchorView.setVisibility(visibility);
        containerView.setVisibility(visibility);
    }

    /**
     * Listens to the IM custom notifications while the page is shown: a followed user's post, a new
     * message (also a new friend), a new school post and a new drawing topic each call their
     * callback.
     */
    public void registerNotificationCallbacks(final Action1<Void> onFollowFeed, final Action1<Void> onNewMessage,
                                              final Action1<Void> onNewSchoolFeed, final Action1<Void> onNewSubjectDraw) {
        final IMNotifyAdapter listener = new IMNotifyAdapter() {
            @Override
            public void onConnected() {
                onFollowFeed.call(null);
            }

            @Override
            public void onStatusChanged(boolean hasNew) {
                onNewMessage.call(null);
            }

            @Override
            public void onNotify(AppIMNotifyType type) {
                if (type == AppIMNotifyType.NEW_SCHOOL_FRIEND) {
                    provider().setNextHierarchySchoolRedDot(actionEvent);
                } else {
                    provider().setNextHierarchyContactRedDot(actionEvent);
                }
                onNewMessage.call(null);
            }

            @Override
            public void onDisconnected() {
                onNewSchoolFeed.call(null);
            }

            @Override
            public void onReconnecting() {
                onNewSubjectDraw.call(null);
            }
        };
        ChatMessageHelper.setCustomNotificationListener((CustomNotification notification) ->
                ImNotificationParser.dispatchCustomNotification(listener, notification));
        ChatMessageHelper.setCustomNotificationObserving(true);
    }

    public void unregisterNotificationCallback() {
        ChatMessageHelper.setCustomNotificationObserving(false);
    }
}
