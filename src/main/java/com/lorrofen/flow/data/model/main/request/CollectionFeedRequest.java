/*
 * Describes a favorited item by category, feed ID, item IDs and the feed's place info; it extends
 * no base request class.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;

import java.beans.ConstructorProperties;
import java.util.List;

public class CollectionFeedRequest {

	/** 收藏类型 */
	private int category;

	/** feed视频id */
	private String id;

	/** 单品信息 */
	private List<String> itemIds;

	/** feed 视频place信息 */
	private LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean simpleFeedPlace;

	/**
	 * Lists the parameter names in order so bean tools can map properties to this constructor's
	 * arguments.
	 */
	@ConstructorProperties({"category", "id", "itemIds", "simpleFeedPlace"})
	public CollectionFeedRequest(int category, String id, List<String> itemIds,
			LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean simpleFeedPlace) {
		this.category = category;
		this.id = id;
		this.itemIds = itemIds;
		this.simpleFeedPlace = simpleFeedPlace;
	}

}
