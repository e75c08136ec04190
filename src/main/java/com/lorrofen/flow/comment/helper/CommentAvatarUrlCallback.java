package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.mvp.view.ItemCommentView;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Hands the resolved avatar URL to CommentAdapterHelper.loadAvatar, for the row the helper was
 * binding when this was created (the URL may arrive after later rows are bound).
 */
final class CommentAvatarUrlCallback implements ResultListener {

	private final ItemCommentView itemView;

	private CommentAvatarUrlCallback(CommentAdapterHelper commentAdapterHelper) {
		this.itemView = commentAdapterHelper.itemView;
	}

	public static ResultListener create(CommentAdapterHelper commentAdapterHelper) {
		return new CommentAvatarUrlCallback(commentAdapterHelper);
	}

	@Override
	public void onResult(String url) {
		// The string is passed on as is, with no null or empty check.
		CommentAdapterHelper.loadAvatar(this.itemView, url);
	}
}
