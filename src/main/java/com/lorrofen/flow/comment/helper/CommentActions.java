/*
 * Static comment operations shared by the helpers: removing a level-2 comment from the adapter
 * rows, the local cache and the server, and sending delete, like and dislike requests.
 * removeComment edits the adapter rows first and then the cached copy keyed by uuid. Only when the
 * comment has a server id does it record that id in the caller's deleteCommentIds and send one of
 * two delete requests. Each request method wraps the comment id in a CommonPostBody and enqueues
 * it asynchronously, and any callback runs only from success.
 */
package com.lorrofen.flow.comment.helper;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2HeaderModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.stateLayout.CoreState;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.comment.request.DeleteCommentRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.CommonWithIdRequest;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 评论支持的功能
 * 点赞，踩，删除，移除一个评论
 */
public class CommentActions {

    /**
     * 删除/移除 一个评论
     */
    static void removeComment(FeedCommentAdapter adapter,
                              ItemLevel2CommentEntity level2CommentEntity,
                              LinkedList<String> deleteCommentIds,
                              String feedId) {
        // Both loops walk from the end so that indices of rows not yet visited stay valid after
        // adapter.remove drops a row.
        List<BaseCommentDataModel> models = adapter.getData();
        // Counts the level-2 rows left under the same parent, that is, the rows that match neither
        // the uuid test nor the commentId test.
        int allChildCommentCount = 0;
        for (int allIndex = models.size() - 1; allIndex >= 0; allIndex--) {
            BaseCommentDataModel model = models.get(allIndex);
            if (model instanceof ItemCommentLevel2Model) {
                ItemLevel2CommentEntity itemChildComment = ((ItemCommentLevel2Model) model).getLevel2CommentEntity();
                // Each id test requires the row's own value to be non-empty, so two rows that both
                // lack an id are never taken for the same comment. The uuid test is tried before
                // the commentId test.
                if (ResourceUtils.isNotEmpty(itemChildComment.getUuid()) && TextUtils.equals(itemChildComment.getUuid(), level2CommentEntity.getUuid())) {
                    //删除uuid相同的评论
                    adapter.remove(allIndex);
                } else if (ResourceUtils.isNotEmpty(itemChildComment.getCommentId()) && TextUtils.equals(itemChildComment.getCommentId(), level2CommentEntity.getCommentId())) {
                    //删除对应的评论
                    adapter.remove(allIndex);
                } else if (TextUtils.equals(level2CommentEntity.getParentCommentId(), itemChildComment.getParentCommentId())) {
                    //计算该一级评论下除了已删除的其他所有评论数
                    allChildCommentCount++;
                }
            }
        }
        //处理一级评论下无二级评论情况
        for (int i = models.size() - 1; i >= 0; i--) {
            BaseCommentDataModel itemModel = models.get(i);
            if (itemModel instanceof ItemCommentLevel2HeaderModel) {
                ItemCommentEntity commentEntity = ((ItemCommentLevel2HeaderModel) itemModel).getItemComment();
                // This check needs the second pass because the sibling count is only final after
                // the first loop. Example: deleting the only reply under a parent whose level-2
                // state is SATE_EMPTY leaves a count of 0, so that parent's header row is removed
                // as well.
                if (TextUtils.equals(commentEntity.getCommentId(), level2CommentEntity.getParentCommentId())
                        && (CoreState.get(commentEntity.getLevel2Comment().getState()) == CoreState.SATE_EMPTY)
                        && allChildCommentCount == 0) {
                    //没有二级评论
                    adapter.remove(i);
                }
            }
        }
        //处理缓存部分
        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().removeItemLevel2Comment(level2CommentEntity.getUuid());

        // A comment without a server commentId exists only locally, so after the row and cache
        // removal nothing is sent.
        if (ObjectUtils.isNotEmpty(level2CommentEntity.getCommentId())) {
            // addFirst keeps the most recently deleted id at the head of the caller's list.
            deleteCommentIds.addFirst(level2CommentEntity.getCommentId());

            // isLocalOnly picks the endpoint. One path is deleteComment on the bibi service, whose
            // success lowers the shown count through CommentRemoveCallback. The other is
            // deleteUserComment on the feed service, which also sends the author id and ignores
            // the reply.
            if (adapter.getCommentHeaderHelper().isLocalOnly()) {
                //删除成功后更新评论数
                deleteComment(level2CommentEntity.getCommentId(), CommentRemoveCallback.create(adapter, feedId));
            } else {
                //删除用户自己的评论
                deleteUserComment(level2CommentEntity.getCommentId(), feedId, level2CommentEntity.getUserId());
            }

        } //如果commentId的长度为0，仅仅只是删除了本地数据还没有和服务端发送同步的消息
    }

    /**
     * Success handler for the bibi delete that lowers the feed's shown comment count by one; the
     * Void argument is unused.
     */
    static void onBibiCommentDeleted(FeedCommentAdapter adapter, String feedId, Void v) {
        adapter.updateBibiCommentCount(feedId, -1);
    }

    /**
     * 删除评论
     *
     * @param deletedCallback 删除成功
     */
    static void deleteComment(String commentId, final Callback2<Void> deletedCallback) {
        // The request body carries only the comment id.
        CommonWithIdRequest commonWithIdRequest = new CommonWithIdRequest(commentId);
        FlowApplication.getHttpManager().getSchoolBibiService().deleteItemComment(new CommonPostBody(commonWithIdRequest)).enqueue(new RepeatLoginResponseListener() {

            @Override
            public void success(Object o) {
                handleResponse((CommonResponse) o);
            }

            public void handleResponse(CommonResponse response) {
                // A null callback turns success into a no-op; otherwise the callback runs once
                // with null.
                if (deletedCallback != null) {
                    deletedCallback.call(null);
                }
            }

        });
    }

    /**
     * 点赞评论
     *
     * @param likeCallback 点赞成功
     */
    static void likeComment(String commentId, final Callback2<Void> likeCallback) {
        // Same request shape as deleteComment, sent to the like endpoint.
        CommonWithIdRequest commonWithIdRequest = new CommonWithIdRequest(commentId);
        FlowApplication.getHttpManager().getSchoolBibiService().likeTheBibiComment(new CommonPostBody(commonWithIdRequest)).enqueue(new RepeatLoginResponseListener() {

            @Override
            public void success(Object o) {
                handleResponse((CommonResponse) o);
            }

            public void handleResponse(CommonResponse response) {
                if (likeCallback != null) {
                    likeCallback.call(null);
                }
            }

        });
    }

    /**
     * 踩评论
     *
     * @param dislikeCallback 踩成功
     */
    static void dislikeComment(String commentId, final Callback2<Void> dislikeCallback) {
        // Same request shape as deleteComment, sent to the dislike endpoint.
        CommonWithIdRequest commonWithIdRequest = new CommonWithIdRequest(commentId);
        FlowApplication.getHttpManager().getSchoolBibiService().disLikeTheBibiComment(new CommonPostBody(commonWithIdRequest)).enqueue(new RepeatLoginResponseListener() {

            @Override
            public void success(Object o) {
                handleResponse((CommonResponse) o);
            }

            public void handleResponse(CommonResponse response) {
                if (dislikeCallback != null) {
                    dislikeCallback.call(null);
                }
            }

        });
    }

    /**
     * 删除用户自己的评论
     */
    private static void deleteUserComment(String commentId, String feedId, long userId) {
        // Unlike the other requests, this body also names the feed and the comment's author id.
        DeleteCommentRequest deleteCommentRequest = new DeleteCommentRequest(commentId, feedId, userId);
        FlowApplication.getHttpManager().getFeedService().deleteUserSelfItemComment(new CommonPostBody(deleteCommentRequest)).enqueue(new RepeatLoginResponseListener() {

            @Override
            public void success(Object o) {
                handleResponse((CommonResponse) o);
            }

            public void handleResponse(CommonResponse response) {
            }

        });
    }
}
