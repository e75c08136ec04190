/*
 * Maps the recommendation, ranking, nearby and find-friends endpoints of the home feed onto
 * Retrofit calls, each returning an unexecuted Call whose JSON reply is read into the declared
 * response type. Two GET methods take no arguments, and every other method posts a single
 * CommonPostBody, so paging, tags and ids travel inside that body rather than in the URL. Several
 * endpoints share one response type, so a change to such a type touches all of them. Paths with a
 * leading slash resolve from the host root, and those without one resolve relative to the base
 * URL's path.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.main.response.CityFeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.FeedVideoDataListResponse;
import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;
import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;
import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;
import com.lorrofen.flow.data.model.main.response.NearActiveUsersResponse;
import com.lorrofen.flow.data.model.main.response.NearStudentResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFeedMixDataListResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;
import com.lorrofen.flow.data.model.main.response.RecommendTalentResponse;
import com.lorrofen.flow.data.model.main.response.SchoolFeedListResponse;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.data.model.main.response.SubjectActiveResponse;
import com.lorrofen.flow.data.model.rank.response.CurrentTagRankDataResponse;
import com.lorrofen.flow.data.model.rank.response.LikeRankChannelResponse;
import com.lorrofen.flow.data.model.rank.response.StarRankTagsResponse;
import com.lorrofen.flow.data.model.rank.response.TalentRankTagsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HomeFeedService {

    /**
     * Has no parameters, so the request carries no query, path or body values of its own.
     */
    @GET("/reco/user/talentTagList")
    Call<TalentRankTagsResponse> getTalentRankTagsData();

    /**
     * Returns the same CurrentTagRankDataResponse as getCurrentTagRankData,
     * getCurrentTagTalentData and getLikeTopThreeData, so all four rank views parse one shape.
     */
    @GET("/reco/user/talentOverview")
    Call<CurrentTagRankDataResponse> getTalentTopThreeData();

    @POST("/reco/feedlikerank")
    Call<CurrentTagRankDataResponse> getCurrentTagRankData(@Body CommonPostBody postBody);

    @POST("/reco/user/talentRankList")
    Call<CurrentTagRankDataResponse> getCurrentTagTalentData(@Body CommonPostBody postBody);

    @POST("/reco/feedlikerankchannels")
    Call<LikeRankChannelResponse> getLikeChannelData(@Body CommonPostBody postBody);

    @POST("/reco/redranktop")
    Call<CurrentTagRankDataResponse> getLikeTopThreeData(@Body CommonPostBody postBody);

    /**
     * Shares RecChannelFeedResponse with loadRecChannelFeedData, though the two post to different
     * paths.
     */
    @POST("/reco/singleFeed/recommendFeeds")
    Call<RecChannelFeedResponse> recommendStaggerFeeds(@Body CommonPostBody postBody);

    /**
     * The same RecommendFollowResponse is returned by loadRecommendUserByType,
     * loadProfileRecommendList and profileRecommendUser.
     */
    @POST("/reco/user/v1")
    Call<RecommendFollowResponse> getRecommendFollow(@Body CommonPostBody postBody);

    @POST("/reco/user/byType")
    Call<RecommendFollowResponse> loadRecommendUserByType(@Body CommonPostBody postBody);

    /**
     * Without a leading slash this path joins onto the base URL's path. With a base path of /api/
     * it becomes /api/reco/recommend/mixed, whereas /reco/user/v1 stays /reco/user/v1 on the same
     * host.
     */
    @POST("reco/recommend/mixed")
    Call<RecommendFeedMixDataListResponse> getRecommendFeedMixDataList(@Body CommonPostBody body);

    @POST("/reco/nearStudentFeeds")
    Call<SchoolFeedListResponse> getSchoolFeedDataList(@Body CommonPostBody body);

    @POST("/reco/nearBy/v1")
    Call<CityFeedDataListResponse> getSameCityFeedDataList(@Body CommonPostBody body);

    @POST("/reco/user/registry")
    Call<RecommendTalentResponse> recommendTalent(@Body CommonPostBody body);

    @POST("/reco/user/school/users")
    Call<RecommendSchoolResponse> recommendSchool(@Body CommonPostBody body);

    @POST("/reco/user/find")
    Call<LookFriendsCardResponse> getLookFriendsCardData(@Body CommonPostBody body);

    /**
     * Also relative to the base URL's path, as are getRecoChannels, getLongVideoChannels,
     * setChannelsOrder and both nearStudent v2 paths.
     */
    @POST("reco/recommend/getRecoPage")
    Call<RecChannelFeedResponse> loadRecChannelFeedData(@Body CommonPostBody body);

    @POST("/reco/user/find/optCard")
    Call<LookForFriendsOptCardResponse> uploadCardOptRecord(@Body CommonPostBody body);

    /**
     * The three like-list methods share LookForFriendPraisedResponse and differ only in path.
     */
    @POST("/reco/user/find/likeListV2")
    Call<LookForFriendPraisedResponse> lookForFriendPraised(@Body CommonPostBody body);

    @POST("/reco/user/find/bothLikeList")
    Call<LookForFriendPraisedResponse> lookForFriendMutualPraised(@Body CommonPostBody body);

    @POST("/reco/user/find/getLikeMeList")
    Call<LookForFriendPraisedResponse> lookForFriendWhoLikeMe(@Body CommonPostBody body);

    /**
     * loadMainTabVideoChannelsData, loadRecommendChannelsData and loadLongVideoChannelsData all
     * parse RecChannelsResponse, and only the first uses a slash-rooted path.
     */
    @POST("/reco/recommend/getVideoChannels")
    Call<RecChannelsResponse> loadMainTabVideoChannelsData(@Body CommonPostBody body);

    @POST("/reco/near/online")
    Call<NearActiveUsersResponse> getNearActiveUsers(@Body CommonPostBody body);

    @POST("/reco/notLikeUser")
    Call<SimpleBooleanResponse> notLikeUser(@Body CommonPostBody body);

    @POST("reco/recommend/getRecoChannels")
    Call<RecChannelsResponse> loadRecommendChannelsData(@Body CommonPostBody body);

    @POST("reco/recommend/getLongVideoChannels")
    Call<RecChannelsResponse> loadLongVideoChannelsData(@Body CommonPostBody body);

    @POST("/reco/user/profileList")
    Call<RecommendFollowResponse> loadProfileRecommendList(@Body CommonPostBody body);

    @POST("/reco/user/profile")
    Call<RecommendFollowResponse> profileRecommendUser(@Body CommonPostBody body);

    /**
     * Parses into the generic CommonResponse rather than a dedicated type.
     */
    @POST("/reco/user/find/actStatistic")
    Call<CommonResponse> findFriendsStatistic(@Body CommonPostBody body);

    @POST("reco/nearStudentDetail/v2")
    Call<NearStudentResponse> getNearStudents(@Body CommonPostBody body);

    @POST("/reco/feedlikeranktags")
    Call<StarRankTagsResponse> getAfterSortRankTagsData(@Body CommonPostBody body);

    /**
     * Lives under /activity rather than /reco, the same prefix SubjectService uses for its rank
     * tags and rank list.
     */
    @POST("/activity/halloween/page")
    Call<SubjectActiveResponse> getSubjectActiveFeedDataList(@Body CommonPostBody body);

    @POST("/reco/vodRecommend")
    Call<FeedVideoDataListResponse> vodRecommend(@Body CommonPostBody body);

    /**
     * Returns SimpleStringResponse, while notLikeUser, the other write call here, returns
     * SimpleBooleanResponse.
     */
    @POST("reco/recommend/setChannelsOrder")
    Call<SimpleStringResponse> setChannelsOrder(@Body CommonPostBody body);

    @POST("/reco/user/findOverView")
    Call<FindFriendsConfigResponse> findOverView(@Body CommonPostBody body);

    @POST("reco/nearStudentOverView/v2")
    Call<ShowNearStudentResponse> showNearStudent(@Body CommonPostBody postBody);
}
