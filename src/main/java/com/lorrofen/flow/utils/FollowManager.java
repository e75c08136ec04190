/*
 * Wraps the follow-related server calls: single and batch follows, unfollow behind a confirmation
 * dialog, hiding a friend, and adding or removing special follows. A single follow first records
 * the target id in the persisted cached relation list, then sends a body built from the current
 * user id. On success it posts a FollowRelationEvent, removes the id from the cache, reports true,
 * may offer a notification-permission guide and records statistics. Unfollow paths post a
 * FollowRelationEvent with false right after queuing the request, without waiting for the answer.
 * Callers learn outcomes through Action1 callbacks invoked from the response listeners.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.task.MatrixTaskManager;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.SpecialFollowEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.AllFollowRequest;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.main.request.SpecialFollowRequest;
import com.lorrofen.flow.data.model.userprofile.request.FollowMaskRequest;
import com.lorrofen.flow.data.model.userprofile.request.FollowRelationRequest;
import com.lorrofen.flow.data.model.userprofile.request.RecommendFollowRelationRequest;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.helper.ContactFriendHelper;
import com.lorrofen.flow.statistics.FlowStatistic;
import com.lorrofen.flow.statistics.FollowSourceStatistics;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.vip.PayManager;
import com.lorrofen.flow.vip.SimplePayListener;
import com.lorrofen.flow.widget.VipRechargeCard;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * All members are static and the class has no fields; state is shared only through the user info
 * provider's cached relation list and the pay manager's listener set.
 */
public class FollowManager {
    // ==================== Basic Follow ====================

    /**
     * 关注用户
     */
    public static void follow(long userId, int sourceType, Action1<Boolean> callback) {
        // Delegates with subType 0, so a success report becomes reportExposureDetail(userId,
        // sourceType, -1, 0, "").
        followWithType(userId, sourceType, 0, callback);
    }

    /**
     * 关注用户 (带数据类型参数)
     */
    public static void followWithType(final long userId, final int sourceType, final int subType, final Action1<Boolean> callback) {
        // The id is cached before the request is sent and removed only in success, so after a
        // failed request it stays in the cached relation list.
        addToCache(userId);
        final CommonPostBody postBody = buildFollowBody(userId);
        FlowApplication.getHttpManager().getFollowService()
                .bindFollowRelation(postBody)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void failure(int code) {
                        // Failure code 10086 also registers a one-shot pay listener and opens the
                        // VIP recharge card on the current activity; every failure, that one
                        // included, then calls back false.
                        if (code == 10086) {
                            registerVipPayCallback();
                            VipRechargeCard.showDialog(ContextHolder.getActivity(), VipRechargeCard.Type.TYPE_FOLLOW);
                        }
                        if (callback != null) {
                            callback.call(false);
                        }
                    }

                    @Override
                    public void success(CommonResponse response) {
                        // Success runs in this order: event, cache removal, callback, optional
                        // guide, contact removal, then statistics.
                        EventBus.getDefault().post(new FollowRelationEvent(true, userId));
                        removeFromCache(userId);
                        if (callback != null) {
                            callback.call(true);
                        }
                        // The FOLLOW_OTHER permission guide is offered only when the guide manager
                        // still wants to show both the SWIPE_LOOK_FRIEND and the REFRESH_CITY
                        // guides; its buttons use text_no and text_go_setting, with the shared
                        // DismissDialogListener as action listener.
                        if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                                && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.REFRESH_CITY)) {
                            NotificationGuideManager.getInstance().showGuideWithButtons(
                                    ContextHolder.getActivity(),
                                    NotificationGuideType.FOLLOW_OTHER,
                                    ResourceUtils.getString(R.string.text_notice_permission_title),
                                    ResourceUtils.getString(R.string.text_notice_permission_content),
                                    R.string.text_no,
                                    R.string.text_go_setting,
                                    DismissDialogListener.getInstance()
                            );
                        }
                        // Once followed, the user is removed from the contact friend helper's
                        // contact users.
                        ContactFriendHelper.getInstance().removeContactUser(userId);
                        StatisticsReporter.reportExposureDetail(userId, sourceType, -1, subType, "");
                        // Increments the follow-click tally unless sourceType is 24, 28 or 29.
                        recordFollowClick(sourceType);
                    }
                });
    }

    /**
     * 关注用户 (带备注)
     */
    public static void followWithRemark(final long userId, final int sourceType, final String remark, final String backup, final Action1<Boolean> callback) {
        // Same cache-then-request flow as followWithType, but the request also carries remark and
        // backup.
        addToCache(userId);
        final CommonPostBody postBody = buildFollowBodyWithRemark(userId, remark, backup);
        FlowApplication.getHttpManager().getFollowService()
                .bindFollowRelation(postBody)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void failure(int code) {
                        if (code == 10086) {
                            registerVipPayCallback();
                            VipRechargeCard.showDialog(ContextHolder.getActivity(), VipRechargeCard.Type.TYPE_FOLLOW);
                        }
                        if (callback != null) {
                            callback.call(false);
                        }
                    }

                    @Override
                    public void success(CommonResponse response) {
                        EventBus.getDefault().post(new FollowRelationEvent(true, userId));
                        removeFromCache(userId);
                        if (callback != null) {
                            callback.call(true);
                        }
                        if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                                && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.REFRESH_CITY)) {
                            // Differs from followWithType in passing DialogButtonClickListener as
                            // the guide's action listener.
                            NotificationGuideManager.getInstance().showGuideWithButtons(
                                    ContextHolder.getActivity(),
                                    NotificationGuideType.FOLLOW_OTHER,
                                    ResourceUtils.getString(R.string.text_notice_permission_title),
                                    ResourceUtils.getString(R.string.text_notice_permission_content),
                                    R.string.text_no,
                                    R.string.text_go_setting,
                                    DialogButtonClickListener.getInstance()
                            );
                        }
                        ContactFriendHelper.getInstance().removeContactUser(userId);
                        // This variant reports with the short reportExposure(userId, sourceType)
                        // rather than the detailed form.
                        StatisticsReporter.reportExposure(userId, sourceType);
                        recordFollowClick(sourceType);
                    }
                });
    }

    /**
     * 推荐号关注 (带sponsorId)
     */
    public static void followRecommend(final int sponsorId, final long userId, final int sourceType, final Action1<Boolean> callback) {
        addToCache(userId);
        final long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        // The request combines sponsorId, the current user id and the target id, yet goes to the
        // same bindFollowRelation endpoint as a plain follow.
        final RecommendFollowRelationRequest request = new RecommendFollowRelationRequest(sponsorId, currentUserId, userId);
        final CommonPostBody postBody = new CommonPostBody(request);
        FlowApplication.getHttpManager().getFollowService()
                .bindFollowRelation(postBody)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void failure(int code) {
                        // Here the callback gets false before the 10086 check, so the caller's
                        // handler runs before the recharge card is opened.
                        if (callback != null) {
                            callback.call(false);
                        }
                        if (code == 10086) {
                            registerVipPayCallback();
                            VipRechargeCard.showDialog(ContextHolder.getActivity(), VipRechargeCard.Type.TYPE_FOLLOW);
                        }
                    }

                    @Override
                    public void success(CommonResponse response) {
                        EventBus.getDefault().post(new FollowRelationEvent(true, userId));
                        removeFromCache(userId);
                        if (callback != null) {
                            callback.call(true);
                        }
                        if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                                && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.REFRESH_CITY)) {
                            // This variant passes DialogButtonDismissListener as the guide's
                            // action listener.
                            NotificationGuideManager.getInstance().showGuideWithButtons(
                                    ContextHolder.getActivity(),
                                    NotificationGuideType.FOLLOW_OTHER,
                                    ResourceUtils.getString(R.string.text_notice_permission_title),
                                    ResourceUtils.getString(R.string.text_notice_permission_content),
                                    R.string.text_no,
                                    R.string.text_go_setting,
                                    DialogButtonDismissListener.getInstance()
                            );
                        }
                        ContactFriendHelper.getInstance().removeContactUser(userId);
                        StatisticsReporter.reportExposure(userId, sourceType);
                        recordFollowClick(sourceType);
                    }
                });
    }

    /**
     * 推荐号关注 (带数据类型和位置)
     */
    public static void followRecommendWithStats(final int sponsorId, final long userId, final int index, final int type, final int position, final String extra, final Action1<Boolean> callback) {
        // index, type, position and extra are used only on success, for
        // reportExposureDetail(userId, type, index, position, extra) and for the click tally keyed
        // by type.
        addToCache(userId);
        final long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        final RecommendFollowRelationRequest request = new RecommendFollowRelationRequest(sponsorId, currentUserId, userId);
        final CommonPostBody postBody = new CommonPostBody(request);
        FlowApplication.getHttpManager().getFollowService()
                .bindFollowRelation(postBody)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void failure(int code) {
                        // Of the four follow variants, only this one calls the base failure
                        // handler before its own handling.
                        super.failure(code);
                        if (code == 10086) {
                            registerVipPayCallback();
                            VipRechargeCard.showDialog(ContextHolder.getActivity(), VipRechargeCard.Type.TYPE_FOLLOW);
                        }
                        if (callback != null) {
                            callback.call(false);
                        }
                    }

                    @Override
                    public void success(CommonResponse response) {
                        EventBus.getDefault().post(new FollowRelationEvent(true, userId));
                        removeFromCache(userId);
                        if (callback != null) {
                            callback.call(true);
                        }
                        if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                                && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.REFRESH_CITY)) {
                            // This variant passes DialogButtonCancelListener as the guide's action
                            // listener.
                            NotificationGuideManager.getInstance().showGuideWithButtons(
                                    ContextHolder.getActivity(),
                                    NotificationGuideType.FOLLOW_OTHER,
                                    ResourceUtils.getString(R.string.text_notice_permission_title),
                                    ResourceUtils.getString(R.string.text_notice_permission_content),
                                    R.string.text_no,
                                    R.string.text_go_setting,
                                    DialogButtonCancelListener.getInstance()
                            );
                        }
                        ContactFriendHelper.getInstance().removeContactUser(userId);
                        StatisticsReporter.reportExposureDetail(userId, type, index, position, extra);
                        recordFollowClick(type);
                    }
                });
    }

    // ==================== Unfollow ====================

    /**
     * 取消关注确认对话框
     */
    public static void showUnfollowConfirm(Context context, final long userId, final int sourceType, final FlowAlertDialog.DialogActionListener listener) {
        // Defaults type to 0 and extra to an empty string.
        showUnfollowConfirmWithStats(context, 0, userId, sourceType, "", listener);
    }

    /**
     * 取消关注确认对话框 (带数据类型参数)
     */
    public static void showUnfollowConfirmWithStats(Context context, int type, final long userId, final int sourceType, String extra, final FlowAlertDialog.DialogActionListener listener) {
        // When the context yields no activity, no dialog is shown and no unfollow request is ever
        // made.
        Activity activity = ContextHolder.getActivityFromContext(context);
        if (activity != null) {
            // Only the confirm button gets a listener, built with sourceType in its type slot and
            // type in its sourceType slot, so a confirm reports reportClickDetail(userId,
            // sourceType, -1, type, extra).
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessageRes(R.string.text_unbind_follow_tip)
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.confirm)
                    .setPositiveListener(UnfollowDialogListener.create(userId, listener, sourceType, type, extra))
                    .build()
                    .show();
        }
    }

    /**
     * 取消关注确认对话框 (带卡片类型)
     */
    public static void showUnfollowConfirmWithType(Context context, final long userId, final int sourceType, final int cardType, String extra, final FlowAlertDialog.DialogActionListener listener) {
        // Fixes type to 0 before delegating to the full variant.
        showUnfollowConfirmFull(context, userId, sourceType, cardType, 0, extra, listener);
    }

    /**
     * 取消关注确认对话框 (完整参数)
     */
    public static void showUnfollowConfirmFull(Context context, final long userId, final int sourceType, int cardType, int type, String extra, final FlowAlertDialog.DialogActionListener listener) {
        Activity activity = ContextHolder.getActivityFromContext(context);
        if (activity != null) {
            // Arguments reach UnfollowStatDialogListener.create in the order sourceType, cardType,
            // type, so a confirm reports reportClickDetail(userId, sourceType, cardType, type,
            // extra); sourceType 3, cardType 7 and type 0 are reported as 3, 7, 0.
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setCancelable2(false)
                    .setMessageRes(R.string.text_unbind_follow_tip)
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.confirm)
                    .setPositiveListener(UnfollowStatDialogListener.create(userId, listener, sourceType, cardType, type, extra))
                    .build()
                    .show();
        }
    }

    /**
     * 取消关注
     */
    public static void unfollow(Context context, final long userId, final int sourceType, final Action1<Boolean> callback) {
        Activity activity = ContextHolder.getActivityFromContext(context);
        // The request is sent only when an activity can be resolved from the context.
        if (activity != null) {
            final CommonPostBody postBody = buildFollowBody(userId);
            FlowApplication.getHttpManager().getFollowService()
                    .unbindFollowRelation(postBody)
                    .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                        @Override
                        public void success(CommonResponse response) {
                            // callback is invoked without a null check, so callers must supply
                            // one; it receives false to say the relation is gone, and this
                            // listener does not override failure.
                            callback.call(false);
                            StatisticsReporter.reportClick(userId, sourceType);
                        }
                    });
            // Posted right after queuing, before any response, so subscribers see the unfollow
            // even if the request later fails.
            EventBus.getDefault().post(new FollowRelationEvent(false, userId));
        }
    }

    @NonNull
    static CommonPostBody buildFollowBody(final long userId) {
        // The current user id is read from shared preferences at call time; both unfollow dialog
        // listeners also build their bodies here.
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        FollowRelationRequest request = new FollowRelationRequest(currentUserId, userId);
        return new CommonPostBody(request);
    }

    @NonNull
    private static CommonPostBody buildFollowBodyWithRemark(final long userId, final String remark, String backup) {
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        // Same as buildFollowBody, with remark and backup added to the request.
        FollowRelationRequest request = new FollowRelationRequest(currentUserId, userId, remark, backup);
        return new CommonPostBody(request);
    }

    // ==================== 隐藏好友 ====================

    /**
     * 隐藏好友
     */
    public static void hideFriend(final long userId, final Action1<Void> callback) {
        // The mask request pairs the current user with the target; the callback receives null on
        // success and the response body is not inspected.
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        FollowMaskRequest postBody = new FollowMaskRequest(currentUserId, userId);
        FlowApplication.getHttpManager().getUserService()
                .maskFriend(new CommonPostBody(postBody)).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
            @Override
            public void success(CommonResponse response) {
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
    }

    // ==================== 批量关注 ====================

    /**
     * 关注多个好友
     */
    public static void followFriends(List<Long> uids, final int type, final Action1<Boolean> callback) {
        // The whole batch goes out in one request under UserUtils.getCurrentUserId2, not the
        // preference-backed id used by single follows.
        AllFollowRequest request = new AllFollowRequest(UserUtils.getCurrentUserId2(), uids);
        FlowApplication.getHttpManager().getFeedService().postFollowFriends(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener<CommonResponse>(false) {
            @Override
            public void success(CommonResponse response) {
                // A non-ok response calls nothing back, yet the source statistic below is still
                // recorded.
                if (response.isOk() && callback != null) {
                    callback.call(true);
                }
                // Each id becomes a bean carrying only its user id, recorded together with type.
                FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(toFollowSourceBeans(uids), type));
            }

            @Override
            public void failure(int code) {
                if (callback != null) {
                    callback.call(false);
                }
            }
        });
    }

    /**
     * 关注多个好友 (带统计)
     */
    public static void followFriendsWithStats(List<Long> unFollowUserIds, final int type, final int action, final Action1<Void> callback) {
        // callback is used only in success, so a failed request never reaches it.
        AllFollowRequest request = new AllFollowRequest(UserUtils.getCurrentUserId2(), unFollowUserIds);
        FlowApplication.getHttpManager().getFeedService().postFollowFriends(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener<CommonResponse>(false) {
            @Override
            public void success(CommonResponse response) {
                if (response.isOk() && callback != null) {
                    callback.call(null);
                }
                // The record carries 1, type and action; the click tally also keys on type, so
                // types 24, 28 and 29 are not counted.
                FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(toFollowSourceBeans(unFollowUserIds), 1, type, action));
                recordFollowClick(type);
            }
        });
    }

    /**
     * Builds one bean per id in input order with only the user id set; an empty list gives an
     * empty list.
     */
    public static List<FollowSourceStatisticsRequest.FollowSourceBean> toFollowSourceBeans(List<Long> userIds) {
        List<FollowSourceStatisticsRequest.FollowSourceBean> beanList = new ArrayList<>();
        for (Long aLong : userIds) {
            FollowSourceStatisticsRequest.FollowSourceBean bean = new FollowSourceStatisticsRequest.FollowSourceBean();
            bean.setUserId(aLong);
            beanList.add(bean);
        }
        return beanList;
    }

    // ==================== Cache Helper ====================

    private static void addToCache(long userId) {
        // Appends the id and persists the provider at once with saveData.
        UserInfoDataProvider userInfoDataProvider = FlowApplication.getUserInfoDataProvider();
        userInfoDataProvider.getCacheRelationList().add(userId);
        userInfoDataProvider.saveData();
    }

    /**
     * Removes only the first matching entry; unlike addToCache, it does not call saveData itself.
     */
    static void removeFromCache(long userId) {
        UserInfoDataProvider userInfoDataProvider = FlowApplication.getUserInfoDataProvider();
        Iterator<Long> iterator = userInfoDataProvider.getCacheRelationList().iterator();
        while (iterator.hasNext()) {
            Long next = iterator.next();
            // A null entry is read as 0, so it can match only userId 0.
            long cachedUserId = next == null ? 0L : next;
            if (userId == cachedUserId) {
                iterator.remove();
                return;
            }
        }
    }

    // ==================== Special Follow ====================

    /**
     * 特别关注
     */
    public static void specialFollow(final long userId, final int sourceType, final Action1<Boolean> callback) {
        // The single id is wrapped in a one-element list so the same SpecialFollowRequest serves
        // single and batch calls.
        List<Long> list = new ArrayList<>();
        list.add(userId);
        SpecialFollowRequest sfr = new SpecialFollowRequest(list);
        CommonPostBody cpb = new CommonPostBody(sfr);
        FlowApplication.getHttpManager().getFollowService().specialFollowOthers(cpb)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {

                    @Override
                    public void success(CommonResponse response) {
                        // Reporting and the SpecialFollowEvent sit inside the null check, so a
                        // call without a callback changes the server state but posts no event and
                        // records no statistic.
                        if (callback != null) {
                            callback.call(true);
                            StatisticsReporter.reportEventTyped(userId, sourceType);
                            EventBus.getDefault().post(new SpecialFollowEvent(true, userId));
                        }
                    }

                    @Override
                    public void failure(int code) {
                        // Base failure handling runs first, then the callback gets false.
                        super.failure(code);
                        if (callback != null) {
                            callback.call(false);
                        }
                    }
                });
    }

    /**
     * 取消特别关注
     */
    public static void cancelSpecialFollow(final long userId, final int sourceType, final Action1<Boolean> callback) {
        // Mirrors specialFollow against cancelSpecialFollowOthers, reporting through
        // reportEventTypedAlt and posting the event with false.
        List<Long> list = new ArrayList<>();
        list.add(userId);
        SpecialFollowRequest sfr = new SpecialFollowRequest(list);
        CommonPostBody cpb = new CommonPostBody(sfr);
        FlowApplication.getHttpManager().getFollowService().cancelSpecialFollowOthers(cpb)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {

                    @Override
                    public void success(CommonResponse response) {
                        // As in specialFollow, the report and the event happen only when a
                        // callback was given.
                        if (callback != null) {
                            callback.call(true);
                            StatisticsReporter.reportEventTypedAlt(userId, sourceType);
                            EventBus.getDefault().post(new SpecialFollowEvent(false, userId));
                        }
                    }

                    @Override
                    public void failure(int code) {
                        super.failure(code);
                        if (callback != null) {
                            callback.call(false);
                        }
                    }
                });
    }

    /**
     * 批量取消特别关注
     */
    public static void cancelSpecialFollowList(List<Long> userIdList, final Action1<Boolean> callback) {
        // When CollectionUtils.isEmpty reports the list empty, nothing is sent and the callback is
        // never called.
        if (!CollectionUtils.isEmpty(userIdList)) {

            SpecialFollowRequest sfr = new SpecialFollowRequest(userIdList);
            CommonPostBody cpb = new CommonPostBody(sfr);
            FlowApplication.getHttpManager().getFollowService().cancelSpecialFollowOthers(cpb)
                    .enqueue(new RepeatLoginResponseListener<CommonResponse>() {

                        @Override
                        public void success(CommonResponse response) {
                            if (callback != null) {
                                callback.call(true);
                                // The batch event carries -1 in place of a single user id.
                                EventBus.getDefault().post(new SpecialFollowEvent(false, -1));
                            }
                        }

                        @Override
                        public void failure(int code) {
                            super.failure(code);
                            if (callback != null) {
                                callback.call(false);
                            }
                        }
                    });
        }
    }

    // ==================== Helper Methods ====================

    /**
     * 注册VIP支付回调
     */
    static void registerVipPayCallback() {
        // Each listener removes itself after success, error or cancel, so it reacts to one payment
        // outcome; a new one is added on every failure with code 10086.
        PayManager.getInstance().addPayListener(new SimplePayListener() {
            @Override
            public void onPaySuccess() {
                // Each outcome runs the base handler before detaching.
                super.onPaySuccess();
                PayManager.getInstance().removePayListener(this);
            }

            @Override
            public void onPayError() {
                super.onPayError();
                PayManager.getInstance().removePayListener(this);
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
                PayManager.getInstance().removePayListener(this);
            }
        });
    }

    /**
     * 记录关注点击
     */
    private static void recordFollowClick(int type) {
        // Types 28, 24 and 29 are excluded: type 28 leaves the tally unchanged, while type 5
        // increments it once.
        if (type != 28 && type != 24 && type != 29) {
            MatrixTaskManager.INSTANCE.addFollowClickTimes();
        }
    }
}
