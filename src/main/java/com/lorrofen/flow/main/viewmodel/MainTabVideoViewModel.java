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
import com.lorrofen.flow.data.model.common.SimpleMainTabVideoRequest;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoFeedListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

/**
 * The video tab: its channels (/reco/recommend/getVideoChannels) for the double-column grid, and
 * the next batch of recommended videos (/reco/recommend/getVideoPage) for the single-column pager.
 */
public class MainTabVideoViewModel extends ViewModel {

  private NetworkBoundResource<CommonPostBody, RecChannelsResponse> channelsFetcher;
  private NetworkBoundResource<CommonPostBody, InnerRecommendVideoFeedListResponse> feedFetcher;

  LiveData<Resource<RecChannelsResponse>> recChannels;
  LiveData<Resource<InnerRecommendVideoFeedListResponse>> feedList;

  public MainTabVideoViewModel() {
    channelsFetcher =
        new ResourceLoader<CommonPostBody, RecChannelsResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<RecChannelsResponse>> loadFromDb(CommonPostBody model) {
            MutableLiveData<ApiResult<RecChannelsResponse>> data = new MutableLiveData<>();
            requestRecChannels(model, data);
            return data;
          }
        };
    feedFetcher =
        new ResourceLoader<CommonPostBody, InnerRecommendVideoFeedListResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<InnerRecommendVideoFeedListResponse>> loadFromDb(CommonPostBody model) {
            MutableLiveData<ApiResult<InnerRecommendVideoFeedListResponse>> data =
                new MutableLiveData<>();
            requestFeedList(model, data);
            return data;
          }
        };
    recChannels = channelsFetcher.getResultLiveData();
    feedList = feedFetcher.getResultLiveData();
  }

  public LiveData<Resource<RecChannelsResponse>> getRecChannels() {
    return recChannels;
  }

  public LiveData<Resource<InnerRecommendVideoFeedListResponse>> getFeedList() {
    return feedList;
  }

  public void loadRecChannels() {
    channelsFetcher.load(new CommonPostBody(new SimpleRequest()));
  }

  /**
   * Each call asks for the next batch; the server decides what follows.
   */
  public void loadFeedList() {
    feedFetcher.load(new CommonPostBody(new SimpleMainTabVideoRequest(true)));
  }

  private void requestRecChannels(
      CommonPostBody body, final MutableLiveData<ApiResult<RecChannelsResponse>> data) {
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .loadMainTabVideoChannelsData(body)
        .enqueue(
            new RepeatLoginResponseListener<RecChannelsResponse>() {
              @Override
              public void success(RecChannelsResponse response) {
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void failure(int errorCode) {
                super.failure(errorCode);
                data.setValue(new ApiResult<>(null));
              }
            });
  }

  private void requestFeedList(
      CommonPostBody body,
      final MutableLiveData<ApiResult<InnerRecommendVideoFeedListResponse>> data) {
    FlowApplication.getHttpManager()
        .getFeedService()
        .getMainTabVideoFeedList(body)
        .enqueue(
            new RepeatLoginResponseListener<InnerRecommendVideoFeedListResponse>() {
              @Override
              public void success(InnerRecommendVideoFeedListResponse response) {
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void failure(int errorCode) {
                super.failure(errorCode);
                data.setValue(new ApiResult<>(null));
              }
            });
  }
}
