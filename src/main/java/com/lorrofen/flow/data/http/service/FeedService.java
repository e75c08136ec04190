/*
 * Declares endpoints under the /feed, /reco, /topic, /notification and /relation paths as a
 * Retrofit interface; calling a method only builds a Call, and nothing is sent until that Call is
 * executed or enqueued. Every POST except getGuideTargetPageLaunchApp, which sends form fields,
 * takes a CommonPostBody as its JSON body, which RequestBodyConverter signs when this package's
 * GsonConverterFactory is registered. No method carries Retry or Retry2, so
 * RetryCallAdapterFactory returns null for each and the next adapter serves them. A leading slash
 * resolves a path from the base URL's host, while updateVideoState's relative path is resolved
 * against the base URL's own path.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.data.model.collect.response.CollectTabDataResponse;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.comment.response.CommentDataResponse;
import com.lorrofen.flow.data.model.comment.response.CommentLevel2DataResponse;
import com.lorrofen.flow.data.model.comment.response.MultiCommentDataResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.data.model.main.response.BrandDetailResponse;
import com.lorrofen.flow.data.model.main.response.BrandFeedResponse;
import com.lorrofen.flow.data.model.main.response.CollectResponse;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.main.response.FeedPrivateResponse;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.main.response.FeedTotalLikeInfoResponse;
import com.lorrofen.flow.data.model.main.response.FeedVideoDataListResponse;
import com.lorrofen.flow.data.model.main.response.LocationActivePeopleListResponse;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.main.response.LocationShareResponse;
import com.lorrofen.flow.data.model.main.response.MainTargetPageResponse;
import com.lorrofen.flow.data.model.main.response.NoticeUnReadCountResponse;
import com.lorrofen.flow.data.model.main.response.RankStarResponse;
import com.lorrofen.flow.data.model.main.response.VideoAfterLookResponse;
import com.lorrofen.flow.data.model.search.response.LocationNearbyResponse;
import com.lorrofen.flow.data.model.search.response.SearchBrandResponse;
import com.lorrofen.flow.data.model.search.response.SearchLocationResponse;
import com.lorrofen.flow.data.model.search.response.SearchProductionResponse;
import com.lorrofen.flow.data.model.share.UploadFeedShareResponse;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoResponse;
import com.lorrofen.flow.data.model.tool.OutsideAddressResponse;
import com.lorrofen.flow.data.model.tool.SendFeedResponse;
import com.lorrofen.flow.data.model.upload.responese.TokenResponse;
import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoExposureResponse;
import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoFeedListResponse;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailInfoResponse;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllCollectionResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllPictureResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllVideoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户feed/动态 接口 Service
 */
public interface FeedService {

    /**
     * Targets the v2 place-search path and shares its SearchLocationResponse type with
     * startSearchLocationInfo, which posts to the v1 path, so which server version answers depends
     * on which of the two methods the caller uses. Because the result is a Call of that response
     * type, the converter factory builds the response parser from SearchLocationResponse. On a 2xx
     * reply the JSON is read through it, while on any other status Retrofit leaves body() null and
     * puts the content in errorBody().
     */
    @POST("/feed/v2/send/placesearch")
    Call<SearchLocationResponse> newStartSearchLocationInfo(@Body CommonPostBody body);

    /**
     * Posts to the v2 getBosInfo path and parses the reply into TokenResponse. The leading slash
     * makes Retrofit drop any path the base URL carries and keep only its scheme, host and port.
     * The returned Call is single-use: executing or enqueueing it a second time throws
     * IllegalStateException, so a repeated request needs clone(), as RetryCallback does.
     */
    @POST("/feed/v2/getBosInfo")
    Call<TokenResponse> requestToken(@Body CommonPostBody body);

    /**
     * 发布新的图片/视频
     */
    @POST("/feed/v2/sendPost")
    Call<SendFeedResponse> sendItemFeed(@Body CommonPostBody body);

    /**
     * 喜欢
     */
    @POST("/feed/like")
    Call<FeedLikeResponse> likeTheFeed(@Body CommonPostBody body);

    /**
     * 不喜欢
     */
    @POST("/feed/dislike")
    Call<CommonResponse> disLikeTheFeed(@Body CommonPostBody body);

    /**
     * 分享(不包含私信)
     */
    @GET("/feed/share")
    Call<FeedShareResponse> feedShare(@Query("feedId") String feedId, @Query("comeFrom") int comeFrom);

    /**
     * 分享的统计信息
     */
    @POST("/feed/shareOut")
    Call<UploadFeedShareResponse> uploadFeedShareTotal(@Body CommonPostBody body);

    /**
     * 设为私密
     */
    @POST("/feed/private")
    Call<FeedPrivateResponse> setPrivate(@Body CommonPostBody body);

    /**
     * 删除自己的Feed
     */
    @POST("/feed/delmyfeed")
    Call<CommonResponse> deleteUserSelfFeed(@Body CommonPostBody body);

    /**
     * 删除自己的评论
     */
    @POST("/feed/delcomment")
    Call<CommonResponse> deleteUserSelfItemComment(@Body CommonPostBody body);

    /**
     * 评论信息
     */
    @POST("/feed/comment/list2")
    Call<CommentDataResponse> getV2FeedCommentListData(@Body CommonPostBody body);

    /**
     * 评论下面的评论
     */
    @POST("/feed/comment/getSubset")
    Call<CommentLevel2DataResponse> getLevel2Comment(@Body CommonPostBody body);

    /**
     * 发表评论
     */
    @POST("/feed/comment/v2")
    Call<SimpleUUIDResponse> sendItemComment(@Body CommonPostBody body);

    /**
     * 根据地理数据获取活跃用户
     */
    @POST("/feed/place/users")
    Call<LocationActivePeopleListResponse> getActivePeopleList(@Body CommonPostBody body);


    /**
     * 分享地点
     */
    @POST("/feed/share/place")
    Call<LocationShareResponse> getLocationShareInfo(@Body CommonPostBody body);

    /**
     * Posts to the v1 nearplace path and reads an OutsideAddressResponse; with
     * startSearchLocationInfo below it forms the v1 pair under /feed/v1/send, and only the search
     * half has a v2 counterpart in this interface. Any CommonPostBody passed here gets its sig set
     * during conversion, so reusing one body object for several calls recomputes and overwrites
     * that sig each time.
     */
    @POST("/feed/v1/send/nearplace")
    Call<OutsideAddressResponse> getDefaultShowLocationInfo(@Body CommonPostBody body);

    /**
     * Sends the same kind of request as newStartSearchLocationInfo but to the v1 path. Retrofit
     * rejects a null body with IllegalArgumentException while building the request, before any
     * converter runs, so null cannot be used to send an empty POST; the same holds for every Body
     * parameter here. Nothing goes in the URL, since the method has no Query or Path parameters,
     * so all input rides in the body.
     */
    @POST("/feed/v1/send/placesearch")
    Call<SearchLocationResponse> startSearchLocationInfo(@Body CommonPostBody body);

    /**
     * 地点详情 Feed 列表
     */
    @POST("/feed/place/feeds")
    Call<LocationDetailResponse> loadPlaceFeeds(@Body CommonPostBody body);

    /**
     * 附近的人、地点
     */
    @POST("/feed/place/nearbyWithFeeds")
    Call<LocationNearbyResponse> nearbyWithFeeds(@Body CommonPostBody body);

    // 收藏接口

    /**
     *  我的folder下的feed
     */
    @POST("/feed/collect/save")
    Call<CollectResponse> collect(@Body CommonPostBody body);

    /**
     * 收藏 feed
     */
    @POST("/feed/collect")
    Call<CollectResponse> collectFeed(@Body CommonPostBody body);

    /**
     *  建folder
     */
    @POST("/feed/creat/collect/folder")
    Call<FavoritesDetailResponse> createFavorites(@Body CommonPostBody body);

    /**
     * 退出folder/收藏的feed
     */
    @POST("/feed/collect/cancel")
    Call<CommonResponse> cancelCollectFeed(@Body CommonPostBody body);

    /**
     *  更新folder
     */
    @POST("/feed/collect/update/folder")
    Call<CommonResponse> updateFavorites(@Body CommonPostBody body);

    /**
     * 删除folder
     */
    @GET("/feed/collect/folder/delete/{folderId}")
    Call<CommonResponse> deleteFavorites(@Path("folderId") String folderId);

    /**
     * folder下的详情
     */
    @POST("/feed/collect/folder/detail")
    Call<FavoritesDetailResponse> getFavoritesDetail(@Body CommonPostBody body);

    /**
     * windows层的收藏夹
     */
    @POST("/feed/collect/list")
    Call<CollectTabDataResponse> getCollectTabData(@Body CommonPostBody body);

    /**
     * 收藏的 父 CATEGORY
     */
    @POST("/feed/collect/category/list")
    Call<CollectCategoryListResponse> getCollectCategoryData(@Body CommonPostBody body);

    /**
     * 批量取消收藏的 多个收藏夹Item
     */
    @POST("/feed/collect/cancel/batch")
    Call<SimpleStringResponse> unCollect(@Body CommonPostBody body);

    // 用户 Feed 接口
    /**
     * MainFragment
     */
    @POST("/feed/myfollowAndNullFeed/v2")
    Call<FeedDataListResponse> getHomeFollowFeedData(@Body CommonPostBody body);

    /**
     * 个人主页 全视频
     */

    @POST("/feed/userVideo")
    Call<UserFeedAllVideoResponse> getUserAllFeedVideo(@Body CommonPostBody body);

    /**
     * 个人主页 全图片
     */
    @POST("/feed/userPhoto/v2")
    Call<UserFeedAllPictureResponse> getUserAllFeedPicture(@Body CommonPostBody body);

    /**
     * 个人主页 全收藏
     */
    @POST("/feed/userCollections")
    Call<UserFeedAllCollectionResponse> getUserAllFeedCollection(@Body CommonPostBody body);

    /***
     *
     * 单个 Item Feed 信息
     */
    @GET("/feed/v2/detail/{feedId}")
    Call<ItemFeedDetailResponse> getItemFeedDetailData(@Path("feedId") String feedId);
    /**
     * 单个 Item Feed 信息对当前用户的一些信息
     */
    @GET("/feed/myfeed/{curUserId}/{feedId}")
    Call<ItemFeedDetailInfoResponse> getItemFeedDetailInfo(@Path("curUserId") long curUserId, @Path("feedId") String feedId,
                                                           @Query("commentId") String commentId);


    /**
     * 更新onResume视频状态
     */
    @POST("feed/updateUserVideoState")
    Call<CommonResponse> updateVideoState(@Body CommonPostBody body);

    /**
     * 根据用户的长视频数据获取长视频数据
     */
    @POST("/feed/longVideoList")
    Call<VideoAfterLookResponse> getAfterLookVideoList(@Body CommonPostBody body);

    /**
     * Posts to the longVideoAfterView path; removeAfterViewData below posts to the matching Del
     * path with an identical signature. Both parse into CommonResponse, so the outcome is read
     * from that object's fields or from the HTTP status. When enqueued, callbacks arrive on
     * Android's main thread by Retrofit's default, unless the Retrofit instance sets another
     * callback executor.
     */
    @POST("/feed/longVideoAfterView")
    Call<CommonResponse> addAfterViewData(@Body CommonPostBody body);

    /**
     * Counterpart of addAfterViewData above, posting to the path with the Del suffix. A network
     * failure reaches the callback's onFailure or surfaces as an IOException from execute(), while
     * a server-side rejection arrives as a normal Response whose isSuccessful() is false, so
     * callers need to check both to know whether the request succeeded.
     */
    @POST("/feed/longVideoAfterViewDel")
    Call<CommonResponse> removeAfterViewData(@Body CommonPostBody body);

    /**
     * 分析检测剪贴板信息
     */
    @POST("/feed/analysisClipBoard")
    Call<ItemGoodsInfoResponse> getGoodsDistinguishInfo(@Body CommonPostBody body);

    /**
     * App 打开获取推荐达人页
     */
    @POST("/feed/startup/page")
    Call<MainTargetPageResponse> getTargetPageLaunchApp(@Query("flowshipinAB") int channelId,
                                                        @Body CommonPostBody body);

    /**
     * 新生指引页推荐达人页
     */
    @FormUrlEncoded
    @POST("/feed/newUser/page")
    Call<MainTargetPageResponse> getGuideTargetPageLaunchApp(@FieldMap Map<String, Integer> params);

    /**
     * MainTab 获取新 / 热视频的feedList
     */
    @POST("/feed/getHotVideoList")
    Call<FeedVideoDataListResponse> getHotVideoList(@Body CommonPostBody body);

    /**
     * Innner内 获取推荐视频列表
     */
    @GET("/reco/recommend/getInnerPage")
    Call<InnerRecommendVideoFeedListResponse> getRecommendVideoFeedList(@Query("feedId") String feedId);

    /**
     * MainTab 获取推荐视频列表
     */
    @POST("/reco/recommend/getVideoPage")
    Call<InnerRecommendVideoFeedListResponse> getMainTabVideoFeedList(@Body CommonPostBody body);

    /**
     * 推荐视频曝光上传
     */
    @POST("/reco/recommend/exposure")
    Call<InnerRecommendVideoExposureResponse> uploadRecommendExposure(@Body CommonPostBody body);

    /**
     * 推荐关注 多选 上传
     */
    @POST("/relation/bathFollow")
    Call<CommonResponse> postFollowFriends(@Body CommonPostBody body);

    /**
     * 判断主标题的feed是否有效
     */
    @GET("/feed/isFeedValid/{feedId}")
    Call<NewCommonSimpleResponse>checkCurrentFeedValid(@Path("feedId") String feedId);

    /**
     * 评论高赞
     */
    @POST("/feed/commentLike")
    Call<CommonResponse> likeTheComment(@Body CommonPostBody body);

    /**
     * 评论踩
     */
    @POST("/feed/commentDislike")
    Call<CommonResponse> disLikeTheComment(@Body CommonPostBody body);

    /**
     * MainTabVideo 推荐列表
     */
    @POST("/feed/getRecoVideoList")
    Call<FeedVideoDataListResponse> getHotVideoRecommendList(@Body CommonPostBody body);

    /**
     * Posts to dislikeLongVideo; cancelDislikeLongVideo below posts to the matching cancel path
     * with the same parameter and response types. Both are plain POSTs without Retry or Retry2, so
     * RetryCallAdapterFactory does not repeat them on failure; putting one of those annotations on
     * a method here is what makes it wrap the Call in RetryCall.
     */
    @POST("/feed/dislikeLongVideo")
    Call<CommonResponse> dislikeLongVideo(@Body CommonPostBody body);

    /**
     * The dislike and cancel requests are independent Calls, so if both are enqueued they can
     * complete in any order. A caller toggling quickly has to order them itself or call cancel()
     * on the earlier Call, which makes that Call's callback receive onFailure instead of a
     * response.
     */
    @POST("/feed/cancelDislikeLongVideo")
    Call<CommonResponse> cancelDislikeLongVideo(@Body CommonPostBody body);

    /**
     * 上传视频播放位置
     */
    @POST("/feed/uploadVideoPath")
    Call<CommonResponse> updateVideoPath(@Body CommonPostBody body);

    /**
     * 话题 搜索
     */
    @GET("/topic/v2/detail/")
    Call<SearchProductionResponse> getSubjectDetail(@Query("topicName") String searchKey,
                                                    @Query("pageType") int pageType, @Query("pageNo") int pageNo);

    /**
     * Content 搜索
     */
    @GET("/feed/search")
    Call<SearchProductionResponse> getSearchProductions(@Query("query") String searchKey,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

    /**
     * 品牌 搜索
     */
    @GET("/feed/brand/search")
    Call<SearchBrandResponse> getSearchBrands(@Query("query") String brandName,
                                              @Query("pageNo") int pageNo);

    /**
     * 获取评论开关状态
     */
    @GET("/feed/forbid/comment/{feedId}")
    Call<SimpleBooleanResponse> getFeedForbidCommentStatus(@Path("feedId") String feedId);

    /**
     * 点赞消息列表
     */
    @GET("/notification/getLikeGroupUsers")
    Call<FeedTotalLikeInfoResponse> getLikeGroupUsers(@Query("notificationId") String notificationId,
                                                      @Query("page") int page);

    /**
     * 拆分点赞列表
     */
    @GET("/feed/V1/likes/{feedId}/{loginUserId}")
    Call<FeedTotalLikeInfoResponse> getFeedTotalLikeAllInfo(@Path("feedId") String feedId,
                                                            @Path("loginUserId") long loginUserId,
                                                            @Query("num") int num,
                                                            @Query("next") int next);

    /**
     * Feed 统计数据上传
     */
    @POST("/feed/v1/statis")
    Call<CommonResponse> postFeedStatistics(@Body CommonPostBody body);

    /**
     * 删除消息的内容（多选并且删除）
     */
    @GET("/notification/delete")
    Call<CommonResponse> deleteNotice(@Query("id") String notificationIdList);

    /**
     * 朋友圈分享
     */
    @GET("/feed/achievementShare")
    Call<RankStarResponse> achievementShare(@Query("userId") long userId);

    /**
     * 看客中的大咖专属榜单
     */
    @GET("/feed/celebrityShare")
    Call<RankStarResponse> celebrityShare(@Query("celebrityUserId") long userId,
                                          @Query("channelId") int channelId,
                                          @Query("tab") String tab);

    /**
     * 查看未读消息数量
     */
    @GET("/notification/unReadCount")
    Call<NoticeUnReadCountResponse> unReadCount(@Query("type") int type);

    /**
     * 品牌详情
     */
    @POST("/feed/brand/detail/v2")
    Call<BrandDetailResponse> getBrandDetailInfo(@Body CommonPostBody body);

    /**
     * 品牌 Feed 列表
     */
    @POST("/feed/brand/list/v2")
    Call<BrandFeedResponse> getBrandDetailList(@Body CommonPostBody body);

    /**
     * 收藏好友评论列表
     */
    @POST("/feed/batchComment")
    Call<MultiCommentDataResponse> sendMultiComment(@Body CommonPostBody body);

}
