/*
 * Exposes two LiveData streams for a subject page, the subject detail and its feed list, each
 * driven by its own NetworkBoundResource. A load call builds a request object and hands it to that
 * resource's load. The resource then calls the overridden loadFromDb, which enqueues an HTTP call
 * and returns a MutableLiveData that the call's listener fills later with the result. Observers
 * read the Resource-wrapped results through the two getters, which return the same instances for
 * the ViewModel's lifetime.
 */
package com.lorrofen.flow.subject.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.subject.request.SubjectDetailRequest;
import com.lorrofen.flow.data.model.subject.request.SubjectFeedListRequest;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectFeedListResult;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class SubjectDetailViewModel extends ViewModel {

    /**
     * Despite its name, the loadFromDb override here does no database work: it delegates to
     * requestDetail, which fills the returned LiveData once the network call answers.
     */
    private NetworkBoundResource<SubjectDetailRequest, SubjectDetailResponse> detailResource =
            new ResourceLoader<SubjectDetailRequest, SubjectDetailResponse>() {
                @NonNull
                @Override
                protected LiveData<ApiResult<SubjectDetailResponse>> loadFromDb(SubjectDetailRequest subjectDetailRequest) {
                    MutableLiveData<ApiResult<SubjectDetailResponse>> resultMutableLiveData =
                            new MutableLiveData<>();
                    requestDetail(subjectDetailRequest, resultMutableLiveData);
                    return resultMutableLiveData;
                }
            };

    /**
     * Must stay below detailResource, because Java runs field initializers in declaration order;
     * placed earlier, it would dereference a still-null field.
     */
    LiveData<Resource<SubjectDetailResponse>> detailLiveData = detailResource.getResultLiveData();

    public LiveData<Resource<SubjectDetailResponse>> getDetailLiveData() {
        return detailLiveData;
    }

    private NetworkBoundResource<SubjectFeedListRequest, SubjectFeedListResult> feedListResource =
            new ResourceLoader<SubjectFeedListRequest, SubjectFeedListResult>() {
                @NonNull
                @Override
                protected LiveData<ApiResult<SubjectFeedListResult>> loadFromDb(SubjectFeedListRequest subjectFeedListRequest) {
                    // Returned empty: it gets a value only when the enqueued call calls back, so
                    // observers see nothing until then.
                    MutableLiveData<ApiResult<SubjectFeedListResult>> liveData = new MutableLiveData<>();

                    FlowApplication.getHttpManager()
                            .getSubjectService()
                            .getSubjectFeedList(new CommonPostBody<>(subjectFeedListRequest))
                            .enqueue(new RepeatLoginResponseListener<SubjectFeedListResult>() {
                                @Override
                                public void success(SubjectFeedListResult data) {
                                    deliverResult(data);
                                }

                                @Override
                                public void failure(int errorType) {
                                    // The base listener's handling for the error type runs before
                                    // anything is posted.
                                    super.failure(errorType);
                                    // A failure still posts an ApiResult, with null data, so the
                                    // resource gets a non-null wrapper on success and on failure
                                    // alike.
                                    liveData.setValue(new ApiResult<>(null));
                                }

                                private void deliverResult(SubjectFeedListResult data) {
                                    liveData.setValue(new ApiResult<>(data));
                                }
                            });
                    return liveData;
                }
            };

    /**
     * Like detailLiveData, this depends on declaration order and must stay below feedListResource.
     */
    LiveData<Resource<SubjectFeedListResult>> feedListLiveData = feedListResource.getResultLiveData();

    public LiveData<Resource<SubjectFeedListResult>> getFeedListLiveData() {
        return feedListLiveData;
    }

    /**
     * Fills the given LiveData asynchronously; only the topic name, page type and page number from
     * the nested Request reach the service call.
     */
    private void requestDetail(SubjectDetailRequest request, final MutableLiveData<ApiResult<SubjectDetailResponse>> liveData) {
        SubjectDetailRequest.Request topicParam = request.getRequest();
        FlowApplication.getHttpManager()
                .getSubjectService()
                .getSubjectDetail(topicParam.getTopicName(), topicParam.getPageType(), topicParam.getPageNo())
                .enqueue(new RepeatLoginResponseListener<SubjectDetailResponse>() {
                    @Override
                    public void success(SubjectDetailResponse data) {
                        deliverResult(data);

                    }

                    @Override
                    public void failure(int errorType) {
                        super.failure(errorType);
                        // On failure the LiveData is set to null itself, not to an ApiResult
                        // wrapping null as in the feed-list loader, so the value handed back is
                        // null rather than a wrapper.
                        liveData.setValue(null);
                    }

                    private void deliverResult(SubjectDetailResponse data) {
                        liveData.setValue(new ApiResult<>(data));
                    }
                });
    }


    /**
     * Each call issues a fresh request; the three arguments are wrapped into a
     * SubjectDetailRequest and end up as the service query parameters.
     */
    public void loadSubjectDetail(String topicName, int pageType, int pageNo) {
        SubjectDetailRequest request = new SubjectDetailRequest(new SubjectDetailRequest.Request(topicName, pageType, pageNo));
        detailResource.load(request);
    }

    /**
     * minId travels in the request next to pageNo, and the whole request is sent wrapped in a
     * CommonPostBody.
     */
    public void loadSubjectFeedList(int pageNo, long minId) {
        SubjectFeedListRequest request = new SubjectFeedListRequest(pageNo, minId);
        feedListResource.load(request);
    }

}
