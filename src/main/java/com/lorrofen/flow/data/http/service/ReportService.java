/*
 * Posts a statistics payload as a CommonPostBody to /statistics/report; SubjectService declares
 * the same endpoint and signature.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportService {

    @POST("/statistics/report")
    Call<CommonResponse> uploadStatistics(@Body CommonPostBody commonPostBody);
}
