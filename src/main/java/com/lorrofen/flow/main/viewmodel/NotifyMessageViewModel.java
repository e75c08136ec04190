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
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.UserUtils;

/**
 * Pages the current user's notifications (/notification/{userId}). The cursor starts at 0; the
 * response's next is the cursor of the following page, 0 when there is none.
 */
public class NotifyMessageViewModel extends ViewModel {

  private static final int PAGE_SIZE = 20;

  private NetworkBoundResource<Integer, NotifyMessageResponse> messageFetcher;

  LiveData<Resource<NotifyMessageResponse>> notifyMessageData;

  public NotifyMessageViewModel() {
    messageFetcher =
        new ResourceLoader<Integer, NotifyMessageResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<NotifyMessageResponse>> loadFromDb(Integer next) {
            MutableLiveData<ApiResult<NotifyMessageResponse>> data = new MutableLiveData<>();
            requestMessages(next, data);
            return data;
          }
        };
    notifyMessageData = messageFetcher.getResultLiveData();
  }

  public LiveData<Resource<NotifyMessageResponse>> getNotifyMessageData() {
    return notifyMessageData;
  }

  public void loadMessages(int next) {
    messageFetcher.load(next);
  }

  private void requestMessages(
      int next, final MutableLiveData<ApiResult<NotifyMessageResponse>> data) {
    FlowApplication.getHttpManager()
        .getFollowService()
        .getNotifyMessageDataList(UserUtils.getCurrentUserId2(), PAGE_SIZE, next)
        .enqueue(
            new RepeatLoginResponseListener<NotifyMessageResponse>() {
              @Override
              public void success(NotifyMessageResponse response) {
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
