/*
 * When feed detail data arrives, it passes that data to FeedCommentController.onFeedDetailLoaded
 * along with the comment id captured at create time.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * 拿到Bibi信息
 */
final class BibiDetailCallback implements Callback2 {

	private final FeedCommentController controller;
	private final String lightCommentId;

	private BibiDetailCallback(FeedCommentController feedCommentController, String lightCommentId) {
		this.controller = feedCommentController;
		this.lightCommentId = lightCommentId;
	}

	public static Callback2 create(FeedCommentController feedCommentController, String lightCommentId) {
		return new BibiDetailCallback(feedCommentController, lightCommentId);
	}

	@Override
	public void call(Object data) {
		// Any object other than ItemBibiFeedDetailData makes this cast throw ClassCastException;
		// null passes through to the controller.
		this.controller.onFeedDetailLoaded(this.lightCommentId, (ItemBibiFeedDetailResponse.ItemBibiFeedDetailData) data);
	}
}
