/*
 * Loads one page of either visitors or users who liked the current user, and delivers it as
 * VisitorsResponse.VisitorData through an Rx Action1. load picks the request by FromType. The like
 * endpoint's user list is converted into visitor entries so both sources share one result type.
 * Each failure or empty response ends in callback.call(null), so callers must treat null as no
 * page.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.LookForFriendPraisedRequest;
import com.lorrofen.flow.data.model.main.request.VisitorRequest;
import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.main.response.VisitorsResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.fragment.VisitorLikeMeFragment;
import com.lorrofen.flow.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VisitorLikeLoader {

    /**
     * Only VISITOR and LIKE start a request; for any other value, including null, no request is
     * made and the callback is never called.
     */
    public static void load(long nextTimeStamp, VisitorLikeMeFragment.FromType fromType, final Action1<VisitorsResponse.VisitorData> callback) {
        if (fromType == VisitorLikeMeFragment.FromType.VISITOR) {
            loadVisitors(nextTimeStamp, callback);
        } else if (fromType == VisitorLikeMeFragment.FromType.LIKE) {
            loadLikes(nextTimeStamp, callback);
        }
    }

    private static void loadLikes(final long nextTimeStamp, final Action1<VisitorsResponse.VisitorData> callback) {
        // The cursor is narrowed to int for this request, so a value above Integer.MAX_VALUE keeps
        // only its low 32 bits.
        LookForFriendPraisedRequest req = new LookForFriendPraisedRequest(UserUtils.getCurrentUserId2(), (int) nextTimeStamp);
        FlowApplication.getHttpManager().getHomeFeedService().lookForFriendWhoLikeMe(new CommonPostBody(req))
                .enqueue(new RepeatLoginResponseListener<LookForFriendPraisedResponse>() {
                    @Override
                    public void success(LookForFriendPraisedResponse response) {
                        LookForFriendPraisedResponse.Result result;
                        // When the response or its data is null, the callback is called with null,
                        // the same as failure.
                        if (response != null && (result = response.getData()) != null) {
                            VisitorsResponse.VisitorData visitorData = new VisitorsResponse.VisitorData();
                            List<LookForFriendPraisedResponse.Result.UserListBean> oldList = result.getList();
                            List<VisitorsResponse.VisitorInfo> list = new ArrayList<>();
                            // Each liked-me user becomes a VisitorInfo that carries its last visit
                            // time and a ListBean built from the same item.
                            for (LookForFriendPraisedResponse.Result.UserListBean item : CollectionUtils.nullToEmpty(oldList)) {
                                VisitorsResponse.VisitorInfo visitorInfo = new VisitorsResponse.VisitorInfo();
                                visitorInfo.setLastVisitTime(item.getLastVisitTime());
                                visitorInfo.setRecoUserBean(new RecommendFollowResponse.Result.ListBean(item));
                                list.add(visitorInfo);
                            }
                            // The next cursor is the request cursor plus one rather than a value
                            // from the response, so successive like pages go 0, 1, 2.
                            visitorData.setNextTimestamp(nextTimeStamp + 1);
                            visitorData.setUserVisitRecordList(list);
                            callback.call(visitorData);
                        } else {
                            callback.call(null);
                        }
                    }

                    @Override
                    public void failure(int statusCode) {
                        // The status code is ignored; a failure looks the same to the caller as an
                        // empty response.
                        callback.call(null);
                    }
                });
    }

    private static void loadVisitors(long nextTimeStamp, final Action1<VisitorsResponse.VisitorData> callback) {
        VisitorRequest request = new VisitorRequest();
        request.setNextTimestamp(nextTimeStamp);
        CommonPostBody body = new CommonPostBody(request);
        // Unlike the like path, success here also requires isOk() and non-null data, and the
        // response data is passed through unconverted.
        FlowApplication.getHttpManager().getUserService().getVisitors(body).enqueue(new RepeatLoginResponseListener<VisitorsResponse>() {
            @Override
            public void success(VisitorsResponse response) {
                // A null callback is tolerated here; the response is then dropped.
                if (callback != null) {
                    if (response != null && response.isOk() && response.getData() != null) {
                        callback.call(response.getData());
                    } else {
                        callback.call(null);
                    }
                }
            }

            @Override
            public void failure(int statusCode) {
                // The base listener's failure handling runs before null is delivered.
                super.failure(statusCode);
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
    }
}
