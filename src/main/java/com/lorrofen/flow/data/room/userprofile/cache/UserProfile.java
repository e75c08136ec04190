/*
 * Caches one user's profile as a row of user_profile_table, keyed by the numeric userId. The
 * second constructor copies every field from a UserInfoDataEntity, and Room rebuilds loaded rows
 * through the no-argument constructor and the setters. Most flags, including forbidDownload and
 * vodTabDisable, are kept as ints, while bindingWeiChat and newVersion are booleans. Nested types
 * such as addressInfo, schoolInfo, userFollowList, appConfig and vipInfo can be stored as columns
 * only through Room type converters.
 */
package com.lorrofen.flow.data.room.userprofile.cache;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.common.UserFollowListEntity;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;

/**
 * Because userId is the only key, saving a second profile with the same userId targets the same
 * row, and what happens then depends on the conflict strategy the insert uses.
 */
@Entity(tableName = "user_profile_table")
public class UserProfile {

    /**
     * A plain string column copied from the entity; nothing in this class reads or parses it.
     */
    private String authInfo;

    /*头像路径**/
    private String avatarPath;

    /*生日**/
    private String birthday;

    /*性别**/
    private String gender;

    /*App内用户编号**/
    private String nickId;

    /*昵称**/
    private String nickName;

    /*手机号**/
    private String phone;

    /*密码盐**/
    private String salt;

    /*用户个性签名**/
    private String signature;

    /*官方认证标识**/
    private int officialFlag;

    /*vip标识**/
    private int vipFlag;

    /*用户id**/
    @PrimaryKey
    private long userId;

    /*是否永久封停**/
    private int isForeverForbid;

    /*关注关系**/
    private int followRelation;

    /* 特别关注关系 */
    private int specialFollowRelation;

    /*收到的总赞数量**/
    private int totalLikes;

    /**
     * An int kept apart from followRelation. The constructor fills it from getMefollow, and
     * nothing here keeps the two consistent.
     */
    private int mefollow;

    /**
     * Filled from getFollowme. Like mefollow, it is independent of followRelation and
     * specialFollowRelation.
     */
    private int followme;

    /*地址信息**/
    private AddressInfoEntity addressInfo;

    /*用户校园信息**/
    private RegisterSchoolRequest.SchoolInfo schoolInfo;

    /*用户关注列表**/
    private UserFollowListEntity userFollowList;

    /*禁止下载**/
    private int forbidDownload;

    /**
     * 出现在附近人列表禁止*
     */
    private int forbidInNearby;

    /*禁止发现好友**/
    private int findFriendDisable;

    /*禁止打开Vod tab**/
    private int vodTabDisable;

    /**
     * APP配置信息 *
     */
    private AppConfigResponse.AppConfig appConfig;

    /**
     * 国家区号*
     */
    private String areaCode;

    /**
     * A boolean, unlike most flags in this class, so it is read through isBindingWeiChat rather
     * than a get method.
     */
    private boolean bindingWeiChat;

    /**
     * Set apart from bindingWeiChat; nothing here clears it when the binding flag is false.
     */
    private String weiChatNickName;
    //头像边框路径
    private String avatarBorderPath;
    //头像边框跳转链接
    private String takeAvatarBorderSchema;
    //vip等级
    private int vipLv;
    //会员信息
    private UserInfoDataEntity.VipInfo vipInfo;
    //是否已经设置过密码
    private int passwordSet;

    /**
     * A plain string copied from getCreatorUrl, stored without any check that it is a well-formed
     * URL.
     */
    private String creatorUrl;
    //是否是新版本用户
    private boolean newVersion;

    /**
     * Room builds loaded rows with this constructor and the setters, because the other
     * constructor's parameter matches no column. userId then stays 0 until setUserId runs, so it
     * must be set before this object is inserted.
     */
    public UserProfile() {
    }

    /**
     * Copies each field through its getter in declaration order. A null userInfoDataEntity throws
     * a NullPointerException on the first line, and the userId copied below becomes the row key.
     */
    public UserProfile(UserInfoDataEntity userInfoDataEntity) {
        this.authInfo = userInfoDataEntity.getAuthInfo();
        this.avatarPath = userInfoDataEntity.getAvatarPath();
        this.birthday = userInfoDataEntity.getBirthday();
        this.gender = userInfoDataEntity.getGender();
        this.nickId = userInfoDataEntity.getNickId();
        this.nickName = userInfoDataEntity.getNickName();
        this.phone = userInfoDataEntity.getPhone();
        this.salt = userInfoDataEntity.getSalt();
        this.signature = userInfoDataEntity.getSignature();
        this.officialFlag = userInfoDataEntity.getOfficialFlag();
        this.vipFlag = userInfoDataEntity.getVipFlag();
        this.userId = userInfoDataEntity.getUserId();
        this.isForeverForbid = userInfoDataEntity.getIsForeverForbid();
        this.followRelation = userInfoDataEntity.getFollowRelation();
        this.specialFollowRelation = userInfoDataEntity.getSpecialFollowRelation();
        this.totalLikes = userInfoDataEntity.getTotalLikes();
        // Both follow counts come straight from their own getters and are not worked out from the
        // relation codes above.
        this.mefollow = userInfoDataEntity.getMefollow();
        this.followme = userInfoDataEntity.getFollowme();
        this.addressInfo = userInfoDataEntity.getAddressInfo();
        this.schoolInfo = userInfoDataEntity.getSchoolInfo();
        this.userFollowList = userInfoDataEntity.getUserFollowList();
        // An int here, while UserFeedVideo keeps a boolean field of the same name, so moving a
        // value between the two needs an explicit conversion, for example treating any non-zero
        // int as true.
        this.forbidDownload = userInfoDataEntity.getForbidDownload();
        this.forbidInNearby = userInfoDataEntity.getForbidInNearby();
        this.findFriendDisable = userInfoDataEntity.getFindFriendDisable();
        this.vodTabDisable = userInfoDataEntity.getVodTabDisable();
        // The app configuration is cached inside the profile row, so it is replaced whenever that
        // row is rewritten with a newer profile.
        this.appConfig = userInfoDataEntity.getAppConfig();
        this.areaCode = userInfoDataEntity.getAreaCode();
        // isBindingWeiChat and isNewVersion are the only boolean sources in this mapping; every
        // other flag is copied as an int.
        this.bindingWeiChat = userInfoDataEntity.isBindingWeiChat();
        this.weiChatNickName = userInfoDataEntity.getWeiChatNickName();
        this.avatarBorderPath = userInfoDataEntity.getAvatarBorderPath();
        this.takeAvatarBorderSchema = userInfoDataEntity.getTakeAvatarBorderSchema();
        this.vipLv = userInfoDataEntity.getVipLv();
        this.vipInfo = userInfoDataEntity.getVipInfo();
        // Copied as an int, not a boolean; this class gives no fixed range or meaning to its
        // values.
        this.passwordSet = userInfoDataEntity.getPasswordSet();
        this.creatorUrl = userInfoDataEntity.getCreatorUrl();
        this.newVersion = userInfoDataEntity.isNewVersion();
    }

    public UserInfoDataEntity.VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(UserInfoDataEntity.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public int getVipLv() {
        return vipLv;
    }

    public void setVipLv(int vipLv) {
        this.vipLv = vipLv;
    }

    public String getTakeAvatarBorderSchema() {
        return takeAvatarBorderSchema;
    }

    public void setTakeAvatarBorderSchema(String takeAvatarBorderSchema) {
        this.takeAvatarBorderSchema = takeAvatarBorderSchema;
    }

    public String getAvatarBorderPath() {
        return avatarBorderPath;
    }

    public void setAvatarBorderPath(String avatarBorderPath) {
        this.avatarBorderPath = avatarBorderPath;
    }

    public String getWeiChatNickName() {
        return weiChatNickName;
    }

    public void setWeiChatNickName(String weiChatNickName) {
        this.weiChatNickName = weiChatNickName;
    }

    public boolean isBindingWeiChat() {
        return bindingWeiChat;
    }

    public void setBindingWeiChat(boolean bindingWeiChat) {
        this.bindingWeiChat = bindingWeiChat;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public AppConfigResponse.AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigResponse.AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public int getVodTabDisable() {
        return vodTabDisable;
    }

    public void setVodTabDisable(int vodTabDisable) {
        this.vodTabDisable = vodTabDisable;
    }

    public int getFindFriendDisable() {
        return findFriendDisable;
    }

    public void setFindFriendDisable(int findFriendDisable) {
        this.findFriendDisable = findFriendDisable;
    }

    /**
     * The getter and setter for forbidDownload sit apart, around forbidInNearby; Room pairs them
     * by name, so their order in the file has no effect.
     */
    public int getForbidDownload() {
        return forbidDownload;
    }

    public int getForbidInNearby() {
        return forbidInNearby;
    }

    public void setForbidInNearby(int forbidInNearby) {
        this.forbidInNearby = forbidInNearby;
    }

    public void setForbidDownload(int forbidDownload) {
        this.forbidDownload = forbidDownload;
    }

    public UserFollowListEntity getUserFollowList() {
        return userFollowList;
    }

    public void setUserFollowList(UserFollowListEntity userFollowList) {
        this.userFollowList = userFollowList;
    }

    public RegisterSchoolRequest.SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(RegisterSchoolRequest.SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickId() {
        return nickId;
    }

    public void setNickId(String nickId) {
        this.nickId = nickId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returned exactly as copied from the entity; this class neither creates nor changes it.
     */
    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getOfficialFlag() {
        return officialFlag;
    }

    public void setOfficialFlag(int officialFlag) {
        this.officialFlag = officialFlag;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Named getIsForeverForbid because the field itself starts with is. The value is an int, not a
     * boolean, so callers compare it with a number.
     */
    public int getIsForeverForbid() {
        return isForeverForbid;
    }

    public void setIsForeverForbid(int isForeverForbid) {
        this.isForeverForbid = isForeverForbid;
    }

    public int getFollowRelation() {
        return followRelation;
    }

    public void setFollowRelation(int followRelation) {
        this.followRelation = followRelation;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    /**
     * Returns the stored count unchanged; it is not recomputed from userFollowList.
     */
    public int getMefollow() {
        return mefollow;
    }

    public void setMefollow(int mefollow) {
        this.mefollow = mefollow;
    }

    public int getFollowme() {
        return followme;
    }

    public void setFollowme(int followme) {
        this.followme = followme;
    }

    public AddressInfoEntity getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoEntity addressInfo) {
        this.addressInfo = addressInfo;
    }

    public int getSpecialFollowRelation() {
        return specialFollowRelation;
    }

    public void setSpecialFollowRelation(int specialFollowRelation) {
        this.specialFollowRelation = specialFollowRelation;
    }

    /**
     * Returns the stored int unchanged; callers compare it with a number, because it is not a
     * boolean.
     */
    public int getPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(int passwordSet) {
        this.passwordSet = passwordSet;
    }

    public String getCreatorUrl() {
        return creatorUrl;
    }

    public void setCreatorUrl(String creatorUrl) {
        this.creatorUrl = creatorUrl;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
