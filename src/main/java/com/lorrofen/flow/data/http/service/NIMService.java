/*
 * Holds the two IM account calls, one creating the user and one recording a login, each posting a
 * CommonPostBody.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.http.Retry;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.im.response.NIMUserCreateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NIMService {

    @Retry
    @POST("/flowim/createIMUser")
    Call<NIMUserCreateResponse> createNIMUser(@Body CommonPostBody postBody);

    @POST("/flowim/loginRecord")
    Call<SimpleBooleanResponse> loginRecord(@Body CommonPostBody postBody);

}
