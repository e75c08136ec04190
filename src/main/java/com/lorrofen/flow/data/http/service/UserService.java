/*
 * Declares, as a Retrofit interface with no logic of its own, the HTTP endpoints the app calls for
 * login and registration, verification codes, profiles, contacts and friends, blacklists, chat
 * bookkeeping, roaming locations, schools, VIP payments and client reporting. Retrofit builds the
 * implementation at runtime, and each method only describes a request: its verb, its path and
 * where each argument goes. Almost every POST endpoint takes a single CommonPostBody, which the
 * configured Retrofit converter serializes as the request body. The few GET endpoints carry their
 * inputs as query or path parameters instead. No state is shared between methods, and the
 * interface enforces no order of calls, so any sequence between endpoints is left to callers.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.ad.SplashAdResponse;
import com.lorrofen.flow.data.model.comment.response.CommentEmojiResponse;
import com.lorrofen.flow.data.model.common.BooleanResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleNumberResponse;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.login.response.BindAccountResponse;
import com.lorrofen.flow.data.model.login.response.CheckPhoneNumResponse;
import com.lorrofen.flow.data.model.login.response.LoginResponse;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginInfoResponse;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginTokenResponse;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;
import com.lorrofen.flow.data.model.login.response.ResetPasswordResponse;
import com.lorrofen.flow.data.model.login.response.UserBasicProfileResponse;
import com.lorrofen.flow.data.model.login.response.WeixinLoginResponse;
import com.lorrofen.flow.data.model.main.response.AccreditContactsResponse;
import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;
import com.lorrofen.flow.data.model.main.response.ContactFriendsOverviewResponse;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.main.response.GetVerifyCodeResponse;
import com.lorrofen.flow.data.model.main.response.PostTokenResponse;
import com.lorrofen.flow.data.model.main.response.ReportResponse;
import com.lorrofen.flow.data.model.main.response.RichSearchResponse;
import com.lorrofen.flow.data.model.main.response.VersionUpdateInfoResponse;
import com.lorrofen.flow.data.model.main.response.VipChargePriceResponse;
import com.lorrofen.flow.data.model.main.response.VisitorsResponse;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.data.model.tool.RoamLocationDataResponse;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.model.userprofile.response.BlackListResponse;
import com.lorrofen.flow.data.model.userprofile.response.BlackListUsersResponse;
import com.lorrofen.flow.data.model.userprofile.response.ChatMessageRelationResponse;
import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.data.model.userprofile.response.ProfileShareResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFollowListResponse;
import com.lorrofen.flow.data.model.vip.AliOrderInfoResponse;
import com.lorrofen.flow.data.model.vip.CouponPopWindowResponse;
import com.lorrofen.flow.data.model.vip.RealPayResultResponse;
import com.lorrofen.flow.data.model.vip.WechatOrderInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method returns an unexecuted Call, so nothing is sent until the caller runs execute() or
 * enqueue(); a Call runs only once, so a retry needs clone(). Each path begins with a slash, so
 * Retrofit resolves it from the host of the base URL and drops any path segment the base URL
 * carries. A null String query value is left out of the URL, while long and int parameters are
 * always sent, including 0. For example, searchUsersByKey("a", 20, 1) requests
 * /user/search?q=a&pageSize=20&pageNo=1, and Retrofit URL-encodes the values.
 */
public interface UserService {
    // 验证手机号是否已存在
    @GET("/user/v1/phone")
    Call<CheckPhoneNumResponse> checkPhoneNum(@Query("phoneNum") String phoneNum, @Query("areaCode") String areaCode);

    // 登录
    @POST("/user/login")
    Call<LoginResponse> login(@Body CommonPostBody requestBody);

    // 注册
    @POST("/user/register")
    Call<LoginResponse> submitRegister(@Body CommonPostBody requestBody);

    // 注册接口检查
    @POST("/user/check")
    Call<NewCommonSimpleResponse> registerCheck(@Body CommonPostBody requestBody);

    // 注销登录
    @POST("/user/logout")
    Call<CommonResponse> logout(@Body CommonPostBody requestBody);

    // 快速登录
    @POST("/user/deviceLogin")
    Call<LoginResponse> quickLogin(@Body CommonPostBody body);

    // 获取用户信息
    @GET("/user/V1/get")
    Call<UserBasicProfileResponse> getUserBasicProfile(@Query("uid") long uid, @Query("loginUserId") long loginUserId, @Query("exposeId") String exposeId, @Query("exposeFeedId") String exposeFeedId);

    // 获取用户主页分享内容
    @GET("/user/shareUserHome")
    Call<ProfileShareResponse> shareUserHome(@Query("userId") long userId);

    // 编辑用户资料
    @POST("/user/modifyProfile/v1")
    Call<LoginResponse> profileEditor(@Body CommonPostBody requestBody);

    // 获取关注列表
    @POST("/user/follow")
    Call<UserFollowListResponse> getUserFollowData(@Body CommonPostBody body);

    // 获取黑名单列表 - 分页
    @POST("/user/black/getBlackUsersByPage")
    Call<BlackListUsersResponse> getBlackListUsersByPage(@Body CommonPostBody body);

    // 获取好友推荐列表
    @GET("/user/friends/profilePage/{uid}")
    Call<FriendUserListResponse> profileFindFriend(@Path("uid") long uid);

    // 搜索用户
    @GET("/user/searchTouchUsers")
    Call<RichSearchResponse> searchRich(@Query("q") String keyword, @Query("pageNo") int pageNo);

    // 根据关键字搜索用户
    @GET("/user/search")
    Call<SearchUserResponse> searchUsersByKey(@Query("q") String keyword, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    // 根据通讯录匹配好友
    @POST("/user/accredit")
    Call<AccreditContactsResponse> uploadAccreditContacts(@Body CommonPostBody body);

    // 获取好友发现页面table数据
    @GET("/user/friends/followPage/{uid}")
    Call<FriendUserListResponse> getContactsData(@Path("uid") long uid);

    // 获取好友发现页面cell头像预览图
    @POST("/user/friends/contactFriendsOverview")
    Call<ContactFriendsOverviewResponse> contactFriendsOverview(@Body CommonPostBody body);

    // 获取通讯录好友详情
    @POST("/user/friends/contactFriendsDetail")
    Call<ContactFriendDetailResponse> contactFriendDetail(@Body CommonPostBody body);

    // 屏蔽通讯录好友->不再推荐
    @POST("/user/friends/mask")
    Call<CommonResponse> maskFriend(@Body CommonPostBody body);

    // 修改关注方式和屏蔽方式
    @POST("/user/updateUserSettings")
    Call<SimpleBooleanResponse> updatePrivateUserSetting(@Body CommonPostBody body);

    // 获取验证码
    @POST("/verifycode/request")
    Call<GetVerifyCodeResponse> requestVerifyCode(@Body CommonPostBody body);

    // 验证验证码
    @POST("/verifycode/v1/verify")
    Call<SimpleBooleanResponse> checkVerifyCode(@Body CommonPostBody body);

    // 获取短信token
    @POST("/verifycode/verifyPhone")
    Call<PostTokenResponse> postToken(@Body CommonPostBody body);

    // 重置密码
    @POST("/user/v1/reset")
    Call<ResetPasswordResponse> resetPassword(@Body CommonPostBody body);

    // 绑定手机号
    @POST("/user/bindPhone")
    Call<BindAccountResponse> requestBindPhone(@Body CommonPostBody body);

    // 换绑手机号
    @POST("/user/reBindPhone")
    Call<BindAccountResponse> requestReBindPhone(@Body CommonPostBody body);

    // 绑定微信
    @POST("/user/bindWeiChat")
    Call<BindAccountResponse> wechatBind(@Body CommonPostBody body);

    // 微信登入用户解绑
    @POST("/user/unBindWeiChat")
    Call<BindAccountResponse> requestUnBindWx(@Body CommonPostBody body);

    // 获取用户设置
    @POST("/user/settings/get")
    Call<AppConfigResponse> getAppConfigData(@Body CommonPostBody body);

    // 添加黑名单
    @POST("/user/black/addBlackUser")
    Call<BlackListResponse> addUserInBlacklist(@Body CommonPostBody body);

    // 屏蔽同城
    @POST("/user/forbidInSameCity")
    Call<SimpleBooleanResponse> forbidInSameCity(@Body CommonPostBody body);

    // 移除黑名单
    @POST("/user/black/removeBlackUser")
    Call<BlackListResponse> removeUserInBlacklist(@Body CommonPostBody body);

    // 获取聊天准备
    @POST("/user/chat/chatPrepare2")
    Call<ChatPrepareConfigResponse> getChatPrepareConfigData(@Body CommonPostBody body);

    // 查询所有聊天用户上次聊天信息
    @POST("/user/chat/getRelationsOfUser")
    Call<ChatMessageRelationResponse> getChatMessageRelationsOfUser(@Body CommonPostBody body);

    // 添加远程搭讪推送
    @POST("/user/chat/addRemoteAccostedPush")
    Call<SimpleNumberResponse> addRemoteAccostedPush(@Body CommonPostBody body);

    // 今日不再搭讪
    @POST("/user/chat/todayNoAccost")
    Call<NewCommonSimpleResponse> cantAccost(@Body CommonPostBody body);

    // 今日搭讪记录
    @POST("/user/chat/todayAccostUser")
    Call<NewCommonSimpleResponse> todayAccostRecord(@Body CommonPostBody body);

    // 首次回复，解除陌生人关系
    @POST("/user/chat/firstReply")
    Call<NewCommonSimpleResponse> relieveStrangeRelation(@Body CommonPostBody body);

    // 通知服务端减少未读提示
    @POST("/user/chat/read")
    Call<CommonResponse> notifyServerTodayReduceUnreadCount(@Body CommonPostBody body);

    // 通知服务端清除所有未读提示
    @POST("/user/chat/readAll")
    Call<CommonResponse> notifyServerClearAllUnreadCount(@Body CommonPostBody body);

    // 通知服务端增加陌生人未读提示
    @POST("/user/chat/send")
    Call<CommonResponse> notifyServerStrangerUnreadCount(@Body CommonPostBody body);

    //获取发送给非Flow用户的消息内容
    @POST("/user/friends/getSendMsg2NotFlowUserContent")
    Call<SimpleStringResponse> getSendMsgNotFlowUserContent(@Body CommonPostBody body);

    //获取客户端Emoji数据
    @POST("/user/appconfig/emoji")
    Call<CommentEmojiResponse> getCommentEmojiData(@Body CommonPostBody body);

    //启动页接口
    @POST("/ad/getSplashAD")
    Call<SplashAdResponse> getSplashAdData(@Body CommonPostBody body);

    //动态举报
    @POST("/user/v1/accusation")
    Call<ReportResponse> reportFeed(@Body CommonPostBody body);

    //获取微信支付的订单信息
    @POST("/vip/order/wechat/unified_order")
    Call<WechatOrderInfoResponse> getWechatPayOrderInfo(@Body CommonPostBody body);

    //    获取服务端支付结果响应
    @GET("/vip/order/wechat/pay_order_query")
    Call<RealPayResultResponse> checkWechatPayRealResult(@Query("outTradeNoP") String outTradeNoP);

    //获取开通VIP规格选项
    @POST("/vip/getAllVIPItems")
    Call<VipChargePriceResponse> getVipPrice(@Body CommonPostBody body);

    //获取支付宝支付的订单信息
    @POST("/vip/order/alipay/unified_order")
    Call<AliOrderInfoResponse> getAliPayOrderInfo(@Body CommonPostBody body);

    // 上报APP前后台运行状态
    @POST("/user/report/appKeepAlive")
    Call<CommonResponse> appKeepAlive(@Body CommonPostBody requestBody);

    // 上报离开APP
    @POST("/user/leave")
    Call<CommonResponse> leaveApp(@Body CommonPostBody body);

    //        获取VIP优惠券弹窗数据
    @GET("/vip/getBuyVipActivityResult")
    Call<CouponPopWindowResponse> getCouponPopWindowData(@Query("user_id") long userId);
    // APP安装列表
    @POST("/user/userInstallApps")
    Call<SimpleBooleanResponse> userInstallApps(@Body CommonPostBody requestBody);

    //        获取版本更新信息
    @GET("/user/version/getVersion")
    Call<VersionUpdateInfoResponse> getVersionUpdateApkData();

    //    设置视频禁止下载
    @POST("/user/forbiddownload")
    Call<CommonResponse> forbidSaveFeedVideo(@Body CommonPostBody body);

    //    向服务器上报崩溃日志
    @POST("/user/report/crashLog")
    Call<SimpleBooleanResponse> reportServerLogInfo(@Body CommonPostBody body);

    //    日活统计上报
    @POST("/user/dau")
    Call<CommonResponse> userDau(@Body CommonPostBody body);

    //    用户boot
    @POST("/user/boot")
    Call<CommonResponse> userBoot(@Body CommonPostBody body);

    //    注册记录上报
    @POST("/user/regrecord")
    Call<CommonResponse> regrecord(@Body CommonPostBody body);

    // 上传本地推送设备Token
    @POST("/user/report/appPushDevice")
    Call<CommonResponse> uploadPushDeviceToken(@Body CommonPostBody requestBody);

    // 获取漫游位置列表
    @POST("/user/roamPositions")
    Call<RoamLocationDataResponse> getUserRoamPositions(@Body CommonPostBody body);

    // 是否显示图形验证
    @POST("/user/showGraphCheck")
    Call<NewCommonSimpleResponse> showGraphCheck(@Body CommonPostBody body);

    // 添加漫游位置
    @POST("/user/addRoamPositions")
    Call<CommonResponse> addItemRoamPosition(@Body CommonPostBody body);

    // 删除漫游位置
    @POST("/user/removeRoamPositions")
    Call<CommonResponse> removeItemRoamPosition(@Body CommonPostBody body);

    // 删除全部漫游位置
    @POST("/user/removeAllRoamPositions")
    Call<CommonResponse> removeAllRoamPositions(@Body CommonPostBody body);

    //    上报实时用户位置地址
    @POST("/user/location")
    Call<CommonResponse> uploadUserCurrentLocation(@Body CommonPostBody body);

    //    获取访客列表
    @POST("/user/visitUsers")
    Call<VisitorsResponse> getVisitors(@Body CommonPostBody body);

    // 注册图片引导
    @POST("/user/guide/showPhoto")
    Call<RegisterGuideResponse> registerGuidePhotos(@Body CommonPostBody body);

    // 头像点赞
    @POST("/user/head/like")
    Call<BooleanResponse> onLikeAvatar(@Body CommonPostBody body);

    // 检测头像是否可被点赞
    @POST("/user/head/check/like")
    Call<BooleanResponse> canLikeAvatar(@Body CommonPostBody body);

    // 二维码登录操作
    @POST("/user/qrLoginOpt")
    Call<CommonResponse> qrLoginScanOpt(@Body CommonPostBody body);

    // 二维码登录接口
    @POST("/user/qrLoginScan")
    Call<CommonResponse> qrLoginScan(@Body CommonPostBody body);

    // 微信登录
    @POST("/user/wechat/login")
    Call<WeixinLoginResponse> wechatLogin(@Body CommonPostBody body);

    // 微信注册
    @POST("/user/wechat/register")
    Call<LoginResponse> wechatRegister(@Body CommonPostBody body);

    //  聊天举报
    @POST("/user/chat/report")
    Call<NewCommonSimpleResponse> chatReport(@Body CommonPostBody body);

    // 是否可以一键登录
    @POST("/user/getCanOneKeyLogin")
    Call<OneKeyLoginInfoResponse> getCanOneKeyLogin(@Body CommonPostBody body);

    // 修改学校信息
    @POST("/user/modifySchool")
    Call<CommonResponse> modifySchoolInfo(@Body CommonPostBody body);

    // 附近学校
    @POST("/user/school/nearby")
    Call<NearbySchoolResponse> nearbySchool(@Body CommonPostBody body);

    // 搜索学校
    @POST("/user/school/search")
    Call<NearbySchoolResponse> searchSchool(@Body CommonPostBody body);

    // 获取一键登录Token
    @POST("/user/getOneKeyLoginToken")
    Call<OneKeyLoginTokenResponse> getOneKeyLoginToken(@Body CommonPostBody body);

    // 判断用户是否在我的黑名单中
    @POST("/user/black/isUserInMyBlack")
    Call<NewCommonSimpleResponse> checkUserIsInMyBlackList(@Body CommonPostBody body);
}
