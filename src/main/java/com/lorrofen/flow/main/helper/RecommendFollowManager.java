/*
 * A single shared instance issues the recommend-follow requests and follow actions. Each of the
 * three load methods posts a request tagged with the current user id and maps the outcome onto one
 * callback. The callback gets the response data on success, and null when the response or its data
 * is missing or the request fails. followUserWithConfirm chooses between follow, confirmed
 * unfollow and direct unfollow, and markNotInterested sends a user to exclude.
 */
package com.lorrofen.flow.main.helper;

import android.content.Context;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.main.request.ProfileRecommendFollowRequest;
import com.lorrofen.flow.data.model.main.request.RecommendFollowNotLikeUserRequest;
import com.lorrofen.flow.data.model.main.request.RecommendFollowRequest;
import com.lorrofen.flow.data.model.main.request.RecommendUserByTypeRequest;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.UserUtils;

public class RecommendFollowManager {

    /**
     * The instance is created eagerly with the class, so getInstance always returns the same
     * object, and the private constructor blocks any other instance.
     */
    private static final RecommendFollowManager INSTANCE = new RecommendFollowManager();

    public static RecommendFollowManager getInstance() {
        return INSTANCE;
    }

    private RecommendFollowManager() {

    }

    /**
     * Asks for one page of recommended follows, 30 per page; callback may be null, in which case
     * the result is dropped.
     */
    public void loadRecommendFollows(int page, final rx.functions.Action1<RecommendFollowResponse.Result> callback) {
        FlowApplication.getHttpManager().getHomeFeedService().getRecommendFollow(new CommonPostBody(new RecommendFollowRequest(UserUtils.getCurrentUserId2(), page, 30)))
                .enqueue(new com.lorrofen.flow.listener.RepeatLoginResponseListener<RecommendFollowResponse>() {
                    @Override
                    public void success(RecommendFollowResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(RecommendFollowResponse result) {
                        // A missing response or missing data gives the callback null, the same
                        // value as a failed request, so callers cannot tell these cases apart.
                        if (result == null || result.getData() == null) {
                            if (callback != null) {
                                callback.call(null);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.call(result.getData());
                        }
                    }

                    // A failed request also yields null, so every outcome handled here ends in one
                    // callback call.
                    @Override
                    public void failure(int errorCode) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * Same flow as loadRecommendFollows, but for recommendations tied to a profile user and with
     * no page argument.
     */
    public void loadProfileRecommendFollows(long userId, final rx.functions.Action1<RecommendFollowResponse.Result> callback) {
        FlowApplication.getHttpManager().getHomeFeedService().profileRecommendUser(new CommonPostBody(new ProfileRecommendFollowRequest(UserUtils.getCurrentUserId2(), userId)))
                .enqueue(new com.lorrofen.flow.listener.RepeatLoginResponseListener<RecommendFollowResponse>() {
                    @Override
                    public void success(RecommendFollowResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(RecommendFollowResponse result) {
                        if (result == null || result.getData() == null) {
                            if (callback != null) {
                                callback.call(null);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.call(result.getData());
                        }
                    }

                    @Override
                    public void failure(int errorCode) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * Same flow again, for recommendations of the given recommendId type around userId, fetched
     * page by page.
     */
    public void loadRecommendUsersByType(long userId, int recommendId, int page, final rx.functions.Action1<RecommendFollowResponse.Result> callback) {
        FlowApplication.getHttpManager().getHomeFeedService().loadRecommendUserByType(new CommonPostBody(new RecommendUserByTypeRequest(UserUtils.getCurrentUserId2(), recommendId, userId, page)))
                .enqueue(new com.lorrofen.flow.listener.RepeatLoginResponseListener<RecommendFollowResponse>() {
                    @Override
                    public void success(RecommendFollowResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(RecommendFollowResponse result) {
                        if (result == null || result.getData() == null) {
                            if (callback != null) {
                                callback.call(null);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.call(result.getData());
                        }
                    }

                    @Override
                    public void failure(int errorCode) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * currentFollowState decides between following and unfollowing. isFollow matters only when the
     * user is already followed, where it chooses the confirmation dialog over a direct unfollow.
     * callback must not be null on the dialog path, because it is called there without a check.
     */
    public void followUserWithConfirm(Context context, int followFrom, boolean currentFollowState, long userId, boolean isFollow, final rx.functions.Action1<Boolean> callback) {
        if (!currentFollowState) {
            // Follow the user
            FollowManager.followRecommend(1, userId, followFrom, callback);
        } else {
            if (isFollow) {
                FollowManager.showUnfollowConfirm(context, userId, followFrom, new FlowAlertDialog.DialogActionListener() {
                    @Override
                    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
                        // Runs only after the confirmed unfollow succeeded (the dialog's positive
                        // action); cancel and close report nothing.
                        callback.call(false);
                    }
                });
            } else {
                // A direct unfollow hands the callback to FollowManager, which decides what value
                // the callback receives.
                FollowManager.unfollow(context, userId, followFrom, callback);
            }
        }
    }

    /**
     * Sends excludeUserId together with the current user id as a not-like request.
     */
    public void markNotInterested(long excludeUserId, final rx.functions.Action1<Void> callback) {
        FlowApplication.getHttpManager().getHomeFeedService().notLikeUser(new CommonPostBody(new RecommendFollowNotLikeUserRequest(excludeUserId, UserUtils.getCurrentUserId2())))
                .enqueue(new com.lorrofen.flow.listener.RepeatLoginResponseListener<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(SimpleBooleanResponse result) {
                        // The callback gets null only when the response is ok. A response that is
                        // not ok, a failure or a null callback produce no call, so callers must
                        // not wait for one on error.
                        if (result.isOk() && callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

}
