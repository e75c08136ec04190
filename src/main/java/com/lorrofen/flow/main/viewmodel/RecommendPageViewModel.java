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
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.main.request.RecChannelFeedRequest;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;

/**
 * Loads the recommend tab's channels (reco/recommend/getRecoChannels) and one channel's feed
 * pages (reco/recommend/getRecoPage); the page request is reported to the network statistics
 * under id 8.
 */
public class RecommendPageViewModel extends ViewModel {

  private NetworkBoundResource<CommonPostBody, RecChannelsResponse> channelsFetcher;
  private NetworkBoundResource<CommonPostBody, RecChannelFeedResponse> channelFeedFetcher;

  LiveData<Resource<RecChannelsResponse>> recChannelsData;
  LiveData<Resource<RecChannelFeedResponse>> recChannelFeedData;

  public RecommendPageViewModel() {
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
    channelFeedFetcher =
        new ResourceLoader<CommonPostBody, RecChannelFeedResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<RecChannelFeedResponse>> loadFromDb(CommonPostBody model) {
            MutableLiveData<ApiResult<RecChannelFeedResponse>> data = new MutableLiveData<>();
            requestRecChannelFeed(model, data);
            return data;
          }
        };
    recChannelsData = channelsFetcher.getResultLiveData();
    recChannelFeedData = channelFeedFetcher.getResultLiveData();
  }

  public LiveData<Resource<RecChannelsResponse>> getRecChannelsData() {
    return recChannelsData;
  }

  public LiveData<Resource<RecChannelFeedResponse>> getRecChannelFeedData() {
    return recChannelFeedData;
  }

  public void loadRecChannels() {
    channelsFetcher.load(new CommonPostBody(new SimpleRequest()));
  }

  /**
   * recoTimestamp is the paging cursor: 0 asks for the first page.
   */
  public void loadRecChannelFeed(int channelId, long recoTimestamp, String gpsProvince) {
    channelFeedFetcher.load(
        new CommonPostBody(new RecChannelFeedRequest(channelId, recoTimestamp, gpsProvince)));
  }

  public void loadRecChannelFeedAtLocation(
      int channelId, long recoTimestamp, String gpsProvince, double latitude, double longitude) {
    channelFeedFetcher.load(
        new CommonPostBody(
            new RecChannelFeedRequest(channelId, recoTimestamp, gpsProvince, latitude, longitude)));
  }

  private void requestRecChannels(
      CommonPostBody body, final MutableLiveData<ApiResult<RecChannelsResponse>> data) {
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .loadRecommendChannelsData(body)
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

  private void requestRecChannelFeed(
      CommonPostBody body, final MutableLiveData<ApiResult<RecChannelFeedResponse>> data) {
    final long startTime = System.currentTimeMillis();
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .loadRecChannelFeedData(body)
        .enqueue(
            new RepeatLoginResponseListener<RecChannelFeedResponse>() {
              @Override
              public void success(RecChannelFeedResponse response) {
                data.setValue(new ApiResult<>(response));
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(8, response, startTime);
              }

              @Override
              public void failure(int errorCode) {
                super.failure(errorCode);
                data.setValue(new ApiResult<>(null));
                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(8, errorCode, startTime);
              }
            });
  }
}
