/*
 * Holds a user's profile as deserialized by Gson, extending CommonResponse, with Lombok generating
 * the accessors that are not written out here. Several fields accept alternate JSON keys, for
 * example either "nickId" or "flowId" fills nickId. A second constructor rebuilds a subset of the
 * profile from a cached UserProfile. Avatar and avatar-border getters prefer a non-empty URL,
 * returned behind the fixed "&%*" prefix, over the stored path. VIP and verification checks
 * compare flag fields against 1.
 */
package com.lorrofen.flow.data.model.login.response;

import android.arch.persistence.room.Ignore;
import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.common.UserFollowListEntity;
import com.lorrofen.flow.data.model.common.UserLiveInfoEntity;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserInfoDataEntity extends CommonResponse {

    /**
     * Values for isInSchool: -1 is the initial value and stays if "whetherGraduation" is absent
     * from the JSON, while 0 and 1 follow the server's meaning in that field's comment.
     */
    public static final int NULL_SCHOOL_INFO = -1;
    public static final int IN_SCHOOL = 0;
    public static final int NOT_IN_SCHOOL = 1;
    /**
     * 用户授权信息
     */
    private String authInfo;
    /**
     * 头像本地地址
     */
    private String avatarPath;
    /**
     * 头像网络地址
     */
    private String avatarUrl;
    /**
     * 头像挂件地址
     */
    private String avatarBorderPath;
    /**
     * 头像挂件地址url
     */
    private String avatarBorderUrl;
    /**
     * 头像挂件参数
     */
    private String takeAvatarBorderSchema;
    /**
     * 注册区域代码
     */
    private String areaCode;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 性别
     */
    private String gender;
    /**
     * flowid
     */
    @SerializedName(value = "nickId", alternate = {"flowId"})
    private String nickId;
    /**
     * 昵称
     */
    @SerializedName(value = "nickName", alternate = {"userName"})
    private String nickName;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 用户安全码
     */
    private String salt;
    /**
     * 签名信息
     */
    private String signature;
    /**
     * 官方标识
     */
    private int officialFlag;
    /**
     * VIP标识
     */
    private int vipFlag;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 是否永久禁止登录
     */
    private int isForeverForbid;
    /**
     * 是否被关注
     */
    private int followRelation;
    /**
     * 特别关注人
     */
    private int specialFollowRelation;
    /**
     * 点赞数
     */
    private int totalLikes;
    /**
     * 我关注的人数
     */
    private int mefollow;
    /**
     * 关注我的人数
     */
    @SerializedName(value = "followme", alternate = {"fans"})
    private int followme;
    /**
     * 地址
     */
    private AddressInfoEntity addressInfo;
    /**
     * 直播信息
     */
    private UserLiveInfoEntity userLiveInfo;
    /**
     * 登录密码
     */
    private String password;
    /**
     * 学校信息
     */
    private RegisterSchoolRequest.SchoolInfo schoolInfo;
    /**
     * 上次修改学校距当前时间的间隔
     */
    private long lastChangeSchoolInterval;
    /**
     * 学校信息可见性
     */
    private int privacySchool;
    /**
     * 成就信息
     */
    private String achievement;
    /**
     * 是否存在同学
     */
    private boolean hasSchoolUser;
    /**
     * 用户关注与被关注列表
     */
    private UserFollowListEntity userFollowList;
    /**
     * 是否禁止视频下载
     */
    private int forbidDownload;
    /**
     * 是否禁止出现在附近的人
     */
    private int forbidInNearby;
    /**
     * 我禁用的找朋友条件
     */
    private int findFriendDisable;
    /**
     * 隐藏视频tab
     */
    private int vodTabDisable;
    /***
     * app配置
     */
    private AppConfigResponse.AppConfig appConfig;
    /**
     * 是否在校生，0-在校生，1-非在校生
     */
    @SerializedName("whetherGraduation")
    @Ignore
    private int isInSchool = NULL_SCHOOL_INFO;
    /**
     * 是否绑定微信
     */
    private boolean bindingWeiChat;
    /**
     * 绑定微信后的昵称
     */
    private String weiChatNickName;
    /**
     * 会员级别
     */
    private int vipLv;
    /**
     * 访问我的主页次数
     */
    private int visitCount;
    /**
     * 会员信息
     */
    private VipInfo vipInfo;
    /**
     * 是否设置密码
     */
    private int passwordSet;
    /**
     * 创作者H5地址
     */
    private String creatorUrl;
    /**
     * 是否是新版本
     */
    private boolean newVersion;

    /**
     * Gson builds objects through this no-arg constructor, so field initializers run and
     * isInSchool starts at NULL_SCHOOL_INFO.
     */
    public UserInfoDataEntity() {
    }

    /**
     * userProfile must be non-null. Fields not read here keep their defaults, including avatarUrl,
     * the avatar-border fields, areaCode, password, userLiveInfo, vipLv, vipInfo and isInSchool
     * (-1). Because avatarUrl stays null, getAvatarPath returns the cached avatarPath.
     */
    public UserInfoDataEntity(UserProfile userProfile) {
        this.authInfo = userProfile.getAuthInfo();
        this.avatarPath = userProfile.getAvatarPath();
        this.birthday = userProfile.getBirthday();
        this.gender = userProfile.getGender();
        this.nickId = userProfile.getNickId();
        this.nickName = userProfile.getNickName();
        this.phone = userProfile.getPhone();
        this.salt = userProfile.getSalt();
        this.signature = userProfile.getSignature();
        this.officialFlag = userProfile.getOfficialFlag();
        this.vipFlag = userProfile.getVipFlag();
        this.userId = userProfile.getUserId();
        this.isForeverForbid = userProfile.getIsForeverForbid();
        this.followRelation = userProfile.getFollowRelation();
        this.specialFollowRelation = userProfile.getSpecialFollowRelation();
        this.totalLikes = userProfile.getTotalLikes();
        this.mefollow = userProfile.getMefollow();
        this.followme = userProfile.getFollowme();
        this.addressInfo = userProfile.getAddressInfo();
        this.schoolInfo = userProfile.getSchoolInfo();
        this.userFollowList = userProfile.getUserFollowList();
        this.forbidDownload = userProfile.getForbidDownload();
        this.forbidInNearby = userProfile.getForbidInNearby();
        this.findFriendDisable = userProfile.getFindFriendDisable();
        this.appConfig = userProfile.getAppConfig();
        this.passwordSet = userProfile.getPasswordSet();
        this.creatorUrl = userProfile.getCreatorUrl();
        this.newVersion = userProfile.isNewVersion();
    }

    /**
     * Tests the argument, not the gender field. The argument must be non-null or toUpperCase
     * throws. Case is ignored, so "m" and "M" both give true, and any other value gives false.
     */
    public boolean isMale(String gender) {
        return "M".equals(gender.toUpperCase());
    }

    /**
     * Only vipLv equal to 1 counts as VIP, so 0, 2 or any other level gives false. This is
     * separate from vipFlag and from vipInfo.vipLv.
     */
    public boolean isVipUser() {
        return vipLv == 1;
    }

    /**
     * Reads vipFlag rather than vipLv, so a user can pass this check while isVipUser is false.
     */
    public boolean isHasV() {
        return vipFlag == 1;
    }

    /**
     * Replaces the Lombok getter. If avatarUrl is "a.png", this returns "&%*a.png". If avatarUrl
     * is null or "", it returns avatarPath unchanged.
     */
    public String getAvatarPath() {
        return !TextUtils.isEmpty(this.avatarUrl) ? "&%*" + avatarUrl : avatarPath;
    }

    /**
     * Writes only avatarPath, so while avatarUrl is non-empty the getter keeps returning the
     * prefixed URL instead of the value set here.
     */
    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * Same rule as getAvatarPath, applied to avatarBorderUrl and avatarBorderPath. For example,
     * "b.png" becomes "&%*b.png", while an empty or null URL falls back to the path. The setter
     * for this field is Lombok-generated.
     */
    public String getAvatarBorderPath() {
        return !TextUtils.isEmpty(this.avatarBorderUrl) ? "&%*" + avatarBorderUrl : avatarBorderPath;
    }

    /**
     * 会员信息
     */
    @Data
    public class VipInfo {

        /**
         * 会员级别
         */
        private int vipLv;
        /**
         * 开始时间
         */
        private long startTimeMS;
        /**
         * 结束时间
         */
        private long endTimeMS;
        /**
         * 自动缴费
         */
        private int autoPay;

    }

}
