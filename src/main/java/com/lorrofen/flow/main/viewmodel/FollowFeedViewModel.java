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
import com.lorrofen.flow.data.model.main.request.AccreditContactsRequest;
import com.lorrofen.flow.data.model.main.request.HomeFollowFeedRequest;
import com.lorrofen.flow.data.model.main.response.AccreditContactsResponse;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.FeedTotalLikeInfoResponse;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.helper.ContactFriendHelper;
import com.lorrofen.flow.utils.UserUtils;

import retrofit2.Call;

/**
 * The follow tab's data: the follow feed pages (/feed/myfollowAndNullFeed/v2), the upload of the
 * address book and the friends found from it, and the users who liked a feed.
 * Feed pages and like lists arrive as the network's data (Resource.failureWithData, which isSuccess
 * reads), or Resource.error on failure; the contacts
 * upload and friend list go through ResourceLoader like the other view models.
 */
public class FollowFeedViewModel extends ViewModel {

  private static final int LIKE_PAGE_SIZE = 20;

  private final MutableLiveData<Resource<FeedDataListResponse>> feedData = new MutableLiveData<>();

  private final MutableLiveData<Resource<FeedTotalLikeInfoResponse>> allLikeInfoData = new MutableLiveData<>();

  public final MutableLiveData<Resource<FeedTotalLikeInfoResponse>> followLiveData = new MutableLiveData<>();

  private NetworkBoundResource<AccreditContactsRequest, AccreditContactsResponse> accreditFetcher;

  private NetworkBoundResource<Long, FriendUserListResponse> friendUserListFetcher;

  public FollowFeedViewModel() {
    accreditFetcher =
        new ResourceLoader<AccreditContactsRequest, AccreditContactsResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<AccreditContactsResponse>> loadFromDb(AccreditContactsRequest request) {
            MutableLiveData<ApiResult<AccreditContactsResponse>> data = new MutableLiveData<>();
            enqueue(FlowApplication.getHttpManager().getUserService()
                .uploadAccreditContacts(new CommonPostBody(request)), data);
            return data;
          }
        };
    friendUserListFetcher =
        new ResourceLoader<Long, FriendUserListResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<FriendUserListResponse>> loadFromDb(Long userId) {
            MutableLiveData<ApiResult<FriendUserListResponse>> data = new MutableLiveData<>();
            enqueue(FlowApplication.getHttpManager().getUserService().getContactsData(userId), data);
            return data;
          }
        };
  }

  public LiveData<Resource<FeedDataListResponse>> getFeedData() {
    return feedData;
  }

  public LiveData<Resource<AccreditContactsResponse>> getAccreditContactsData() {
    return accreditFetcher.getResultLiveData();
  }

  public LiveData<Resource<FriendUserListResponse>> getFriendUserListData() {
    return friendUserListFetcher.getResultLiveData();
  }

  public LiveData<Resource<FeedTotalLikeInfoResponse>> getAllLikeInfoData() {
    return allLikeInfoData;
  }

  /** One page of the follow feed; isNullFollow and showStyle are echoed from the last page. */
  public void loadHomeFollowFeed(int page, int isNullFollow, int showStyle) {
    CommonPostBody body = new CommonPostBody(new HomeFollowFeedRequest(page, isNullFollow, showStyle));
    load(FlowApplication.getHttpManager().getFeedService().getHomeFollowFeedData(body), feedData);
  }

  /**
   * Reads the address book and uploads its phone numbers; an empty or unreadable address book
   * gives an error resource and nothing is sent.
   */
  public void uploadAccreditContacts3() {
    ContactFriendHelper.getInstance().queryContactMaps(contacts -> {
      if (contacts == null || contacts.isEmpty()) {
        ((MutableLiveData<Resource<AccreditContactsResponse>>) accreditFetcher.getResultLiveData())
            .setValue(Resource.error("no contacts", null));
        return;
      }
      accreditFetcher.load(new AccreditContactsRequest(contacts, null,
          AccreditContactsRequest.ACCREDIT_CONTACTS, UserUtils.getCurrentUserId2()));
    });
  }

  public void loadFriendUserList() {
    friendUserListFetcher.load(UserUtils.getCurrentUserId2());
  }

  /** The users who liked a feed, from the cursor next (0 for the first page), into followLiveData. */
  public void loadFeedLikes(String feedId, int next) {
    load(FlowApplication.getHttpManager().getFeedService()
        .getFeedTotalLikeAllInfo(feedId, UserUtils.getCurrentUserId2(), LIKE_PAGE_SIZE, next), followLiveData);
  }

  /** Same list as loadFeedLikes, into getAllLikeInfoData. */
  public void loadAllLikeInfo(String feedId, int next) {
    load(FlowApplication.getHttpManager().getFeedService()
        .getFeedTotalLikeAllInfo(feedId, UserUtils.getCurrentUserId2(), LIKE_PAGE_SIZE, next), allLikeInfoData);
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

  private static <T> void enqueue(Call<T> call, final MutableLiveData<ApiResult<T>> data) {
    call.enqueue(
        new RepeatLoginResponseListener<T>() {
          @Override
          public void success(T response) {
            data.setValue(new ApiResult<>(response));
          }

          // On failure observers receive ApiResult(null), as in FeedCityViewModel.
          @Override
          public void failure(int errorCode) {
            super.failure(errorCode);
            data.setValue(new ApiResult<>(null));
          }
        });
  }
}
