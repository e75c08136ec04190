/*
 * Reaches the music bank endpoints: lookup of one track, feeds built on a track or on a user's
 * tracks, hot and keyword search, and beat (tick) data. All but the last method are GETs that put
 * ids in the path and paging in the query. Only postMusicFullBeatsData sends a CommonPostBody.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.music.ItemMusicDetailResponse;
import com.lorrofen.flow.data.model.music.ItemMusicInfoResponse;
import com.lorrofen.flow.data.model.music.ItemMusicWallDetailResponse;
import com.lorrofen.flow.data.model.music.MusicFullBeatsResponse;
import com.lorrofen.flow.data.model.search.response.SearchMusicResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllMusicsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MusicService {

    @GET("/musicbank/music/{originMusicId}")
    Call<ItemMusicInfoResponse> getMusicInfoByMusicId(@Path("originMusicId")String originMusicId);

    @GET("/musicbank/V1/music/{curUserId}/{originMusicId}")
    Call<ItemMusicDetailResponse> getOneMusicFeedListData(@Path("curUserId") long curUserId, @Path("originMusicId") String originMusicId, @Query("pageNo") int pageNo);

    /**
     * Example: userId 42, num 20 and next 0 give /musicbank/user/42?num=20&next=0.
     */
    @GET("/musicbank/user/{userId}")
    Call<UserFeedAllMusicsResponse> getUserFeedMusicListData(@Path("userId") long userId, @Query("num") int num, @Query("next") int next);
    //获取音乐墙
    @GET("/musicbank/user/{curUserId}/{userId}/music/{musicId}")
    Call<ItemMusicWallDetailResponse> getMusicFeedListDataFromMusicWall(@Path("curUserId") long curUserId, @Path("userId") long userId, @Path("musicId") String musicId, @Query("num") int num, @Query("next") int next);

    @GET("/musicbank/getHotMusics")
    Call<SearchMusicResponse> getHotMusicDataList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * Retrofit leaves a null query out of the URL, and the int paging values are always sent.
     */
    @GET("/musicbank/music")
    Call<SearchMusicResponse> searchMusicByKey(@Query("query") String query, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * getMusicFullBeatsData, checkHasBeatsInServer and postMusicFullBeatsData all work on
     * /musicbank/music/tick data, to read it, check for it and upload it.
     */
    @GET("/musicbank/music/tick/{musicId}")
    Call<MusicFullBeatsResponse> getMusicFullBeatsData(@Path("musicId") String musicId);

    @GET("/musicbank/music/tickcheck/{musicId}")
    Call<NewCommonSimpleResponse> checkHasBeatsInServer(@Path("musicId") String musicId);

    @POST("/musicbank/music/tick")
    Call<CommonResponse> postMusicFullBeatsData(@Body CommonPostBody commonPostBody);
}
