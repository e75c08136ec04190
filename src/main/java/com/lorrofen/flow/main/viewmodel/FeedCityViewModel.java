/*
 * Loads the same-city feed for a position and page, and times each request for statistics.
 * loadCityFeed builds the request from the current user, page and coordinates, then adds the
 * nearby filter and a virtual-location flag taken from the cached selected location. It wraps the
 * request in a CommonPostBody and hands that body to the fetcher. The loader's loadFromDb override
 * sends the body and returns a holder that the callback fills, and results appear on the LiveData
 * from getFeedResult. This fetcher is keyed on the wrapped body rather than on the raw request.
 */
package com.lorrofen.flow.main.viewmodel;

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
import com.lorrofen.flow.data.model.main.request.CityFeedRequest;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.main.response.CityFeedDataListResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.utils.UserUtils;

import retrofit2.Call;

public class FeedCityViewModel extends ViewModel {

  private NetworkBoundResource<CommonPostBody, CityFeedDataListResponse> feedFetcher;

  LiveData<Resource<CityFeedDataListResponse>> feedResult;

  public FeedCityViewModel() {
    feedFetcher =
        new ResourceLoader<CommonPostBody, CityFeedDataListResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<CityFeedDataListResponse>> loadFromDb(CommonPostBody model) {
            MutableLiveData<ApiResult<CityFeedDataListResponse>> data = new MutableLiveData<>();
            requestCityFeed(model, data);
            return data;
          }
        };

    feedResult = feedFetcher.getResultLiveData();
  }

  public LiveData<Resource<CityFeedDataListResponse>> getFeedResult() {
    return feedResult;
  }

  private void requestCityFeed(
      CommonPostBody body, final MutableLiveData<ApiResult<CityFeedDataListResponse>> data) {
    Call<CityFeedDataListResponse> sameCityFeedDataList =
        FlowApplication.getHttpManager().getHomeFeedService().getSameCityFeedDataList(body);
    // The start time is taken just before enqueue, so the reported elapsed time covers the whole
    // round trip on both success and failure.
    final long startTime = System.currentTimeMillis();
    sameCityFeedDataList.enqueue(
        new RepeatLoginResponseListener<CityFeedDataListResponse>() {
          @Override
          public void success(CityFeedDataListResponse response) {
            deliverCityFeed(response);
          }

          void deliverCityFeed(CityFeedDataListResponse response) {
            // The holder is filled before the statistics report, and both the success and failure
            // reports use the same tag 10.
            data.setValue(new ApiResult<>(response));
            NetServiceStatisticsReporter.INSTANCE.reportElapsed(10, response, startTime);
          }

          @Override
          public void failure(int errorCode) {
            super.failure(errorCode);
            // Failure delivers an ApiResult with a null payload rather than a null holder value;
            // the error code goes only to the failure report.
            data.setValue(new ApiResult<>(null));
            NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(10, errorCode, startTime);
          }
        });
  }

  public void loadCityFeed(
      double lat, double lng, int pageNo, LookFriendsCardRequest.RecFilter filter) {
    CityFeedRequest request = new CityFeedRequest(UserUtils.getCurrentUserId2(), pageNo, lat, lng);
    request.setNearByFilter(filter);
    ItemAddressInfoData cacheVipSelectLocation =
        FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation();
    // This is true only when a location is cached and it is not the current one. No cache gives 0,
    // a cached current location gives 0, and a cached other location gives 1.
    boolean isNationalWide =
        cacheVipSelectLocation != null && !cacheVipSelectLocation.isCurrentLocation();
    request.setVirtualLocation(isNationalWide ? 1 : 0);
    CommonPostBody body = new CommonPostBody(request);
    feedFetcher.load(body);
  }
}
