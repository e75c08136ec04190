package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * 拿到Bibi信息
 */
final class BibiDetailCallback implements Callback2 {

	private final FeedCommentController arg$1;
	private final String arg$2;

	private BibiDetailCallback(FeedCommentController feedCommentController, String str) {
		this.arg$1 = feedCommentController;
		this.arg$2 = str;
	}

	public static Callback2 create(FeedCommentController feedCommentController, String str) {
		return new BibiDetailCallback(feedCommentController, str);
	}

	@Override
	public void call(Object obj) {
		// The result is cast to ItemBibiFeedDetailData; another type throws ClassCastException.
		this.arg$1.onFeedDetailLoaded(this.arg$2, (ItemBibiFeedDetailResponse.ItemBibiFeedDetailData) obj);
	}
}
