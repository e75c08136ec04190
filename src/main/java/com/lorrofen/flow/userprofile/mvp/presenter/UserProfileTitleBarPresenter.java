package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.NoticeUnReadCountResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.userprofile.request.ChatReportRequest;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.setting.activity.SettingPageActivity;
import com.lorrofen.flow.userprofile.action.BlacklistManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;
import com.lorrofen.flow.userprofile.activity.NotifyMessageActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileEditorActivity;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.userprofile.mvp.model.UserProfileTitleBarModel;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 个人主页标题栏: back, the name and a follow (or, on one's own page, edit) button that appear as
 * the header scrolls away, chat and the report / black-list menu on other users' pages, and the
 * unread notice count and the settings on one's own page.
 */
public class UserProfileTitleBarPresenter extends BasePresenter<CustomTitleBarItem, UserProfileTitleBarModel> {

    /**
     * The scroll distance over which the title fades in.
     */
    private static final float TITLE_FADE_DP = 150.0F;

    final Activity activity;
    final ViewPager viewPager;
    private UserInfoDataEntity userInfo = new UserInfoDataEntity();
    private boolean fromHome;
    private int parentType;
    private String chatExtraInfo;
    private int feedCount;
    private boolean tracking;

    public UserProfileTitleBarPresenter(CustomTitleBarItem view, ViewPager viewPager) {
        super(view);
        this.viewPager = viewPager;
        activity = ContextHolder.getActivityFromView(view);
        view.setTitleAlpha(0F);
        view.getLayoutRelationButton().setVisibility(View.GONE);
        RxView.clicks(view.getLeftIcon()).subscribe(VoidCallback.create(this));
    }

    public UserInfoDataEntity getUserInfo() {
        return userInfo;
    }

    public void setChatExtraInfo(String chatExtraInfo) {
        this.chatExtraInfo = chatExtraInfo;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    /**
     * The model's entity is null while the profile has not loaded; the bar then only goes back.
     */
    @Override
    public void bindModel(UserProfileTitleBarModel model) {
        fromHome = model.isFromHome();
        parentType = model.getParentType();
        if (model.getUserProfileData() == null) {
            return;
        }
        userInfo = model.getUserProfileData();
        BlacklistManager.setBlacklisted(model.isInMyBlackList());
        refreshTitleBar();
    }

    /**
     * Shows what the bar offers for the bound user: on one's own page the notice entry and the
     * settings (opened with the user's Flow ID), on other users' pages chat and the menu.
     */
    public void refreshTitleBar() {
        view.setTitle(userInfo.getNickName());
        boolean isSelf = ProfileHelper.isSelf(userInfo.getUserId());
        updateFollowRelation(userInfo.getFollowRelation(), userInfo.getUserId());
        view.getLayoutRelationButton().setOnClickListener(DoubleFlagClickListener.create(this, isSelf, isFollowOneWay(userInfo.getFollowRelation())));
        if (isSelf) {
            view.setRightButtonDrawable(R.drawable.icon_notification_chat);
            view.getRightIcon().setOnClickListener(PresenterClickListener2.create(this));
            view.setRightSecondButtonDrawable(R.drawable.placeholder_setting_button);
            view.getRightSecondIcon().setVisibility(View.VISIBLE);
            view.getRightSecondIcon().setOnClickListener(v -> SettingPageActivity.start(v.getContext(), userInfo.getNickId()));
        } else {
            view.setRightButtonDrawable(R.drawable.icon_more);
            RxView.clicks(view.getRightIcon()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(VoidEventCallback.create(this));
            view.setRightSecondButtonDrawable(R.drawable.icon_notification_chat);
            view.getRightSecondIcon().setVisibility(View.VISIBLE);
            RxView.clicks(view.getRightSecondIcon()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(EntityCallback.create(this, userInfo, parentType));
            view.getLayoutRedPoint().setVisibility(View.GONE);
        }
    }

    /**
     * Only the bound user's relation is shown; 0 and 2 offer to follow.
     */
    public void updateFollowRelation(int followRelation, long userId) {
        if (userId != userInfo.getUserId()) {
            return;
        }
        if (ProfileHelper.isSelf(userId)) {
            view.getLayoutRelationButton().setImageResource(R.drawable.icon_edit_data);
        } else {
            view.getLayoutRelationButton().setFollowRelation(followRelation);
        }
    }

    /**
     * The name fades in as the header scrolls away; the relation button shows once it is gone,
     * which only happens when there are feeds to scroll.
     */
    public void onAppBarOffsetChanged(int verticalOffset, boolean isFromHome, int parentType) {
        float alpha = Math.min(1F, Math.abs(verticalOffset) / (float) ViewUtils.dpToPxFromApp(TITLE_FADE_DP));
        view.setTitleAlpha(alpha);
        boolean collapsed = alpha >= 1F && feedCount > 0 && userInfo.getUserId() > 0;
        view.getLayoutRelationButton().setVisibility(collapsed ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the unread notice count of one's own page; counts arriving after stopTracking are
     * dropped.
     */
    public void startTracking(long userId) {
        tracking = ProfileHelper.isSelf(userId);
        if (tracking) {
            refreshMessageCount();
        }
    }

    public void stopTracking(long userId) {
        tracking = false;
    }

    public void refreshMessageCount() {
        if (!ProfileHelper.isSelf(userInfo.getUserId()) && userInfo.getUserId() > 0) {
            return;
        }
        FlowApplication.getHttpManager().getFeedService().unReadCount(0).enqueue(new RepeatLoginResponseListener<NoticeUnReadCountResponse>() {
            @Override
            public void success(NoticeUnReadCountResponse response) {
                if (tracking) {
                    NoticeCountCallback.create(UserProfileTitleBarPresenter.this).call(response.getData());
                }
            }
        });
    }

    @Override
    public void release() {
        tracking = false;
    }

    final void showNoticeCount(NoticeUnReadCountResponse.FeedPrivateData data) {
        int count = data == null ? 0 : data.getCount();
        view.getLayoutRedPoint().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.getTextNewMessageCount().setText(count > 99 ? ResourceUtils.getString(R.string.text_more_99) : String.valueOf(count));
    }

    final void onBackClick(Void v) {
        if (fromHome) {
            ActivityLauncher.finishWithNextAnim(activity);
        } else {
            ActivityLauncher.finishWithMainAnim(activity);
        }
    }

    final void openNotifyMessage(View v) {
        view.getLayoutRedPoint().setVisibility(View.GONE);
        ActivityLauncher.startContextActivity(v.getContext(), NotifyMessageActivity.class);
    }

    /**
     * The chat is reported with the title-bar action of the pair the profile was opened with, if
     * any.
     */
    final void openChat(UserInfoDataEntity entity, int sourceType, Void v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String statisticArgs = activity.getIntent().getStringExtra("key_chat_page_statistic_args");
        PageUserActionStatisticsData.ActionType actionType = TextUtils.isEmpty(statisticArgs)
                ? PageUserActionStatisticsData.ActionType.INVALID_ACTION
                : PageUserActionStatisticsData.ActionType.get(PageActionReporter.ActionPair.fromJson(statisticArgs).getType());
        PageActionReporter.ActionEvent actionEvent = new PageActionReporter.ActionEvent(actionType, 23, sourceType, entity.getUserId());
        ChatPageActivity.startWithExtraAndStatistic(activity, entity, chatExtraInfo, actionEvent, true);
    }

    /**
     * On one's own page the button edits the profile; elsewhere it follows or asks before
     * unfollowing.
     */
    final void onRelationButtonClick(boolean isSelf, boolean needFollow, View v) {
        if (isSelf) {
            UserProfileEditorActivity.start(v.getContext());
        } else if (needFollow) {
            FollowManager.followWithType(userInfo.getUserId(), 23, parentType, PresenterBooleanCallback.create(this));
        } else {
            FollowManager.showUnfollowConfirmFull(v.getContext(), userInfo.getUserId(), 23, -1, parentType, "", EmptyDialogActionListener.create());
        }
    }

    /**
     * The follow itself posts the relation event the profile updates from; a failure leaves the
     * button as it was.
     */
    final void onFollowResult(Boolean success) {
        if (success != null && success) {
            view.getLayoutRelationButton().setFollowRelation(userInfo.getFollowRelation() == 0 ? 1 : 3);
        }
    }

    /**
     * The unfollow confirm needs nothing more: the relation event updates the page.
     */
    static void onDialogAction(FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
    }

    final void onMoreClick(Void v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View menu = ViewUtils.inflateLayout(activity, R.layout.layout_report_user);
        PopupDialog popupDialog = PopupDialog.show(activity, menu);
        menu.findViewById(R.id.text_to_flow_id).setVisibility(View.GONE);
        menu.findViewById(R.id.text_report).setOnClickListener(PresenterDialogClickListener.create(this, popupDialog));
        TextView textBlackList = (TextView) menu.findViewById(R.id.text_join_black_list);
        boolean blacklisted = BlacklistManager.getBlacklisted();
        textBlackList.setText(blacklisted ? R.string.text_remove_black_list : R.string.text_join_black_list);
        textBlackList.setOnClickListener(ToggleDialogClickListener.create(this, blacklisted, popupDialog));
        menu.findViewById(R.id.text_cancel_button).setOnClickListener(DialogDismissClickListener.create(popupDialog));
    }

    static void dismissPopup(PopupDialog popupDialog, View v) {
        popupDialog.dismiss();
    }

    final void confirmReport(PopupDialog popupDialog, View v) {
        new FlowAlertDialog.AlertDialogBuilder(activity)
                .setCancelable2(false)
                .setMessageRes(R.string.text_report_tip)
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> {
                    popupDialog.dismiss();
                    submitReport(userInfo.getUserId());
                })
                .build().show();
    }

    private void submitReport(long reportUserId) {
        ChatReportRequest chatReportRequest = ChatReportRequest.builder()
                .reason(ResourceUtils.getString(R.string.text_chat_report_default_reason))
                .remoteId(reportUserId)
                .userId(UserUtils.getCurrentUserId2())
                .build();
        FlowApplication.getHttpManager().getUserService().chatReport(new CommonPostBody<>(chatReportRequest)).enqueue(new RepeatLoginResponseListener<NewCommonSimpleResponse>() {
            @Override
            public void success(NewCommonSimpleResponse response) {
                ToastUtils.show(R.string.text_report_success_tip);
            }
        });
    }

    final void confirmBlacklist(boolean blacklisted, PopupDialog popupDialog, View v) {
        new FlowAlertDialog.AlertDialogBuilder(activity)
                .setCancelable2(false)
                .setMessage(ResourceUtils.getString(blacklisted ? R.string.text_remove_item_user_tip : R.string.text_join_item_user_tip))
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener(DialogActionCallback.create(blacklisted, userInfo.getUserId(), popupDialog))
                .build().show();
    }

    /**
     * BlacklistManager keeps the new state, which the menu reads the next time it opens.
     */
    static void changeBlacklist(boolean blacklisted, long userId, PopupDialog popupDialog, FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
        if (blacklisted) {
            BlacklistManager.removeFromBlacklist(userId, null);
        } else {
            BlacklistManager.addToBlacklist(userId, null);
        }
        popupDialog.dismiss();
    }

    private static boolean isFollowOneWay(int followRelation) {
        return followRelation == 0 || followRelation == 2;
    }
}
