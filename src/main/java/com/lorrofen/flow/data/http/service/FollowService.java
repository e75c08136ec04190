package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.data.model.userprofile.response.SearchFollowUserResponse;
import com.lorrofen.flow.data.model.userprofile.response.SpecialFollowListResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserInfoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户粉丝/关注 接口 Service
 */
public interface FollowService {

    /**
     * 批量关注 - 通用
     */
    @POST("/relation/follow")
    Call<CommonResponse> bindFollowRelation(@Body CommonPostBody body);
    /**
     * 取消关注 - 通用
     */
    @POST("/relation/unfollow")
    Call<CommonResponse> unbindFollowRelation(@Body CommonPostBody body);

    /**
     * 推送消息列表
     */
    @GET("/notification/{userId}")
    Call<NotifyMessageResponse> getNotifyMessageDataList(@Path("userId") long userId, @Query("num") int num, @Query("next") int next);
    /**
     * 未读推送消息列表
     */
    @GET("/notification/unread")
    Call<NotifyMessageResponse> getNotifyMessageUnreadList(@Query("num") int num, @Query("next") int next);

    /**
     * USER-粉丝列表
     */
    @GET("/relation/V1/followers/{userId}/{loginUserId}")
    Call<UserInfoListResponse> getCurrentUserFansData(@Path("userId") long userId,
                                                      @Path("loginUserId") long loginUserId,
                                                      @Query("num") int num,
                                                      @Query("next") int next);
    /**
     * USER-关注列表
     */

    @GET("/relation/V1/followings/{userId}/{loginUserId}")
    Call<UserInfoListResponse> getUserFollowOthersData(@Path("userId") long userId,
                                                       @Path("loginUserId") long loginUserId,
                                                       @Query("num") int num,
                                                       @Query("next") int next);

    /**
     * 查看关注联系人中是否有我的黑名单
     */
    @POST("/user/black/isUserBlack")
    Call<UserInfoListResponse> isUserBlack(@Body CommonPostBody body);

    /**
     * 搜索关注用户
     */
    @POST("/relation/followings/search")
    Call<SearchFollowUserResponse> searchFollowUsersByKey(@Body CommonPostBody body);

    /**
     * 给用户赋予特别关注
     */
    @POST("/relation/specialFollow")
    Call<CommonResponse> specialFollowOthers(@Body CommonPostBody body);

    /**
     * 给用户取消某一个特别关注
     */
    @POST("/relation/unSpecialFollow")
    Call<CommonResponse> cancelSpecialFollowOthers(@Body CommonPostBody body);

    /**
     * 获取当前用户的特别关注
     */
    @POST("/relation/mySpecialFollowings")
    Call<SpecialFollowListResponse> getSpecialFollowList(@Body CommonPostBody body);

}
