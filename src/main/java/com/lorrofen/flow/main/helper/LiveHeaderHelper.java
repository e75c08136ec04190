/*
 * Loads live-stream data for the follow and nearby pages. It also keeps a live header row in a
 * FeedDetailListAdapter in step with the follow-list result. One shared instance is created on the
 * first getInstance call. loadFollowList updates the adapter itself and then only signals
 * completion, while loadNearbyList leaves the response to its caller.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.CityPageLiveRequest;
import com.lorrofen.flow.data.model.main.request.FollowPageLiveRequest;
import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemLiveHeaderModel;
import com.lorrofen.flow.utils.UserUtils;

import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class LiveHeaderHelper {
    private static LiveHeaderHelper instance;

    public static LiveHeaderHelper getInstance() {
        if (instance == null) {
            instance = new LiveHeaderHelper();
        }
        return instance;
    }

    /**
     * The callback runs with null after both success and failure, so it serves only as a
     * completion signal. On success, the adapter has already been updated by the time it runs.
     */
    public void loadFollowList(final FeedDetailListAdapter adapter, final Action1<Void> callback) {
        FlowApplication.getHttpManager().getLiveService().followList(
                new CommonPostBody(new FollowPageLiveRequest(UserUtils.getCurrentUserId2()))
        ).enqueue(new RepeatLoginResponseListener<FollowPageLiveResponse>() {
            @Override
            public void success(FollowPageLiveResponse response) {
                updateLiveHeader(response, adapter);
                if (callback != null) {
                    callback.call(null);
                }
            }

            @Override
            public void failure(int errorCode) {
                super.failure(errorCode);
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
    }

    /**
     * On success, the response is passed to the callback unchecked. On failure, the callback gets
     * null, so callers must handle both cases.
     */
    public void loadNearbyList(
            double latitude,
            double longitude,
            final Action1<FollowPageLiveResponse> callback) {
        FlowApplication.getHttpManager().getLiveService().nearbyList(
                new CommonPostBody(new CityPageLiveRequest(UserUtils.getCurrentUserId2(), latitude, longitude))
        ).enqueue(new RepeatLoginResponseListener<FollowPageLiveResponse>() {
            @Override
            public void success(FollowPageLiveResponse response) {
                if (callback != null) {
                    callback.call(response);
                }
            }

            @Override
            public void failure(int errorCode) {
                super.failure(errorCode);
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
    }

    /**
     * 依据数据决定是否需要显示Live Header
     */
    private void updateLiveHeader(FollowPageLiveResponse response, FeedDetailListAdapter adapter) {
        // A header is kept only for an ok response whose followLiveStar list is not empty.
        // Anything else, including a null response, removes any existing header.
        if (response != null && response.isOk()
                && response.getData() != null
                && ObjectUtils.isNotEmpty(response.getData().getFollowLiveStar())) {
            // 首先找有没有，有则更新
            List<FeedDataModel> list = adapter.getData();
            // An existing header row, wherever it sits, is rebound with a fresh model instead of
            // inserting another one. Repeated loads therefore do not add a second header this way.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof ItemLiveHeaderModel) {
                    adapter.bindLiveHeader(new ItemLiveHeaderModel(response, false));
                    return;
                }
            }

            // 没有需要作为第一项加入
            adapter.getData().add(0, new ItemLiveHeaderModel(response, false));
            adapter.notifyItemInserted(0);

        } else {
            removeLiveHeader(adapter);
        }
    }

    private void removeLiveHeader(FeedDetailListAdapter adapter) {
        // iterator.remove lets the row be dropped during the loop without a
        // ConcurrentModificationException. Only the first header found is removed.
        Iterator<FeedDataModel> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            FeedDataModel model = iterator.next();
            if (model instanceof ItemLiveHeaderModel) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
