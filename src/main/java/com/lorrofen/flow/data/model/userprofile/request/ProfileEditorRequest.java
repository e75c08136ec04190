/*
 * Builds a profile-edit request by copying fields from a loaded user entity. It renames some of
 * them and turns the address object into a JSON string. The request has no setters, so every field
 * is fixed at construction and callers only read it back.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.common.CommonRequest;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

public class ProfileEditorRequest extends CommonRequest {

    private String avatarPath;
    private String birthday;
    private String gender;

    private String nickId;
    private String nickName;

    private String phone;
    private String signature;
    private long userId;
    private RegisterSchoolRequest.SchoolInfo schoolInfo;
    private int whetherGraduation;
    /**
     * This holds the address as serialized JSON text, or an empty string when no usable address
     * exists; it is not an address object.
     */
    private String address;
    /**
     * Filled from the entity's privacySchool, the same setting that ModifySchoolRequest carries.
     */
    private int privacySchool;

    //getter

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getNickId() {
        return nickId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public long getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public RegisterSchoolRequest.SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public int getPrivacySchool() {
        return privacySchool;
    }

    public int getWhetherGraduation() {
        return whetherGraduation;
    }

    // constructor

    public ProfileEditorRequest(UserInfoDataEntity userInfoDataEntity) {
        // The entity must be non-null, because the first dereference here would throw. Note that
        // avatarUrl from the entity is stored as avatarPath.
        this.avatarPath = userInfoDataEntity.getAvatarUrl();
        this.birthday = userInfoDataEntity.getBirthday();
        this.gender = userInfoDataEntity.getGender();
        this.nickId = userInfoDataEntity.getNickId();
        this.nickName = userInfoDataEntity.getNickName();
        this.phone = userInfoDataEntity.getPhone();
        this.signature = userInfoDataEntity.getSignature();
        this.userId = userInfoDataEntity.getUserId();

        //学校信息
        this.schoolInfo = userInfoDataEntity.getSchoolInfo();
        // The entity's isInSchool value is stored in whetherGraduation, so these two names refer
        // to the same field.
        this.whetherGraduation = userInfoDataEntity.getIsInSchool();

        //省市区县
        AddressInfoEntity addressInfoEntity = userInfoDataEntity.getAddressInfo();
        // Address is dropped if there is no address object, or if both province and country are
        // empty. For example, empty province and empty country give "", while a set province with
        // an empty country still serializes.
        if((addressInfoEntity == null) || (!ResourceUtils.isNotEmpty(addressInfoEntity.getProvince()) && !ResourceUtils.isNotEmpty(addressInfoEntity.getCountry()))){
            this.address = "";
        }else{
            // The whole AddressInfoEntity is serialized with plain Gson, so every field of it goes
            // into the string, not just province and country.
            this.address = JsonUtils.getPlainGson().toJson(userInfoDataEntity.getAddressInfo());
        }

        //学校可见范围
        this.privacySchool = userInfoDataEntity.getPrivacySchool();
    }
}
