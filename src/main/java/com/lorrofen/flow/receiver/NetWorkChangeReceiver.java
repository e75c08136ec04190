/*
 * Replays work cached while offline once a connectivity broadcast finds an available active
 * network. onReceive hands a CacheFlushAction to ThreadUtils.runVoidTask, which calls back into
 * the three package-private sync methods. Cached first- and second-level comments are batched into
 * one sendMultiComment request. Cached relation and contact ids go through
 * FollowManager.followFriends with callbacks that clear their caches only on a TRUE result. Every
 * cache is read fresh from the application's providers on each flush, and it stays in place until
 * one of these success paths clears it.
 */
package com.lorrofen.flow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.event.CommentReTryEvent;
import com.lorrofen.flow.data.model.comment.request.SendCommentRequest;
import com.lorrofen.flow.data.model.comment.request.SendMultiCommentRequest;
import com.lorrofen.flow.data.model.comment.response.MultiCommentDataResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.persistence.provider.ContactFriendDataProvider;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.FollowManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager nothing is flushed for this broadcast.
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            // A null info means there is no active network. A known but unavailable network is
            // skipped too, so the caches wait for the next broadcast.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                // Passing this receiver lets the action reach the package-private sync methods.
                ThreadUtils.runVoidTask(CacheFlushAction.create(this));
            }
        }
    }

    /**
     * Follows every cached relation user id with argument 0. UserInfoCacheClearAction empties and
     * saves the list afterwards only when followFriends reports TRUE.
     */
    final void syncCachedRelations() {
        UserInfoDataProvider provider = FlowApplication.getUserInfoDataProvider();

        List<Long> relationList = provider.getCacheRelationList();
        // An empty list sends no request and clears nothing.
        if (!CollectionUtils.isEmpty(relationList)) {
            FollowManager.followFriends(relationList, 0, UserInfoCacheClearAction.create(provider));
        }
    }

    /**
     * Works like syncCachedRelations, but for contact ids: the set is copied into a list and sent
     * with argument 11, and ContactCacheClearAction clears the provider cache on TRUE.
     */
    final void syncCachedContacts() {
        ContactFriendDataProvider provider = FlowApplication.getSharedPreferenceProvider().getContactFriendDataProvider();

        Set<Long> userSet = provider.getCacheUserIds();

        if (!ObjectUtils.isEmpty2(userSet)) {
            FollowManager.followFriends(new ArrayList<>(userSet), 11, ContactCacheClearAction.create(provider));
        }

    }

    /**
     * Builds one SendCommentRequest per cached entity, first-level comments before second-level
     * ones, and sends them all in a single SendMultiCommentRequest. For example, 2 cached
     * first-level comments and 1 reply produce a 3-element request list.
     */
    final void sendCachedComments() {
        List<ItemCommentEntity> itemCommentEntities = FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().getCommentCacheRequestData();
        List<SendCommentRequest> sendCommentRequestList = new ArrayList<>();
        if (CollectionUtils.hasNonEmptyFirst(itemCommentEntities)) {
            for (ItemCommentEntity entity : itemCommentEntities) {
                SendCommentRequest sendCommentRequest = new SendCommentRequest(entity.getContent(), entity.getFeedId(), entity.getReplyTo()
                        , entity.getUserId(), entity.getTouchUserDetailList(), entity.getUuid());
                sendCommentRequestList.add(sendCommentRequest);
            }
        }
        //二级评论
        LinkedList<ItemLevel2CommentEntity> cacheLevel2CommentList = FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().getCacheLevel2CommentList();
        if (ObjectUtils.isNotEmpty(cacheLevel2CommentList)) {
            for (ItemLevel2CommentEntity entity : cacheLevel2CommentList) {
                SendCommentRequest sendCommentRequest = new SendCommentRequest(entity.getContent(), entity.getFeedId(), entity.getReplyTo()
                        , entity.getUserId(), entity.getTouchUserDetailList(), entity.getUuid());
                // The reply comment id is what distinguishes a second-level request from a
                // first-level one in the shared request type.
                sendCommentRequest.setReplyCommentId(entity.getCommentId());
                sendCommentRequestList.add(sendCommentRequest);
            }
        }
        //同时包含有二级评论 一级评论  走同一个接口
        if (!ObjectUtils.isEmpty2(sendCommentRequestList)) {
            SendMultiCommentRequest multiCommentRequest = new SendMultiCommentRequest(sendCommentRequestList);
            FlowApplication.getHttpManager().getFeedService().sendMultiComment(new CommonPostBody(multiCommentRequest)).enqueue(new RepeatLoginResponseListener<MultiCommentDataResponse>() {

                @Override
                public void success(MultiCommentDataResponse response) {
                    // When the response carries no usable comment info, the whole comment cache is
                    // simply cleared.
                    if (!CollectionUtils.hasNonEmptyFirst(response.getData().getCommentInfoList())) {
                        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().clearAll();
                        return;
                    }
                    // Otherwise the returned comment infos go out as a CommentReTryEvent before
                    // clearing, so listeners receive them. The cache is cleared on both success
                    // branches, so these comments are not resent on the next network change.
                    CommentReTryEvent commentFailEvent = new CommentReTryEvent();
                    commentFailEvent.setCommentInfos(response.getData().getCommentInfoList());
                    EventBus.getDefault().post(commentFailEvent);
                    FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().clearAll();
                }

                @Override
                public void onFailure(Call call, Throwable e) {
                    // The cache is kept on failure, so those cached comments are sent again when
                    // the network next comes back.
                }
            });
        }

    }


}
