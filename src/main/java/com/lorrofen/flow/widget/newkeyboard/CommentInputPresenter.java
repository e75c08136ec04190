/*
 * Drives a comment input bar by wiring the keyboard view's send action to posting a comment on one
 * feed item, optionally as a reply. bind registers a SendCommentListener, so a send from
 * KeyboardView reaches sendComment. sendComment gathers @-friend tags from the input's mention
 * ranges and passes the text, reply id, current user id and tags to a listener. setReplyTarget and
 * clearReplyTarget switch the shared reply state (replyCommentId and replyListener), which decides
 * which listener receives the send. Every path through sendComment ends by clearing that state.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.text.TextUtils;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.range.MentionRangeManager;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData.AtFriendInfo;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.SendFeedListener;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CommentInputPresenter extends BasePresenter<KeyboardView, SendCommentBottomModel> implements ReplyInputController {
    /**
     * Comment id being replied to. It starts at 0, is set by setReplyTarget, is reset to -1 by
     * clearReplyTarget, and is passed unchanged to whichever listener handles the send.
     */
    private long replyCommentId;

    private ItemFeedDataEntity feedEntity;
    private String feedSource;

    private SendFeedListener sendListener;
    private FeedPageType pageType;
    /**
     * When non-null, sends go here instead of to sendListener and skip the comment statistics
     * event.
     */
    private SendFeedListener replyListener;

    public CommentInputPresenter(KeyboardView view, ItemFeedDataEntity feedEntity, FeedPageType pageType) {
        super(view);
        this.feedEntity = feedEntity;
        this.pageType = pageType;
    }

    public void setSendListener(SendFeedListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setFeedSource(String feedSource) {
        this.feedSource = feedSource;
    }

    @Override
    public boolean isInputEmpty() {
        return ResourceUtils.isEmpty(view.getText());
    }

    @Override
    public void bind(SendCommentBottomModel model) {
        // Without an activity behind the view nothing is wired, so sends from the view are not
        // forwarded here.
        if (ContextHolder.getActivityFromView(view) == null)
            return;

        view.setOnSendClickListener(SendCommentListener.create(this));
        // The @ icon becomes the input's right-hand drawable, and KeyboardView treats taps on that
        // drawable as a request to pick a friend.
        if (model.isShowAtFriendTag())
            view.setRightIcon(R.drawable.icon_comment_at);
    }

    /**
     * The 500 ms delay lets the inserted tag settle before the keyboard is raised and focus is
     * requested; showKeyboardDelayed repeats the same step without inserting a tag.
     */
    public void addAtFriendTag(long userId, String userName) {
        view.insertEditModel(new CommentAtFriendTag(userId, userName));
        // 添加CommentTag后打开键盘
        view.postDelayed(() -> {
            KeyboardUtil.showKeyboard(view.inputView.getEditTextInput());
            view.setInputFocus(true);
        }, 500);
    }

    public void showKeyboardDelayed() {
        view.postDelayed(() -> {
            KeyboardUtil.showKeyboard(view.inputView.getEditTextInput());
            view.setInputFocus(true);
        }, 500);
    }

    final void sendComment(String text) {
        // Empty text still resets reply mode and the input, so a cancelled reply does not linger.
        if(TextUtils.isEmpty(text)) {
            clearReplyTarget();
            return;
        }

        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();

        // In reply mode only replyListener is called. Otherwise sendListener receives the comment,
        // and the comment is also reported with a page source label.
        if(replyListener != null) {
            replyListener.onSendFeed(text, replyCommentId, userId, collectAtFriends(new ArrayList<>()), feedEntity.getFeedType(), pageType);
        }else {
            sendListener.onSendFeed(text, replyCommentId, userId, collectAtFriends(new ArrayList<>()), feedEntity.getFeedType(), pageType);

            // Example: pageType FOLLOW yields "mark", CITY_SINGLE yields "city", and any other
            // page keeps "detail"; the ordinal is passed as well.
            String pageTypeSource = "detail";
            if(pageType.ordinal() == FeedPageType.FOLLOW.ordinal()) {
                pageTypeSource = "mark";
            }else if(pageType.ordinal() == FeedPageType.CITY_SINGLE.ordinal()) {
                pageTypeSource = "city";
            }
            FlowUBCFeedDetail.eventComment(pageTypeSource, feedSource, feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(), pageType.ordinal());
        }

        // Hides the keyboard, then resets the text, hint and reply state for the next comment.
        KeyboardUtil.hideKeyboard(view.inputView.getEditTextInput());
        clearReplyTarget();
    }

    // 收集输入框中的@好友标签，没有时返回null
    private List<AtFriendInfo> collectAtFriends(List<AtFriendInfo> atFriends) {
        // Without a range manager, or with no ranges, the result is null rather than an empty
        // list.
        MentionRangeManager rangeManager = view.inputView.getEditTextInput().getRangeManager();
        if (rangeManager == null || ObjectUtils.isEmpty(rangeManager.getRanges())) return null;

        // Keeps only formatted ranges whose formatter is a CommentAtFriendTag converter and turns
        // each into an AtFriendInfo holding the user id and name. No scheduler is set, so the
        // chain runs synchronously on subscribe and atFriends is filled before the return below.
        Observable.from(rangeManager.getRanges())
                .filter(range -> range instanceof FormattedRange)
                .map(range -> (FormattedRange) range)
                .filter(tagRange -> tagRange.getFormatter() instanceof CommentAtFriendTag.TagCovert)
                .map(tagRange -> {
                    CommentAtFriendTag atFriendTag = ((CommentAtFriendTag.TagCovert) tagRange.getFormatter()).getAtFriendTag();
                    return new AtFriendInfo(atFriendTag.getTouchUserId(), ResourceUtils.toStringSafe(atFriendTag.getAtFriendName()));
                })
                .toList()
                .subscribe(new FlowSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        addAtFriends((List<AtFriendInfo>) o);
                    }

                    public void addAtFriends(List<AtFriendInfo> friends) {
                        atFriends.addAll(friends);
                    }
                });

        // Ranges that exist but hold no friend tags also give null.
        return ObjectUtils.isEmpty(atFriends) ? null : atFriends;
    }

    @Override
    public void setReplyTarget(boolean isOpenReplyMessage, long replyCommentId, String replayName, SendFeedListener sendFeedListener) {
        this.replyCommentId = replyCommentId;
        this.replyListener = sendFeedListener;

        // The hint becomes the reply prefix string followed by the target name; focus and the
        // keyboard only come up when isOpenReplyMessage is true.
        view.setInputHint(ResourceUtils.getString(R.string.text_reply) + replayName);
        if (isOpenReplyMessage) {
            view.setInputFocus(true);
            KeyboardUtil.showKeyboard(view.inputView.getEditTextInput());
        }
    }

    @Override
    public void clearReplyTarget() {
        // Restores the default hint and leaves reply mode, so the next send goes to sendListener
        // again.
        view.clearInput();
        view.setInputHint(ResourceUtils.getString(R.string.text_say_something));
        replyCommentId = -1;
        replyListener = null;
    }
}
