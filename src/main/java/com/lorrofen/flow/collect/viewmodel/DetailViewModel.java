/*
 * Fetches a favorites album's detail page and exposes the outcome as LiveData of Resource.
 * requestDetail packs the album id, paging cursor, page size and tracking item id into a
 * FavoritesDetailRequest, then passes it to detailLoader.load. The loader's loadFromDb override
 * sends that request over HTTP through the feed service and returns a new MutableLiveData, which
 * it fills with an ApiResult from the callback. Observers read results through getDetailResult,
 * which is the loader's result LiveData.
 */
package com.lorrofen.flow.collect.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.model.collect.request.FavoritesDetailRequest;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class DetailViewModel extends ViewModel {

    private NetworkBoundResource<FavoritesDetailRequest, FavoritesDetailResponse> detailLoader
            = new ResourceLoader<FavoritesDetailRequest, FavoritesDetailResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<FavoritesDetailResponse>> loadFromDb(FavoritesDetailRequest requestData) {
            // Each load gets its own LiveData, which is filled asynchronously once the call
            // completes.
            final MutableLiveData<ApiResult<FavoritesDetailResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager()
                    .getFeedService()
                    .getFavoritesDetail(new CommonPostBody(requestData))
                    .enqueue(new RepeatLoginResponseListener<FavoritesDetailResponse>() {
                        @Override
                        public void success(FavoritesDetailResponse response) {
                            deliverSuccess(response);
                        }

                        public void deliverSuccess(FavoritesDetailResponse response) {
                            // LiveData.setValue must run on the main thread, so this relies on the
                            // listener's callbacks arriving there.
                            liveData.setValue(new ApiResult<>(response));
                        }

                        @Override
                        public void failure(int statusCode, String msg) {
                            // On failure the result carries a null body. The status code and
                            // message are not passed on, so observers cannot tell one failure
                            // cause from another.
                            liveData.setValue(new ApiResult<FavoritesDetailResponse>(null));
                        }
                    });
            return liveData;
        }
    };

    /**
     * This initializer reads detailLoader, so that field must stay declared above it. Otherwise
     * detailLoader would still be null here and the call would throw.
     */
    private LiveData<Resource<FavoritesDetailResponse>> detailResult = detailLoader.getResultLiveData();

    public LiveData<Resource<FavoritesDetailResponse>> getDetailResult() {
        return detailResult;
    }

    /**
     * Every call starts a new load. Its result arrives through detailResult, not as a return
     * value, so callers observe getDetailResult before or after calling this.
     */
    public void requestDetail(long albumId, String cursor, int pageSize, long trackTargetItemId) {
        FavoritesDetailRequest request = new FavoritesDetailRequest(albumId, cursor, pageSize, trackTargetItemId);
        detailLoader.load(request);
    }

}
