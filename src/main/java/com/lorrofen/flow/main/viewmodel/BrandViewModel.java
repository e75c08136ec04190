/*
 * Loads a brand's detail and its paged feed through two separate ResourceLoader pipelines, one for
 * each response type. loadDetail and loadFeed build a request and hand it to the matching fetcher.
 * The loader's loadFromDb override sends a POST on the feed service and returns a holder that the
 * Retrofit callback fills later. Each result LiveData is taken once in the constructor, so
 * observers can subscribe through the getters before any load runs. The two pipelines share no
 * state, so a detail call and a feed call can be in flight at the same time.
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
import com.lorrofen.flow.data.model.main.request.BrandDetailRequest;
import com.lorrofen.flow.data.model.main.request.BrandFeedRequest;
import com.lorrofen.flow.data.model.main.response.BrandDetailResponse;
import com.lorrofen.flow.data.model.main.response.BrandFeedResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import retrofit2.Call;

public class BrandViewModel extends ViewModel {

  private NetworkBoundResource<BrandDetailRequest, BrandDetailResponse> detailFetcher;
  LiveData<Resource<BrandDetailResponse>> detailResult;

  private NetworkBoundResource<BrandFeedRequest, BrandFeedResponse> feedFetcher;
  private LiveData<Resource<BrandFeedResponse>> feedResult;

  public BrandViewModel() {
    // loadFromDb hands back a fresh MutableLiveData that is filled later by the async callback, so
    // every load gets its own holder.
    detailFetcher =
        new ResourceLoader<BrandDetailRequest, BrandDetailResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<BrandDetailResponse>> loadFromDb(BrandDetailRequest model) {
            MutableLiveData<ApiResult<BrandDetailResponse>> data = new MutableLiveData<>();
            requestDetail(model, data);
            return data;
          }
        };
    // Captured once, right after the loader is built, so getDetailResult returns the same stream
    // across every later load.
    detailResult = detailFetcher.getResultLiveData();

    feedFetcher =
        new ResourceLoader<BrandFeedRequest, BrandFeedResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<BrandFeedResponse>> loadFromDb(BrandFeedRequest model) {
            MutableLiveData<ApiResult<BrandFeedResponse>> data = new MutableLiveData<>();
            requestFeed(model, data);
            return data;
          }
        };
    // Same capture for the feed, so getFeedResult keeps returning this one LiveData for the life
    // of the ViewModel.
    feedResult = feedFetcher.getResultLiveData();
  }

  private void requestDetail(
      BrandDetailRequest req, @NonNull final MutableLiveData<ApiResult<BrandDetailResponse>> data) {
    CommonPostBody body = new CommonPostBody(req);
    FlowApplication.getHttpManager()
        .getFeedService()
        .getBrandDetailInfo(body)
        .enqueue(
            new RepeatLoginResponseListener<BrandDetailResponse>() {
              @Override
              public void success(BrandDetailResponse response) {
                deliverDetail(response);
              }

              void deliverDetail(BrandDetailResponse response) {
                // setValue rather than postValue is used, so this callback must run on the main
                // thread; the response is wrapped in ApiResult for the loader to read.
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void onFailure(Call call, Throwable t) {
                // The parent listener's own failure handling runs first. Setting null afterwards
                // means the holder still receives a value when the call fails at the transport
                // level.
                super.onFailure(call, t);
                data.setValue(null);
              }
            });
  }

  private void requestFeed(
      BrandFeedRequest req, @NonNull final MutableLiveData<ApiResult<BrandFeedResponse>> data) {
    CommonPostBody body = new CommonPostBody(req);
    FlowApplication.getHttpManager()
        .getFeedService()
        .getBrandDetailList(body)
        .enqueue(
            new RepeatLoginResponseListener<BrandFeedResponse>() {
              @Override
              public void success(BrandFeedResponse response) {
                deliverFeed(response);
              }

              // On transport failure the holder receives null, as with the detail request.
              void deliverFeed(BrandFeedResponse response) {
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                data.setValue(null);
              }
            });
  }

  public LiveData<Resource<BrandDetailResponse>> getDetailResult() {
    return detailResult;
  }

  public LiveData<Resource<BrandFeedResponse>> getFeedResult() {
    return feedResult;
  }

  public void loadFeed(int pageNo, int label, String brandName) {
    BrandFeedRequest request = new BrandFeedRequest();
    request.setPageNo(pageNo);
    request.setLabel(label);
    // Page size is fixed at 30 and only pageNo, label and brand name come from the caller; for
    // example, loadFeed(2, 1, name) asks for page 2 with a page size of 30.
    request.setPageSize(30);
    request.setBrandName(brandName);

    feedFetcher.load(request);
  }

  public void loadDetail(String brandName) {
    BrandDetailRequest request = new BrandDetailRequest();
    request.setBrandName(brandName);

    // A fresh request is built on each call, and the outcome arrives later on detailResult instead
    // of as a return value.
    detailFetcher.load(request);
  }
}
