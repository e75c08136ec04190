package com.lorrofen.flow.data.room.feed;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.UserLiveInfoEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room type converters that store the feed model's nested objects and lists as JSON text in single
 * columns and rebuild them on read. Each supported type has a pair: the writer serialises with
 * JsonUtils.getPlainGson(), and the reader returns null for null or empty text before it parses
 * with the same Gson. Room picks a converter by its parameter and return types, so the two halves
 * of every pair must stay on the same type and the same Gson.
 */
public class FeedConverters {

    /**
     * JSON keys follow the model's fields as this Gson maps them, so renaming a field in
     * DualColumnShowStyle can leave rows stored earlier without that value when they are read.
     */
    @TypeConverter
    public static String dualColumnStyleToJson(ItemFeedDataEntity.DualColumnShowStyle data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static ItemFeedDataEntity.DualColumnShowStyle jsonToDualColumnStyle(String data) {
        // TextUtils.isEmpty covers both null and "", so a column that was never written comes back
        // as null without reaching Gson.
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.DualColumnShowStyle.class);
    }

    @TypeConverter
    public static String followUserInfoToJson(ItemFeedDataEntity.FeedFollowUserInfo data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static ItemFeedDataEntity.FeedFollowUserInfo jsonToFollowUserInfo(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.FeedFollowUserInfo.class);
    }

    @TypeConverter
    public static String commentEntityToJson(ItemCommentEntity data) {
        // ItemCommentEntity is stored whole; malformed text makes fromJson in jsonToCommentEntity
        // throw rather than return null, because only emptiness is checked.
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static ItemCommentEntity jsonToCommentEntity(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemCommentEntity.class);
    }


    /**
     * Comments is a nested type separate from ItemCommentEntity, so it needs its own pair.
     */
    @TypeConverter
    public static ItemFeedDataEntity.Comments jsonToComments(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.Comments.class);
    }

    @TypeConverter
    public static String commentsToJson(ItemFeedDataEntity.Comments data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static List<ItemFeedDataEntity.LikesLatest3> jsonToLikesLatest(String data) {
        // The anonymous TypeToken subclass keeps the element type LikesLatest3 at runtime; with a
        // raw List.class, Gson would fill the list with generic maps instead of model objects.
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemFeedDataEntity.LikesLatest3>>() {
        }.getType());
    }

    /**
     * FeedVod is a single object type, so a Class literal is enough here, unlike the List readers.
     */
    @TypeConverter
    public static ItemFeedDataEntity.FeedVod jsonToVod(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.FeedVod.class);
    }

    @TypeConverter
    public static String vodToJson(ItemFeedDataEntity.FeedVod data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static String likesLatestToJson(List<ItemFeedDataEntity.LikesLatest3> data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static String likersToJson(ItemFeedDataEntity.Likers data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static ItemFeedDataEntity.Likers jsonToLikers(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.Likers.class);
    }

    /**
     * An empty List<String> is stored as [] and reads back as an empty list; only null or empty
     * column text gives null.
     */
    @TypeConverter
    public static String stringListToJson(List<String> list) {
        return JsonUtils.getPlainGson().toJson(list);
    }

    @TypeConverter
    public static List<String> jsonToStringList(String data) {
        // Example: the text ["a","b"] yields a two-element list, and "" yields null.
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<String>>() {
        }.getType());
    }

    @TypeConverter
    public static String atFriendsToJson(List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfoList) {
        return JsonUtils.getPlainGson().toJson(atFriendInfoList);
    }

    @TypeConverter
    public static List<ItemPrepareSendFeedData.AtFriendInfo> jsonToAtFriends(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemPrepareSendFeedData.AtFriendInfo>>() {
        }.getType());
    }

    /**
     * This UserLiveInfoEntity pair appears only in this class, not in LegacyFeedConverters.
     */
    @TypeConverter
    public static UserLiveInfoEntity jsonToUserLiveInfo(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, UserLiveInfoEntity.class);
    }

    @TypeConverter
    public static String userLiveInfoToJson(UserLiveInfoEntity data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    /**
     * Example: two BrandTag objects become one JSON array string holding two objects, and
     * jsonToBrandTags rebuilds a two-element list from it.
     */
    @TypeConverter
    public static String brandTagsToJson(List<ItemFeedDataEntity.BrandTag> brandTags) {
        return JsonUtils.getPlainGson().toJson(brandTags);
    }

    @TypeConverter
    public static List<ItemFeedDataEntity.BrandTag> jsonToBrandTags(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemFeedDataEntity.BrandTag>>() {
        }.getType());
    }

    /**
     * Width and height entries are kept as one JSON array per row, so reading a single entry
     * always parses the whole list.
     */
    @TypeConverter
    public static String sizeInfosToJson(List<ItemFeedDataEntity.FeedWidthAndHeightInfo> sizeInfos) {
        return JsonUtils.getPlainGson().toJson(sizeInfos);
    }

    @TypeConverter
    public static List<ItemFeedDataEntity.FeedWidthAndHeightInfo> jsonToSizeInfos(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemFeedDataEntity.FeedWidthAndHeightInfo>>() {
        }.getType());
    }

    /**
     * RecoTopic comes from RecChannelFeedResponse, so changes to that response model also change
     * what this column holds.
     */
    @TypeConverter
    public static String recoTopicsToJson(List<RecChannelFeedResponse.RecoTopic> recoTopics) {
        return JsonUtils.getPlainGson().toJson(recoTopics);
    }

    @TypeConverter
    public static List<RecChannelFeedResponse.RecoTopic> jsonToRecoTopics(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<RecChannelFeedResponse.RecoTopic>>() {
        }.getType());
    }

    /**
     * Each write serialises the whole ItemFeedPhoto list passed in as sizeInfos into one string.
     */
    @TypeConverter
    public static String photosToJson(List<ItemFeedDataEntity.ItemFeedPhoto> sizeInfos) {
        return JsonUtils.getPlainGson().toJson(sizeInfos);
    }

    @TypeConverter
    public static List<ItemFeedDataEntity.ItemFeedPhoto> jsonToPhotos(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemFeedDataEntity.ItemFeedPhoto>>() {
        }.getType());
    }

    /**
     * CollectDetail is one object stored whole; its reader below returns null for an empty column.
     */
    @TypeConverter
    public static String collectDetailToJson(ItemFeedDataEntity.CollectDetail collectDetail) {
        return JsonUtils.getPlainGson().toJson(collectDetail);
    }

    @TypeConverter
    public static ItemFeedDataEntity.CollectDetail jsonToCollectDetail(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.CollectDetail.class);
    }

    /**
     * The VideoNode list follows the same scheme: the element type comes through a TypeToken, and
     * empty text gives null.
     */
    @TypeConverter
    public static String videoNodesToJson(List<VideoNode> videoNodes) {
        return JsonUtils.getPlainGson().toJson(videoNodes);
    }

    @TypeConverter
    public static List<VideoNode> jsonToVideoNodes(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<VideoNode>>() {
        }.getType());
    }

    /**
     * Adding another stored type needs both a writer and a reader like this ShareConfig pair, with
     * the types matching exactly.
     */
    @TypeConverter
    public static String shareConfigToJson(ItemFeedDataEntity.ShareConfig shareConfig) {
        return JsonUtils.getPlainGson().toJson(shareConfig);
    }

    @TypeConverter
    public static ItemFeedDataEntity.ShareConfig jsonToShareConfig(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.ShareConfig.class);
    }
}
