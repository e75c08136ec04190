/*
 * Groups the activity and topic endpoints: rank lists, activity feeds and tabs, topic search and
 * detail, plus statistics upload. GETs pass any inputs as query parameters, and the rest post a
 * CommonPostBody.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.rank.response.CurrentTagRankDataResponse;
import com.lorrofen.flow.data.model.rank.response.RankListResponse;
import com.lorrofen.flow.data.model.rank.response.StarRankTagsResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectFeedListResult;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubjectService {

    @GET("/activity/pick/rank")
    Call<RankListResponse> getRankListData();

    @POST("/activity/drawing/drawingPhotoFeeds")
    Call<SubjectFeedListResult> getSubjectFeedList(@Body CommonPostBody postBody);

    /**
     * getSubjectTab and getRankList reuse the rank types StarRankTagsResponse and
     * CurrentTagRankDataResponse, which HomeFeedService also returns.
     */
    @POST("/activity/halloween/getRankTags")
    Call<StarRankTagsResponse> getSubjectTab(@Body CommonPostBody postBody);

    @POST("/activity/halloween/rank")
    Call<CurrentTagRankDataResponse> getRankList(@Body CommonPostBody postBody);

    /**
     * A null keyword drops the query parameter, and pageNo is always sent.
     */
    @GET("/topic/search")
    Call<SubjectSearchResponse> getSubjects(@Query("query") String keyword, @Query("pageNo") int pageNo);

    @POST("/statistics/report")
    Call<CommonResponse> uploadStatistics(@Body CommonPostBody commonPostBody);

    /**
     * Queries follow the trailing slash. For example, topicName x, pageType 1 and pageNo 2 give
     * /topic/v2/detail/?topicName=x&pageType=1&pageNo=2.
     */
    @GET("/topic/v2/detail/")
    Call<SubjectDetailResponse> getSubjectDetail(@Query("topicName") String topicName,
                                                 @Query("pageType") int pageType ,
                                                 @Query("pageNo") int pageNo);
}
