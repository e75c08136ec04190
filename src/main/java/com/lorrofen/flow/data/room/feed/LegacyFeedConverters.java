package com.lorrofen.flow.data.room.feed;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A second set of Room type converters using the same JSON-in-one-column scheme: each pair writes
 * with JsonUtils.getPlainGson() and reads back with the same Gson, returning null for null or
 * empty text. It holds the same pairs as FeedConverters except the UserLiveInfoEntity pair, with
 * the methods in a different order, and the matching method in the other class parses stored text
 * the same way.
 */
public class LegacyFeedConverters {
    /**
     * A null DualColumnShowStyle still goes through Gson; a default Gson writes it as the text
     * null, which the reader parses back to null.
     */
    @TypeConverter
    public static String dualColumnStyleToJson(ItemFeedDataEntity.DualColumnShowStyle data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    @TypeConverter
    public static ItemFeedDataEntity.DualColumnShowStyle jsonToDualColumnStyle(String data) {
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

    /**
     * Only the writer for ItemCommentEntity sits here; its reader, jsonToCommentEntity, comes
     * further down, and Room matches the two by type, not by position.
     */
    @TypeConverter
    public static String commentEntityToJson(ItemCommentEntity data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    /**
     * Comments is its own nested type, separate from ItemCommentEntity, so it needs this separate
     * pair.
     */
    @TypeConverter
    public static ItemFeedDataEntity.Comments jsonToComments(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.Comments.class);
    }

    @TypeConverter
    public static String commentsToJson(ItemFeedDataEntity.Comments data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    /**
     * The TypeToken carries LikesLatest3 into the parsed list; the text [] gives an empty list,
     * and "" gives null.
     */
    @TypeConverter
    public static List<ItemFeedDataEntity.LikesLatest3> jsonToLikesLatest(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemFeedDataEntity.LikesLatest3>>() {
        }.getType());
    }

    @TypeConverter
    public static String likesLatestToJson(List<ItemFeedDataEntity.LikesLatest3> data) {
        return JsonUtils.getPlainGson().toJson(data);
    }

    /**
     * Malformed text makes Gson throw here instead of returning null, since only emptiness is
     * checked before parsing.
     */
    @TypeConverter
    public static ItemCommentEntity jsonToCommentEntity(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemCommentEntity.class);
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
     * An empty List<String> is stored as [] and reads back empty, so null and empty stay distinct
     * across a round trip.
     */
    @TypeConverter
    public static String stringListToJson(List<String> list) {
        return JsonUtils.getPlainGson().toJson(list);
    }

    @TypeConverter
    public static List<String> jsonToStringList(String data) {
        // Example: ["x"] gives a one-element list; a null column gives null, not an empty list, so
        // callers must check for null.
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<String>>() {
        }.getType());
    }

    @TypeConverter
    public static String atFriendsToJson(List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfoList) {
        return JsonUtils.getPlainGson().toJson(atFriendInfoList);
    }

    /**
     * AtFriendInfo belongs to ItemPrepareSendFeedData, yet it is stored the same way as the feed's
     * own nested types.
     */
    @TypeConverter
    public static List<ItemPrepareSendFeedData.AtFriendInfo> jsonToAtFriends(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, new TypeToken<List<ItemPrepareSendFeedData.AtFriendInfo>>() {
        }.getType());
    }

    /**
     * FeedVod is a single object, so its reader passes a Class literal rather than a TypeToken.
     */
    @TypeConverter
    public static String vodToJson(ItemFeedDataEntity.FeedVod vod) {
        return JsonUtils.getPlainGson().toJson(vod);
    }

    @TypeConverter
    public static ItemFeedDataEntity.FeedVod jsonToVod(String data) {
        return TextUtils.isEmpty(data) ? null : JsonUtils.getPlainGson().fromJson(data, ItemFeedDataEntity.FeedVod.class);
    }

    /**
     * BrandTag lists are written as one JSON array per row; reading any tag parses the whole
     * array.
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
     * RecoTopic is a nested type of RecChannelFeedResponse, so changes to that response model also
     * change what this column stores and reads.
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
     * Writes the ItemFeedPhoto list passed in as sizeInfos; its reader below uses a TypeToken for
     * the same element type.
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
     * CollectDetail is a single object stored whole; the reader below returns null for an empty
     * column.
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
     * VideoNode lists go through the same Gson in both directions, so the JSON keys depend on how
     * that Gson maps VideoNode's fields.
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
     * The ShareConfig writer accepts null and the reader returns null for empty text, so an unset
     * config comes back as null.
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
