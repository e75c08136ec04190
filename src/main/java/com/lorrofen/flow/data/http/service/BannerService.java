/*
 * Retrofit interface with one GET whose longitude and latitude doubles are sent as query
 * parameters, parsed into BannerDataResponse.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.banner.BannerDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BannerService {

    /**
     * 获取城市Banner列表数据
     */
    @GET("/banner/app/getBanners")
    Call<BannerDataResponse> getCityBannersData(@Query("longitude")double longitude, @Query("latitude")double latitude);

}
