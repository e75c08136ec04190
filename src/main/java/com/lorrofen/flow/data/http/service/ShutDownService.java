/*
 * Fetches shutdown data with a parameterless GET to /admin/app/shutdown.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.shutdown.ShutDownDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ShutDownService {

    @GET("/admin/app/shutdown")
    Call<ShutDownDataResponse> getShutDownData();
}
