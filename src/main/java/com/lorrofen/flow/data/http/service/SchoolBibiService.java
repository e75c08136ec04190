/*
 * Covers the campus posting feature under /beep: main page, role choice and random nickname,
 * publishing and deleting feeds, topic pages, two levels of comments, likes and shares. GET calls
 * carry any ids or cursors as path segments, and the remaining calls post a CommonPostBody. Every
 * method returns an unexecuted Call.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiCommentLevel1DataResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiCommentLevel2DataResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedListDetailResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedShareResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiHotTopicListResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiMainPageResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiPublishRoleInfoResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiSendCommentResponse;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleStringDataResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SchoolBibiService {

    @POST("/beep/feed/main")
    Call<BibiMainPageResponse> getSchoolBibiMainData(@Body CommonPostBody postBody);

    @GET("/beep/user/getChooseInfo")
    Call<BibiPublishRoleInfoResponse> getPublishBibiRoleInfo();

    @GET("/beep/user/random_nick_name")
    Call<SimpleStringDataResponse> getBibiRandomNickName();

    @POST("/beep/user/choose")
    Call<CommonResponse> submitSchoolBibiRole(@Body CommonPostBody postBody);

    @POST("/beep/feed/publish")
    Call<ItemBibiFeedDetailResponse> submitBibiPublish(@Body CommonPostBody postBody);

    /**
     * The cursor is a path segment, so next 0 requests /beep/feed/user/0.
     */
    @GET("/beep/feed/user/{next}")
    Call<BibiFeedListDetailResponse> getMyPublishBibiFeedListData(@Path("next") long next);

    /**
     * Deletes a feed through a GET with the id in the path, whereas deleteItemComment posts a
     * body.
     */
    @GET("/beep/feed/del/{feedId}")
    Call<CommonResponse> deleteItemBibiFeedData(@Path("feedId") String feedId);

    /**
     * Retrofit percent-encodes the topic, slashes included, so topic a/b becomes a%2Fb and stays
     * one segment.
     */
    @GET("/beep/topic/{topic}/{next}")
    Call<BibiFeedListDetailResponse> getTopicDetailBibiFeedListData(@Path("topic") String topic, @Path("next") long next);

    @POST("/beep/feed/detail")
    Call<ItemBibiFeedDetailResponse> getItemSchoolBibiDetailData(@Body CommonPostBody postBody);

    //Comment相关
    @GET("/beep/feed/comment/{feedId}/{pageType}/{next}")
    Call<BibiCommentLevel1DataResponse> getMoreLevel1CommentData(@Path("feedId") String feedId, @Path("pageType") int pageType, @Path("next") long next);

    /**
     * Example: commentId c1, pageType 0, next 20 and stopNext 0 give
     * /beep/feed/comment/sub/c1/0/20/0. The level-1 call above has the same shape without
     * stopNext.
     */
    @GET("/beep/feed/comment/sub/{commentId}/{pageType}/{next}/{stopNext}")
    Call<BibiCommentLevel2DataResponse> getMoreLevel2CommentData(@Path("commentId") String commentId, @Path("pageType") int pageType, @Path("next") long next, @Path("stopNext") long stopNext);

    /**
     * Returns BibiSendCommentResponse, the only comment write with a dedicated response type,
     * while likes, dislikes and deletes parse CommonResponse.
     */
    @POST("/beep/feed/comment/send")
    Call<BibiSendCommentResponse> sendSchoolBibiComment(@Body CommonPostBody postBody);
    //喜欢和不喜欢
    @POST("/beep/feed/comment/like")
    Call<CommonResponse> likeTheBibiComment(@Body CommonPostBody postBody);

    @POST("/beep/feed/comment/dis_like")
    Call<CommonResponse> disLikeTheBibiComment(@Body CommonPostBody postBody);

    @POST("/beep/feed/comment/del")
    Call<CommonResponse> deleteItemComment(@Body CommonPostBody postBody);

    /**
     * Feed like and dislike mirror the comment pair above, each posting a CommonPostBody and
     * parsing CommonResponse.
     */
    @POST("/beep/feed/like")
    Call<CommonResponse> postFeedLike(@Body CommonPostBody postBody);

    @POST("/beep/feed/dis_like")
    Call<CommonResponse> postFeedUnLike(@Body CommonPostBody postBody);

    //分享相关
    @POST("/beep/feed/share/record")
    Call<CommonResponse> postFeedShare(@Body CommonPostBody postBody);

    @GET("/beep/feed/share/{feedId}")
    Call<BibiFeedShareResponse> getItemBibiFeedShareData(@Path("feedId") String feedId);

    /**
     * The trailing slash is kept, so the request goes to /beep/topic/list/ exactly.
     */
    @GET("/beep/topic/list/")//获取更多topic
    Call<BibiHotTopicListResponse> getSeeMoreBibiTopicListData();
}
