/*
 * ViewModel that loads pages of the subject-active feed over HTTP and exposes them as LiveData of
 * Resource. loadPage hands the page number to a ResourceLoader. The loader's loadFromDb override
 * creates a fresh MutableLiveData, starts the request for that page, and returns the LiveData. The
 * request fills it with an ApiResult that wraps the response on success or null on failure.
 */
package com.lorrofen.flow.subject.mvp.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.model.common.CommonPageRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.response.SubjectActiveResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

/**
 * Subject Active View Model
 *
 */

public class SubjectActiveModel extends ViewModel {

    /**
     * The key is the page number passed to loadPage.
     */
    private NetworkBoundResource<Integer, SubjectActiveResponse> pagedSource = new ResourceLoader<Integer, SubjectActiveResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<SubjectActiveResponse>> loadFromDb(Integer key) {
            // A new LiveData for each load keeps each page's result separate. It stays empty until
            // the request callback sets it.
            MutableLiveData<ApiResult<SubjectActiveResponse>> result = new MutableLiveData<>();
            fetchPage(key, result);
            return result;
        }
    };

    /**
     * Field initializers run in the order they are written, so pagedSource is already built here.
     * Putting this line above pagedSource would throw a NullPointerException.
     */
    LiveData<Resource<SubjectActiveResponse>> result = pagedSource.getResultLiveData();

    public LiveData<Resource<SubjectActiveResponse>> getResult() {
        return result;
    }

    public void loadPage(int page) {
        pagedSource.load(page);
    }

    private void fetchPage(int page, MutableLiveData<ApiResult<SubjectActiveResponse>> result) {
        // The page number goes into a CommonPageRequest wrapped in a CommonPostBody.
        FlowApplication.getHttpManager().getHomeFeedService()
                .getSubjectActiveFeedDataList(new CommonPostBody(new CommonPageRequest(page)))
                .enqueue(new RepeatLoginResponseListener<SubjectActiveResponse>() {
                    @Override
                    public void success(SubjectActiveResponse response) {
                        deliverResponse(response);
                    }

                    // This is not an override, and only success calls it.
                    public void deliverResponse(SubjectActiveResponse response) {
                        result.setValue(new ApiResult<>(response));
                    }

                    @Override
                    public void failure(int errorCode) {
                        // The parent's failure handling runs first. Then an ApiResult holding null
                        // is set, so observers still receive a value when the request fails.
                        super.failure(errorCode);
                        result.setValue(new ApiResult<>(null));
                    }
                });
    }
}
