package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.video.mvp.model.ItemVideoLookAfterModel;

import rx.functions.Action1;

/**
 * Wraps the click for the throttled listener that ItemVideoLookAfterPresenter.bindView installs.
 */
final class VideoLookAfterClickCallback implements Action1 {

	private final ItemVideoLookAfterPresenter presenter;
	private final ItemVideoLookAfterModel model;

	private VideoLookAfterClickCallback(ItemVideoLookAfterPresenter itemVideoLookAfterPresenter, ItemVideoLookAfterModel itemVideoLookAfterModel) {
		this.presenter = itemVideoLookAfterPresenter;
		this.model = itemVideoLookAfterModel;
	}

	public static Action1 create(ItemVideoLookAfterPresenter itemVideoLookAfterPresenter, ItemVideoLookAfterModel itemVideoLookAfterModel) {
		return new VideoLookAfterClickCallback(itemVideoLookAfterPresenter, itemVideoLookAfterModel);
	}

	@Override
	public void call(Object value) {
		// Passes the presenter and the bound model on to onFeedClicked, which reports the model's
		// feed id. The value is only cast to Void.
		ItemVideoLookAfterPresenter.onFeedClicked(this.presenter, this.model, (Void) value);
	}
}
