package com.lorrofen.flow.comment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.lorrofen.flow.comment.fragment.CommentPageFragment;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Hosts CommentPageFragment: one feed's comments with the input bar. The caller's fragment gets
 * the new and deleted comments back under request code 1001 when the page closes.
 * <p>
 * The start methods take: the comment whose replies to show (none for the whole list), the feed,
 * whether the keyboard opens at once, the page type, whether times and the delete action are shown
 * (the viewer owns the feed), whether the feed came from an empty follow list, the exposure id and
 * the recommend channel.
 */
public class CommentPageActivity extends BaseSwipeBackActivity {

    private CommentPageFragment commentPageFragment;

    public static void launch(Fragment fragment, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                              boolean showCommentTimestamp, boolean isEmptyFollow) {
        open(fragment, null, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, null, -1);
    }

    public static void launchWithComment(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput,
                                         FeedPageType pageType, boolean showCommentTimestamp, boolean isEmptyFollow) {
        open(fragment, commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, null, -1);
    }

    public static void openFromFeedWithExposure(Fragment fragment, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                                                boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId) {
        open(fragment, null, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, -1);
    }

    public static void openFromCommentWithExposure(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput,
                                                   FeedPageType pageType, boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId) {
        open(fragment, commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, -1);
    }

    public static void start(Fragment fragment, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                             boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId) {
        open(fragment, null, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, -1);
    }

    public static void start(Fragment fragment, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                             boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId, int channelId) {
        open(fragment, null, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, channelId);
    }

    public static void start(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                             boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId) {
        open(fragment, commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, -1);
    }

    public static void startWithText(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput,
                                     FeedPageType pageType, boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId) {
        open(fragment, commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, -1);
    }

    public static void startWithText(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput,
                                     FeedPageType pageType, boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId, int channelId) {
        open(fragment, commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, channelId);
    }

    public static void startWithCommentId(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput,
                                          FeedPageType pageType, boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId, int channelId) {
        open(fragment, commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, channelId);
    }

    /**
     * From a comment message (the comment schema): the page opens as a message page, which checks
     * that the feed still exists, and prefills an @ reply to the given user.
     */
    public static void openReply(String commentId, ItemFeedDataEntity feedData, long replyToUserId, String replyToNickName,
                                 boolean showInput, boolean showCommentTimestamp) {
        Bundle bundle = buildExtras(commentId, feedData, showInput, FeedPageType.MESSAGE, showCommentTimestamp, false, null, -1);
        bundle.putLong("key_reply_to_user_id", replyToUserId);
        bundle.putString("key_reply_to_nick_name", replyToNickName);
        ActivityLauncher.startContextActivityWithBundle(ContextHolder.getContext(), CommentPageActivity.class, bundle);
    }

    private static void open(Fragment fragment, String commentId, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                             boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId, int channelId) {
        Bundle bundle = buildExtras(commentId, feedData, showInput, pageType, showCommentTimestamp, isEmptyFollow, exposureId, channelId);
        ActivityLauncher.startFragmentForResult(fragment, CommentPageActivity.class, bundle, 1001);
    }

    /**
     * The extras CommentPageFragment, CommentController and Level2CommentHelper read from this
     * activity's intent.
     */
    private static Bundle buildExtras(String commentId, ItemFeedDataEntity feedData, boolean showInput, FeedPageType pageType,
                                      boolean showCommentTimestamp, boolean isEmptyFollow, String exposureId, int channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_data", JsonUtils.getPlainGson().toJson(feedData));
        bundle.putString("key_item_comment_id", commentId);
        bundle.putBoolean("key_should_show_input_soft_box", showInput);
        bundle.putSerializable("key_feed_page_type", pageType);
        bundle.putBoolean("key_show_comment_timestamp", showCommentTimestamp);
        bundle.putBoolean("key_is_empty_follow_flag", isEmptyFollow);
        bundle.putString("key_feed_exposure_id", exposureId);
        bundle.putInt("key_recommend_channel_id", channelId);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentPageFragment = (CommentPageFragment) Fragment.instantiate(this, CommentPageFragment.class.getName());
        fragment = commentPageFragment;
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    /**
     * A back key while the emoji panel or keyboard shows only closes them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (commentPageFragment != null && commentPageFragment.handleBackKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The @ picker is started with this activity by the keyboard layout, so its result is handed to
     * the fragment, which adds the chosen user to the input.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        commentPageFragment.handleActivityBack(this);
    }

    /**
     * However the page closes (back, swipe, reload), the caller gets the comments added and
     * deleted here.
     */
    @Override
    public void finish() {
        if (commentPageFragment != null && commentPageFragment.getView() != null) {
            commentPageFragment.setActivityResult(this);
        }
        super.finish();
    }
}
