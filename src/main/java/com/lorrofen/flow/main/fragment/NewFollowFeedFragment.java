package com.lorrofen.flow.main.fragment;

/**
 * The follow tab in its staggered form: FollowFeedController adds drafts to it as staggered rows
 * and FeedPublishHelper treats it as the follow page. Nothing in the app opens it yet.
 */
public class NewFollowFeedFragment extends FollowFeedFragment {
}
