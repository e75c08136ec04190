/*
 * Runs the comment screen's three server requests, sending a comment, deleting one and fetching
 * emoji data, and exposes each outcome as LiveData. Each request is a ResourceLoader whose
 * loadFromDb starts a Retrofit call rather than reading a database, and returns a MutableLiveData
 * that the response callback fills with an ApiResult. The public sendComment, deleteComment and
 * loadEmojis methods build a request and call load on the matching loader, while observers read
 * the results through getters that wrap each loader's getResultLiveData. Only the send path shares
 * mutable state, the failureCallback handed in by sendComment.
 */
package com.lorrofen.flow.comment.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.comment.request.CommentEmojiRequest;
import com.lorrofen.flow.data.model.comment.request.DeleteCommentRequest;
import com.lorrofen.flow.data.model.comment.request.SendCommentRequest;
import com.lorrofen.flow.data.model.comment.response.CommentEmojiResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;

import java.util.List;

import retrofit2.Call;

public class CommentViewModel extends ViewModel {

    /**
     * Set by sendComment and invoked at most once, on the first responseOnFailure after it, then
     * cleared; a second sendComment before that replaces it, so only the latest caller hears of a
     * failure.
     */
    private ResponseCallback failureCallback;
    private NetworkBoundResource<CommonPostBody, SimpleUUIDResponse> sendCommentTask = new ResourceLoader<CommonPostBody, SimpleUUIDResponse>() {
        @Override
        @NonNull
        protected LiveData<ApiResult<SimpleUUIDResponse>> loadFromDb(CommonPostBody body) {
            // A fresh LiveData per call, local to this load, so only the listener below can give
            // it a value.
            MutableLiveData<ApiResult<SimpleUUIDResponse>> liveData = new MutableLiveData<>();

            Call<SimpleUUIDResponse> call = FlowApplication.getHttpManager().getFeedService().sendItemComment(body);

            // Taken before enqueue so every reportElapsed on this path measures from the request
            // start to its callback; final so the listener can read it.
            final long startTime = System.currentTimeMillis();
            call.enqueue(new RepeatLoginResponseListener<SimpleUUIDResponse>() {
                @Override
                public void success(SimpleUUIDResponse response) {
                    handleSuccess(response);
                }

                @Override
                public void failureWithResponse(SimpleUUIDResponse response) {
                    handleFailure(response);
                }

                // Forwards the response's getErrorCode to the stored callback, then nulls it so it
                // cannot fire twice, and reports timing whatever the code.
                @Override
                public boolean responseOnFailure(CommonResponse response) {
                    if (failureCallback != null) {
                        failureCallback.failure(response.getErrorCode());
                        failureCallback = null;
                    }
                    NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, response, startTime);
                    // these error codes are handled here and not passed on
                    return String.valueOf(10007).equals(response.getErrCode()) ||
                            String.valueOf(10008).equals(response.getErrCode());
                }

                // Uses setValue rather than postValue, so this relies on the callback arriving on
                // the main thread.
                public void handleSuccess(SimpleUUIDResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                    NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, response, startTime);
                }

                // The server's error message is toasted, yet the response still goes into the
                // LiveData as an ApiResult, so observers receive failures through the same channel
                // as successes.
                public void handleFailure(SimpleUUIDResponse response) {
                    ToastUtils.show(response.getErrMsg());
                    NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, response, startTime);
                    liveData.setValue(new ApiResult<>(response));
                }
            });

            return liveData;
        }
    };
    /**
     * Field initializers run top to bottom, so this must stay below sendCommentTask; moved above
     * it, the task would still be null.
     */
    private LiveData<Resource<SimpleUUIDResponse>> sendCommentResult = sendCommentTask.getResultLiveData();

    /**
     * Only success is overridden here, and the LiveData is local, so a failed delete leaves it
     * without a value; nothing is timed or reported.
     */
    private NetworkBoundResource<CommonPostBody, CommonResponse> deleteCommentTask = new ResourceLoader<CommonPostBody, CommonResponse>() {
        @Override
        @NonNull
        protected LiveData<ApiResult<CommonResponse>> loadFromDb(CommonPostBody body) {
            MutableLiveData<ApiResult<CommonResponse>> liveData = new MutableLiveData<>();

            Call<CommonResponse> call = FlowApplication.getHttpManager().getFeedService().deleteUserSelfItemComment(body);

            call.enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                @Override
                public void success(CommonResponse response) {
                    handleSuccess(response);
                }

                public void handleSuccess(CommonResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });

            return liveData;
        }
    };
    private LiveData<Resource<CommonResponse>> deleteCommentResult = deleteCommentTask.getResultLiveData();

    private NetworkBoundResource<CommentEmojiRequest, CommentEmojiResponse> emojiTask = new ResourceLoader<CommentEmojiRequest, CommentEmojiResponse>() {
        @Override
        @NonNull
        protected LiveData<ApiResult<CommentEmojiResponse>> loadFromDb(CommentEmojiRequest request) {
            MutableLiveData<ApiResult<CommentEmojiResponse>> liveData = new MutableLiveData<>();

            // Unlike the other two loaders, this one receives the bare request and wraps it in a
            // CommonPostBody itself.
            FlowApplication.getHttpManager().getUserService().getCommentEmojiData(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener<CommentEmojiResponse>() {
                @Override
                public void success(CommentEmojiResponse response) {
                    handleSuccess(response);
                }

                public void handleSuccess(CommentEmojiResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });

            return liveData;
        }
    };
    private LiveData<Resource<CommentEmojiResponse>> emojiResult = emojiTask.getResultLiveData();

    public LiveData<Resource<SimpleUUIDResponse>> getSendCommentResult() {
        return sendCommentResult;
    }

    public LiveData<Resource<CommonResponse>> getDeleteCommentResult() {
        return deleteCommentResult;
    }

    public LiveData<Resource<CommentEmojiResponse>> getEmojiResult() {
        return emojiResult;
    }

    public void sendComment(String itemId, String feedContent, long replyToUserId,
                            long feedItemUserId, List<ItemPrepareSendFeedData.AtFriendInfo> atUserList, String location, String buriedPointKey, String replyCommentId, ResponseCallback failureCallback) {
        // Stored before the request starts so a failure arriving from this send finds it.
        this.failureCallback = failureCallback;

        // Non-positive ids collapse to 0; for example -1 becomes 0 while 42 stays 42.
        long replyUserId = replyToUserId > 0 ? replyToUserId : 0;
        SendCommentRequest request = new SendCommentRequest(itemId, feedContent, replyUserId, feedItemUserId, atUserList, location);
        request.setExposeId(buriedPointKey);
        request.setReplyCommentId(replyCommentId);
        CommonPostBody commonPostBody = new CommonPostBody(request);
        sendCommentTask.load(commonPostBody);
    }

    /**
     * Takes no failure callback; callers learn the outcome only by observing
     * getDeleteCommentResult.
     */
    public void deleteComment(String itemId, String commentId, long userId) {
        DeleteCommentRequest deleteCommentRequest = new DeleteCommentRequest(itemId, commentId, userId);
        CommonPostBody commonPostBody = new CommonPostBody(deleteCommentRequest);
        deleteCommentTask.load(commonPostBody);
    }

    public void loadEmojis() {
        // Built with no arguments; loadFromDb wraps it into the post body.
        CommentEmojiRequest request = new CommentEmojiRequest();
        emojiTask.load(request);
    }

}
