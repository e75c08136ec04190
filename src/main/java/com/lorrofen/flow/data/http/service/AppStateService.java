/*
 * Retrofit service with one endpoint: reportFeed POSTs a ReportRequest as the body and returns a
 * Call that yields a ReportResponse.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.main.request.ReportRequest;
import com.lorrofen.flow.data.model.main.response.ReportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppStateService {

    @POST("/cms/v1/accusation")
    Call<ReportResponse> reportFeed(@Body ReportRequest reportRequest);
}
