/*
 * Holds one network-backed loader for each profile list or detail, each paired with the LiveData
 * read from it at construction. A screen calls a load method, which builds the request object and
 * hands it to the matching loader. That loader's overridden loadFromDb enqueues a Retrofit call
 * and returns a fresh MutableLiveData, which receives an ApiResult when the call succeeds. Screens
 * observe the getter for the same loader. The loaders share no state except the logged-in user id
 * they look up.
 */
package com.lorrofen.flow.userprofile.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.data.model.common.CommonPageWithUserIdRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.CommonRequestArgument;
import com.lorrofen.flow.data.model.login.response.UserBasicProfileResponse;
import com.lorrofen.flow.data.model.main.request.CollectionListRequest;
import com.lorrofen.flow.data.model.userprofile.request.SearchFollowUsersArgument;
import com.lorrofen.flow.data.model.userprofile.request.UserBasicProfileRequest;
import com.lorrofen.flow.data.model.userprofile.request.UserFollowRequest;
import com.lorrofen.flow.data.model.userprofile.response.SearchFollowUserResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllCollectionResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllMusicsResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllPictureResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllVideoResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFollowListResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserInfoListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.utils.UserUtils;

import retrofit2.Call;

public class UserProfileViewModel extends ViewModel {
    /**
     * 用户关注列表
     */
    private NetworkBoundResource<UserFollowRequest, UserFollowListResponse> userFollowLoader = new ResourceLoader<UserFollowRequest, UserFollowListResponse>() {

        @NonNull
        @Override
        protected LiveData<ApiResult<UserFollowListResponse>> loadFromDb(UserFollowRequest userFollowRequest) {
            // A new LiveData is made for every load and handed back to the loader. Only the
            // success callback fills it, because it is local and no failure override exists here.
            final MutableLiveData<ApiResult<UserFollowListResponse>> liveData = new MutableLiveData<>();
            // The whole request object is wrapped in a CommonPostBody instead of being split into
            // parameters.
            FlowApplication.getHttpManager().getUserService().getUserFollowData(new CommonPostBody(userFollowRequest)).enqueue(new RepeatLoginResponseListener<UserFollowListResponse>() {
                @Override
                public void success(UserFollowListResponse userFollowListResponse) {
                    liveData.setValue(new ApiResult<>(userFollowListResponse));
                }
            });
            return liveData;
        }
    };
    /**
     * Declared after userFollowLoader because field initializers run in source order. Moving it
     * above the loader would read null and throw. The same ordering holds for every result field
     * below.
     */
    private LiveData<Resource<UserFollowListResponse>> userFollowData = userFollowLoader.getResultLiveData();

    /**
     * 个人主页数据
     */
    private NetworkBoundResource<UserBasicProfileRequest, UserBasicProfileResponse> basicProfileLoader = new ResourceLoader<UserBasicProfileRequest, UserBasicProfileResponse>() {

        @NonNull
        @Override
        protected LiveData<ApiResult<UserBasicProfileResponse>> loadFromDb(final UserBasicProfileRequest basicProfileRequest) {
            final MutableLiveData<ApiResult<UserBasicProfileResponse>> liveData = new MutableLiveData<>();
            // Unlike the list loaders, the four request values are sent as separate parameters, in
            // this order: profile owner, viewer, exposure id, feed id.
            Call<UserBasicProfileResponse> call = FlowApplication.getHttpManager().getUserService().getUserBasicProfile(basicProfileRequest.getUid(), basicProfileRequest.getLoginUserId(), basicProfileRequest.getFeedExposureId(), basicProfileRequest.getFeedId());
            // Taken just before enqueue, so the elapsed time reported on success covers queueing
            // plus the network round trip.
            final long reqTs = System.currentTimeMillis();
            call.enqueue(new RepeatLoginResponseListener<UserBasicProfileResponse>() {
                @Override
                public void success(UserBasicProfileResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                    // Runs after the value is published. It reports with the fixed code 7, the
                    // response and the start timestamp; failures report nothing.
                    NetServiceStatisticsReporter.INSTANCE.reportElapsed(7, response, reqTs);
                }
            });
            return liveData;
        }
    };
    private LiveData<Resource<UserBasicProfileResponse>> basicProfileData = basicProfileLoader.getResultLiveData();

    /**
     * 用户发布音乐列表
     */
    private NetworkBoundResource<CommonRequestArgument, UserFeedAllMusicsResponse> feedMusicLoader = new ResourceLoader<CommonRequestArgument, UserFeedAllMusicsResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<UserFeedAllMusicsResponse>> loadFromDb(CommonRequestArgument argument) {
            final MutableLiveData<ApiResult<UserFeedAllMusicsResponse>> liveData = new MutableLiveData<>();
            // The argument is unpacked into user id, count and cursor. For example,
            // loadFeedMusics(5, 2) sends user 5, a count of 20 and next 2.
            FlowApplication.getHttpManager().getMusicService().getUserFeedMusicListData(argument.getUserId(), argument.getNum(), argument.getNext()).enqueue(new RepeatLoginResponseListener<UserFeedAllMusicsResponse>() {
                @Override
                public void success(UserFeedAllMusicsResponse userFeedAllMusicsResponse) {
                    liveData.setValue(new ApiResult<>(userFeedAllMusicsResponse));
                }
            });
            return liveData;
        }
    };
    private LiveData<Resource<UserFeedAllMusicsResponse>> feedMusicData = feedMusicLoader.getResultLiveData();

    /**
     * 用户发布图片列表
     */
    private NetworkBoundResource<CommonPageWithUserIdRequest, UserFeedAllPictureResponse> feedPictureLoader = new ResourceLoader<CommonPageWithUserIdRequest, UserFeedAllPictureResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<UserFeedAllPictureResponse>> loadFromDb(CommonPageWithUserIdRequest requestArgument) {
            final MutableLiveData<ApiResult<UserFeedAllPictureResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager().getFeedService().getUserAllFeedPicture(new CommonPostBody(requestArgument)).enqueue(new RepeatLoginResponseListener<UserFeedAllPictureResponse>() {
                @Override
                public void success(UserFeedAllPictureResponse userFeedAllPictureResponse) {
                    liveData.setValue(new ApiResult<UserFeedAllPictureResponse>(userFeedAllPictureResponse));
                }

                // Unlike the follow, fans, search and profile loaders, this one also reacts to
                // transport failure.
                @Override
                public void onFailure(Call<UserFeedAllPictureResponse> call, Throwable t) {
                    // The listener's own failure handling runs first; this override only adds the
                    // null emission after it.
                    super.onFailure(call, t);
                    // Publishes null instead of leaving the LiveData unset, so the loader gets a
                    // value even when the request fails.
                    liveData.setValue(null);
                }
            });
            return liveData;
        }


    };
    private LiveData<Resource<UserFeedAllPictureResponse>> feedPictureData = feedPictureLoader.getResultLiveData();

    /**
     * 用户发布视频列表
     */
    private NetworkBoundResource<CommonPageWithUserIdRequest, UserFeedAllVideoResponse> feedVideoLoader = new ResourceLoader<CommonPageWithUserIdRequest, UserFeedAllVideoResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<UserFeedAllVideoResponse>> loadFromDb(CommonPageWithUserIdRequest requestArgument) {
            final MutableLiveData<ApiResult<UserFeedAllVideoResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager().getFeedService().getUserAllFeedVideo(new CommonPostBody(requestArgument)).enqueue(new RepeatLoginResponseListener<UserFeedAllVideoResponse>() {
                @Override
                public void success(UserFeedAllVideoResponse userFeedAllVideoResponse) {
                    liveData.setValue(new ApiResult<>(userFeedAllVideoResponse));
                }

                @Override
                public void onFailure(Call<UserFeedAllVideoResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // Same failure handling as the picture loader: the listener's handling first,
                    // then a null value.
                    liveData.setValue(null);
                }
            });
            return liveData;
        }
    };
    private LiveData<Resource<UserFeedAllVideoResponse>> feedVideoData = feedVideoLoader.getResultLiveData();

    /**
     * 用户收藏发布列表
     */
    private NetworkBoundResource<CollectionListRequest, UserFeedAllCollectionResponse> feedCollectionLoader = new ResourceLoader<CollectionListRequest, UserFeedAllCollectionResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<UserFeedAllCollectionResponse>> loadFromDb(CollectionListRequest collectionListRequest) {
            final MutableLiveData<ApiResult<UserFeedAllCollectionResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager().getFeedService().getUserAllFeedCollection(new CommonPostBody(collectionListRequest)).enqueue(new RepeatLoginResponseListener<UserFeedAllCollectionResponse>() {
                @Override
                public void success(UserFeedAllCollectionResponse userFeedAllCollectionResponse) {
                    liveData.setValue(new ApiResult<>(userFeedAllCollectionResponse));
                }

                @Override
                public void onFailure(Call<UserFeedAllCollectionResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // Same failure handling as the picture and video loaders: the listener's
                    // handling first, then a null value.
                    liveData.setValue(null);
                }
            });
            return liveData;
        }
    };
    private LiveData<Resource<UserFeedAllCollectionResponse>> feedCollectionData = feedCollectionLoader.getResultLiveData();

    /**
     * 正在关注他人列表
     */
    private NetworkBoundResource<CommonRequestArgument, UserInfoListResponse> followOthersLoader = new ResourceLoader<CommonRequestArgument, UserInfoListResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<UserInfoListResponse>> loadFromDb(CommonRequestArgument argument) {
            final MutableLiveData<ApiResult<UserInfoListResponse>> liveData = new MutableLiveData<>();
            // The viewer id is read each time a load runs, not when the view model is built. A
            // change of logged-in user therefore applies to the next request.
            long loginUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();

            // Parameter order is profile owner, viewer, count, cursor, taken from the argument
            // plus the looked-up viewer id.
            FlowApplication.getHttpManager().getFollowService().getUserFollowOthersData(argument.getUserId(), loginUserId, argument.getNum(), argument.getNext()).enqueue(new RepeatLoginResponseListener<UserInfoListResponse>() {

                @Override
                public void success(UserInfoListResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });
            return liveData;
        }
    };
    private LiveData<Resource<UserInfoListResponse>> followOthersData = followOthersLoader.getResultLiveData();

    /**
     * 查找正在关注人
     */
    private NetworkBoundResource<SearchFollowUsersArgument, SearchFollowUserResponse> searchFollowLoader = new ResourceLoader<SearchFollowUsersArgument, SearchFollowUserResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<SearchFollowUserResponse>> loadFromDb(SearchFollowUsersArgument argument) {
            final MutableLiveData<ApiResult<SearchFollowUserResponse>> liveData = new MutableLiveData<>();
            // The keyword, count and cursor travel together in a CommonPostBody. No user id is
            // added here.
            FlowApplication.getHttpManager().getFollowService().searchFollowUsersByKey(new CommonPostBody(argument)).enqueue(new RepeatLoginResponseListener<SearchFollowUserResponse>() {
                @Override
                public void success(SearchFollowUserResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });
            return liveData;
        }
    };
    private LiveData<Resource<SearchFollowUserResponse>> searchFollowData = searchFollowLoader.getResultLiveData();

    /**
     * 粉丝列表
     */
    private NetworkBoundResource<CommonRequestArgument, UserInfoListResponse> fansLoader = new ResourceLoader<CommonRequestArgument, UserInfoListResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<UserInfoListResponse>> loadFromDb(CommonRequestArgument argument) {
            final MutableLiveData<ApiResult<UserInfoListResponse>> liveData = new MutableLiveData<>();
            // As in the follow-others loader, the viewer id is looked up again on every load.
            long loginUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();

            // Same parameter order as the follow-others call, sent to the fans endpoint instead.
            FlowApplication.getHttpManager().getFollowService().
                    getCurrentUserFansData(argument.getUserId(), loginUserId, argument.getNum(), argument.getNext()).
                    enqueue(new RepeatLoginResponseListener<UserInfoListResponse>() {
                        @Override
                        public void success(UserInfoListResponse response) {
                            liveData.setValue(new ApiResult<>(response));
                        }
                    });
            return liveData;
        }
    };
    private LiveData<Resource<UserInfoListResponse>> fansData = fansLoader.getResultLiveData();

    public LiveData<Resource<UserBasicProfileResponse>> getBasicProfileData() {
        return basicProfileData;
    }

    public LiveData<Resource<UserFeedAllMusicsResponse>> getFeedMusicData() {
        return feedMusicData;
    }

    public LiveData<Resource<UserFeedAllPictureResponse>> getFeedPictureData() {
        return feedPictureData;
    }

    public LiveData<Resource<UserInfoListResponse>> getFollowOthersData() {
        return followOthersData;
    }

    public LiveData<Resource<SearchFollowUserResponse>> getSearchFollowData() {
        return searchFollowData;
    }

    public LiveData<Resource<UserInfoListResponse>> getFansData() {
        return fansData;
    }

    /**
     * Returns the results of loadUserFollows. These come from the paged follow request, not from
     * loadFollowOthers, which fills getFollowOthersData.
     */
    public LiveData<Resource<UserFollowListResponse>> getUserFollowData2() {
        return userFollowData;
    }

    public LiveData<Resource<UserFeedAllVideoResponse>> getFeedVideoData() {
        return feedVideoData;
    }

    public LiveData<Resource<UserFeedAllCollectionResponse>> getFeedCollectionData() {
        return feedCollectionData;
    }

    /**
     * Delegates to the three-argument form, passing empty strings for both feed arguments.
     */
    public void loadBasicProfile(long userId) {
        loadBasicProfile(userId, "", "");
    }

    public void loadBasicProfile(long userId, String feedExposureId, String feedId) {
        // The viewer id is read at call time. The two feed values are set on the request after
        // construction, before it is handed to the loader.
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        final UserBasicProfileRequest basicProfileRequest = new UserBasicProfileRequest(userId, currentUserId);
        basicProfileRequest.setFeedExposureId(feedExposureId);
        basicProfileRequest.setFeedId(feedId);
        this.basicProfileLoader.load(basicProfileRequest);
    }

    public void loadFeedMusics(long userId, int next) {
        // Fixed count of 20, with next passed through unchanged. Callers track the cursor
        // themselves and pass it back for the following page.
        final CommonRequestArgument argument = new CommonRequestArgument(userId, 20, next);
        this.feedMusicLoader.load(argument);
    }

    public void loadFeedPictures(long userId, int page) {
        // The constructor takes the page before the user id, the reverse of this method's
        // parameter order.
        final CommonPageWithUserIdRequest requestArgument = new CommonPageWithUserIdRequest(page, userId);
        this.feedPictureLoader.load(requestArgument);
    }

    public void loadFeedVideos(long userId, int page) {
        // Same argument order as loadFeedPictures: page first, then user id.
        final CommonPageWithUserIdRequest requestArgument = new CommonPageWithUserIdRequest(page, userId);
        this.feedVideoLoader.load(requestArgument);
    }

    public void loadFeedCollections(long userId) {
        // The 30 is fixed and there is no paging parameter, so repeated calls for the same user
        // build an identical request.
        final CollectionListRequest requestArgument = new CollectionListRequest(30, userId);
        this.feedCollectionLoader.load(requestArgument);
    }

    public void loadFollowOthers(long userId, int next) {
        // Fixed count of 20. For example, loadFollowOthers(42, 3) leads to a call with owner 42,
        // the current viewer, 20 and 3.
        final CommonRequestArgument argument = new CommonRequestArgument(userId, 20, next);
        followOthersLoader.load(argument);
    }

    public void searchFollowUsers(String keyword, int next) {
        // The keyword is passed as given, with a count of 20 and the caller's cursor. Empty or
        // null keywords are not filtered here.
        final SearchFollowUsersArgument argument = new SearchFollowUsersArgument(keyword, 20, next);
        this.searchFollowLoader.load(argument);
    }

    public void loadFans(long userId, int next) {
        // Fixed count of 20. For example, loadFans(42, 0) leads to a fans call with owner 42, the
        // current viewer, 20 and 0.
        final CommonRequestArgument argument = new CommonRequestArgument(userId, 20, next);
        this.fansLoader.load(argument);
    }

    public void loadUserFollows(long userId, int page) {
        // The viewer id comes from UserUtils.getCurrentUserId2 rather than the shared-preference
        // provider used by the other loads. For example, loadUserFollows(42, 1) builds a request
        // from 20L, that id, page 1 and user 42.
        UserFollowRequest userFollowRequest = new UserFollowRequest(20L, UserUtils.getCurrentUserId2(), page, userId);
        this.userFollowLoader.load(userFollowRequest);
    }
}
