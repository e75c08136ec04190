package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.main.request.LookFriendsOptCardRequest;
import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.UserUtils;

import java.util.Collections;

import retrofit2.Call;

/**
 * The look-for-friends tab's data: the recommended user cards (/reco/user/find) and the upload of
 * each card action (/reco/user/find/optCard).
 * Results arrive as Resource.failureWithData (the network's data, which readers test by isSuccess),
 * or Resource.error on failure.
 */
public class LookFriendsViewModel extends ViewModel {

  /** Cards asked for per request. */
  private static final int CARD_COUNT = 10;

  private final MutableLiveData<Resource<LookFriendsCardResponse>> cardData = new MutableLiveData<>();

  private final MutableLiveData<Resource<LookForFriendsOptCardResponse>> optCardData = new MutableLiveData<>();

  public LiveData<Resource<LookFriendsCardResponse>> getCardData() {
    return cardData;
  }

  public LiveData<Resource<LookForFriendsOptCardResponse>> getOptCardData() {
    return optCardData;
  }

  /** The next cards for the current user; a null filter asks without filtering. */
  public void loadLookFriendsCards(LookFriendsCardRequest.RecFilter filter) {
    CommonPostBody body = new CommonPostBody(new LookFriendsCardRequest(UserUtils.getCurrentUserId2(), CARD_COUNT, filter));
    load(FlowApplication.getHttpManager().getHomeFeedService().getLookFriendsCardData(body), cardData);
  }

  /** Records one card action (slide, like, ...) of the current user. */
  public void uploadCardOptRecord(LookFriendsOptCardRequest.ItemOptCardData card) {
    CommonPostBody body = new CommonPostBody(new LookFriendsOptCardRequest(UserUtils.getCurrentUserId2(), Collections.singletonList(card)));
    load(FlowApplication.getHttpManager().getHomeFeedService().uploadCardOptRecord(body), optCardData);
  }

  private static <T> void load(Call<T> call, final MutableLiveData<Resource<T>> data) {
    call.enqueue(
        new RepeatLoginResponseListener<T>() {
          @Override
          public void success(T response) {
            data.setValue(Resource.failureWithData(response));
          }

          @Override
          public void failure(int errorCode) {
            super.failure(errorCode);
            data.setValue(Resource.error(String.valueOf(errorCode), null));
          }
        });
  }
}
