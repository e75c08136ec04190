/*
 * Loads recommended users to follow, either for a profile page directly from the home feed service
 * or by type through RecommendFollowManager.
 */
package com.lorrofen.flow.main.helper;

import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.ProfileRecommendFollowRequest;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.utils.UserUtils;

public class RecommendFollowLoader {
    public static RecommendFollowLoader create() {
        return new RecommendFollowLoader();
    }

    /**
     * Only a successful response reaches successCallback, with result.getData() passed on as is,
     * possibly null; no failure override is given here, so this code does not call it on failure.
     */
    public void loadProfileRecommends(long userId, int page, @NonNull final rx.functions.Action1<RecommendFollowResponse.Result> successCallback) {
        FlowApplication.getHttpManager().getHomeFeedService().loadProfileRecommendList(new CommonPostBody(new ProfileRecommendFollowRequest(UserUtils.getCurrentUserId2(), userId, page)))
                .enqueue(new com.lorrofen.flow.listener.RepeatLoginResponseListener<RecommendFollowResponse>() {
                    @Override
                    public void success(RecommendFollowResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(RecommendFollowResponse result) {
                        successCallback.call(result.getData());
                    }
                });
    }

    public void loadRecommendUsers(long userId, int type, int page, @NonNull final rx.functions.Action1<RecommendFollowResponse.Result> successCallback) {
        // Here type is passed as the recommend id; the manager's callback receives null when the
        // request fails or returns no data.
        RecommendFollowManager.getInstance().loadRecommendUsersByType(userId, type, page, successCallback);
    }
}
