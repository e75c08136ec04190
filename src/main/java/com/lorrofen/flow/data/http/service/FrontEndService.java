/*
 * Declares the Retrofit calls for front-end configuration, push settings, feedback and share data,
 * and none of its six methods has a fixed path. Each posts a CommonPostBody to the URL the caller
 * passes in and returns an unexecuted Call that must be executed or enqueued.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.RankStarShareResponse;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.UserAchievementShareResponse;
import com.lorrofen.flow.data.model.frontend.entity.PushManagerResponse;
import com.lorrofen.flow.data.model.frontend.response.CommonFrontEndResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FrontEndService {

    @POST
    Call<CommonFrontEndResponse> commonFrontEndRequest(@Url String fullUrl, @Body CommonPostBody postBody);
    @POST
    Call<PushManagerResponse> getPushManagerOptions(@Url String fullUrl, @Body CommonPostBody postBody);

    @POST
    Call<SimpleBooleanResponse> updatePushManagerOptions(@Url String fullUrl, @Body CommonPostBody postBody);
    @POST
    Call<SimpleBooleanResponse> submitUserFeedback(@Url String fullUrl, @Body CommonPostBody postBody);

    @POST
    Call<RankStarShareResponse> rankStarShare(@Url String fullUrl, @Body CommonPostBody postBody);

    @POST
    Call<UserAchievementShareResponse> userAchievementShare(@Url String fullUrl, @Body CommonPostBody postBody);

}
