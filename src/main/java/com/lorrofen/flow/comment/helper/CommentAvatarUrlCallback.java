package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.listener.ResultListener;

/**
 * Hands the resolved avatar URL to CommentAdapterHelper.loadAvatar.
 */
final class CommentAvatarUrlCallback implements ResultListener {

	private final CommentAdapterHelper helper;

	private CommentAvatarUrlCallback(CommentAdapterHelper commentAdapterHelper) {
		this.helper = commentAdapterHelper;
	}

	public static ResultListener create(CommentAdapterHelper commentAdapterHelper) {
		return new CommentAvatarUrlCallback(commentAdapterHelper);
	}

	@Override
	public void onResult(String url) {
		// The string is passed on as is, with no null or empty check.
		CommentAdapterHelper.loadAvatar(this.helper, url);
	}
}
