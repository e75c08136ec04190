/*
 * Room type converters that let profile rows keep nested objects (follow list, address, school
 * info, app config and VIP info) as JSON text columns. Each type has a pair of static methods, one
 * turning the object into a JSON string and one parsing it back, both through the Gson returned by
 * JsonUtils.getPlainGson(), so field names in stored text follow that Gson's settings. Room picks
 * a converter by matching parameter and return types, so each pair must keep exactly opposite
 * signatures.
 */
package com.lorrofen.flow.data.room.userprofile.converter;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.common.UserFollowListEntity;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;

public class UserConverters {

  @TypeConverter
  public static String followListToString(UserFollowListEntity followListEntity) {
    return JsonUtils.getPlainGson().toJson(followListEntity);
  }

  @TypeConverter
  public static UserFollowListEntity stringToFollowList(String data) {
    return JsonUtils.getPlainGson().fromJson(data, UserFollowListEntity.class);
  }

  @TypeConverter
  public static String addressToString(AddressInfoEntity entity) {
    return JsonUtils.getPlainGson().toJson(entity);
  }

  /**
   * Empty or null column text returns null before Gson is called, so a row saved without an
   * address reads back as a null address.
   */
  @TypeConverter
  public static AddressInfoEntity stringToAddress(String data) {
    return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, AddressInfoEntity.class);
  }

  @TypeConverter
  public static String schoolInfoToString(RegisterSchoolRequest.SchoolInfo entity) {
    return JsonUtils.getPlainGson().toJson(entity);
  }

  /**
   * Same empty-text guard as the address converter: no stored school info gives null instead of
   * reaching the parser.
   */
  @TypeConverter
  public static RegisterSchoolRequest.SchoolInfo stringToSchoolInfo(String data) {
    return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, RegisterSchoolRequest.SchoolInfo.class);
  }

  @TypeConverter
  public static String appConfigToString(AppConfigResponse.AppConfig entity) {
    return JsonUtils.getPlainGson().toJson(entity);
  }

  /**
   * Parses stored text straight into the app-config object with no empty-text check, unlike the
   * address and school converters.
   */
  @TypeConverter
  public static AppConfigResponse.AppConfig stringToAppConfig(String data) {
    return JsonUtils.getPlainGson().fromJson(data, AppConfigResponse.AppConfig.class);
  }

  @TypeConverter
  public static String vipInfoToString(UserInfoDataEntity.VipInfo entity) {
    return JsonUtils.getPlainGson().toJson(entity);
  }

  /**
   * Rebuilds the VIP info from its JSON column using the same Gson as vipInfoToString, so both
   * directions agree on field names.
   */
  @TypeConverter
  public static UserInfoDataEntity.VipInfo stringToVipInfo(String data) {

    return JsonUtils.getPlainGson().fromJson(data, UserInfoDataEntity.VipInfo.class);
  }
}
