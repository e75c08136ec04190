package com.lorrofen.flow.main.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.IMNotifyAdapter;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;

import rx.functions.Action1;

/**
 * 首页提示：新私信提示条、头像红点（换学校、达人）、首次安装的发布引导。
 */
public class MainTipHelper {

    private ImageView sendFeedGuide;

    private static HomePageDataProvider homePageData() {
        return FlowApplication.getHomePageDataProvider();
    }

    /**
     * Unread chats are known once the IM account is logged in; before that there are none to show.
     */
    private static int unreadChatCount() {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            return 0;
        }
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    /**
     * Shows the tip when more chats are unread than at the last launch; the callback learns
     * whether the tip is shown.
     */
    public void loadUnreadCounts(LinearLayout tipLayout, Action1<Boolean> tipShownCallback) {
        boolean hasNewChat = unreadChatCount() > homePageData().getLastLaunchAppChatCount();
        tipLayout.removeAllViews();
        if (hasNewChat) {
            TextView tipText = new TextView(tipLayout.getContext());
            tipText.setText(R.string.text_has_new_chat_message_tip);
            tipLayout.addView(tipText);
        }
        tipLayout.setVisibility(hasNewChat ? View.VISIBLE : View.GONE);
        tipShownCallback.call(hasNewChat);
    }

    /**
     * Tells the page whether IM chats are unread.
     */
    public void refreshRedDots(IMNotifyAdapter listener) {
        listener.onStatusChanged(unreadChatCount() > 0);
    }

    public void saveLastLaunchChatCount() {
        homePageData().setLastLaunchAppChatCount(unreadChatCount());
        homePageData().saveData();
    }

    public boolean shouldShowChangeSchoolRed() {
        return !homePageData().isHasShowChangeSchoolOverRed();
    }

    public boolean shouldShowTalentRed() {
        return !homePageData().isHasShowTalentRed();
    }

    /**
     * The profile was opened, so its red dots have been seen.
     */
    public void markRedDotsShown() {
        homePageData().saveHasShowChangeSchoolOverRed(true);
        homePageData().saveHasShowTalentRed(true);
    }

    public void clearHistoryUserIds() {
        homePageData().clearHistoryUserIdList();
    }

    /**
     * The post guide over the camera button shows until the app is left the first time.
     */
    public void showSendFeedGuide(ImageView guideView) {
        sendFeedGuide = guideView;
        boolean firstInstall = FeedViewUtils.getCommentDataProvider2().get("first_install_app", true);
        guideView.setVisibility(firstInstall ? View.VISIBLE : View.GONE);
    }

    public void dismissSendFeedGuide() {
        if (sendFeedGuide != null) {
            sendFeedGuide.setVisibility(View.GONE);
        }
    }
}
