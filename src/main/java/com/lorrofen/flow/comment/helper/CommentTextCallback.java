package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.listener.ResultListener;

/**
 * Hands the resulting text to CommentAdapterHelper's shareText handler.
 */
final class CommentTextCallback implements ResultListener {

	private final CommentAdapterHelper helper;

	private CommentTextCallback(CommentAdapterHelper commentAdapterHelper) {
		this.helper = commentAdapterHelper;
	}

	public static ResultListener create(CommentAdapterHelper commentAdapterHelper) {
		return new CommentTextCallback(commentAdapterHelper);
	}

	@Override
	public void onResult(String url) {
		// The string is passed on as is, with no null or empty check.
		CommentAdapterHelper.loadAvatar(this.helper, url);
	}
}
