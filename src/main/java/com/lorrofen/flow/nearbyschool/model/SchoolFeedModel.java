package com.lorrofen.flow.nearbyschool.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.SchoolFeedRequest;
import com.lorrofen.flow.data.model.main.response.SchoolFeedListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.UserUtils;

/**
 * Loads the nearby-school feed page by page; every load, first page or next, emits into one
 * stream. A failed request emits an empty result so the page can stop refreshing and paging.
 */
public class SchoolFeedModel extends ViewModel {

    private NetworkBoundResource<CommonPostBody, SchoolFeedListResponse> feedFetcher;

    private LiveData<Resource<SchoolFeedListResponse>> schoolFeedData;

    public SchoolFeedModel() {
        feedFetcher = new ResourceLoader<CommonPostBody, SchoolFeedListResponse>() {
            @Override
            protected
            @NonNull
            LiveData<ApiResult<SchoolFeedListResponse>> loadFromDb(CommonPostBody model) {
                MutableLiveData<ApiResult<SchoolFeedListResponse>> data = new MutableLiveData<>();
                requestSchoolFeed(model, data);
                return data;
            }
        };
        schoolFeedData = feedFetcher.getResultLiveData();
    }

    public LiveData<Resource<SchoolFeedListResponse>> getSchoolFeedData() {
        return schoolFeedData;
    }

    private void requestSchoolFeed(CommonPostBody body, final MutableLiveData<ApiResult<SchoolFeedListResponse>> data) {
        FlowApplication.getHttpManager().getHomeFeedService().getSchoolFeedDataList(body)
                .enqueue(new RepeatLoginResponseListener<SchoolFeedListResponse>() {
                    @Override
                    public void success(SchoolFeedListResponse response) {
                        data.setValue(new ApiResult<>(response));
                    }

                    @Override
                    public void failure(int errorCode) {
                        super.failure(errorCode);
                        data.setValue(new ApiResult<>(null));
                    }
                });
    }

    /**
     * A next timestamp of 0 asks for the first page; otherwise the page after that cursor.
     */
    public void loadSchoolFeed(double latitude, double longitude, int type, String schoolId, long nextTimestamp) {
        SchoolFeedRequest request = new SchoolFeedRequest();
        request.setUserId(UserUtils.getCurrentUserId2());
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setType(type);
        request.setSchoolId(schoolId);
        request.setNextTimestamp(nextTimestamp);
        feedFetcher.load(new CommonPostBody(request));
    }
}
