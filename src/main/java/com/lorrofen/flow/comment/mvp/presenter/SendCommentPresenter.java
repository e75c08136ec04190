/*
 * Drives the comment input bar: it attaches the keyboard and emoji panel, tracks whether the next
 * send is a reply, and on submit gathers the @ mentions and passes everything to a send listener.
 * setReplyTarget stores a target comment id and a reply listener, and clearReplyTarget drops both
 * and resets the input. Every path through sendComment ends with clearReplyTarget. bind installs
 * the keyboard listener only when the view belongs to an Activity.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.range.MentionRangeManager;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SendFeedListener;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.lorrofen.flow.widget.newkeyboard.ReplyInputController;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SendCommentPresenter extends BasePresenter<KeyboardWithEmojiPanelLayout, SendCommentBottomModel>
        implements ReplyInputController {


    /**
     * Set only by setReplyTarget and reset by clearReplyTarget. While non-null it takes priority
     * over sendListener.
     */
    private SendFeedListener replyListener;
    private SendFeedListener sendListener;
    private Callback2<Boolean> keyboardStateListener;
    public void setSendListener(final SendFeedListener sendListener) {
        this.sendListener = sendListener;
    }
    public void setKeyboardStateListener(final Callback2<Boolean> keyboardStateListener) {
        this.keyboardStateListener = keyboardStateListener;
    }
    /**
     * Starts at 0 and becomes -1 after the first clearReplyTarget. It is passed unchanged to the
     * listener on every send.
     */
    private long replyCommentId;
    private int commentType;
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }


    public SendCommentPresenter(KeyboardWithEmojiPanelLayout view) {
        super(view);
    }

    @Override
    public boolean isInputEmpty() {
        return ResourceUtils.isEmpty(view.getText());
    }

    @Override
    public void bind(SendCommentBottomModel model) {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null) {
            KeyboardWithEmojiPanelLayout.Listener listener = new KeyboardWithEmojiPanelLayout.Listener() {

                @Override
                public void onPanelToggled(boolean shown) {
                    // When the panel closes, the input loses focus. If only whitespace is left,
                    // reply mode is dropped and the hint returns to the default.
                    if (!shown) {
                        view.setEditFocus(false);
                        String text = view.getBottomInputItemView().getEditTextInput().getText().toString().trim();
                        if (ResourceUtils.isEmpty(text)) {
                            clearReplyTarget();
                        }
                    }
                    if (keyboardStateListener != null) {
                        keyboardStateListener.call(shown);
                    }
                }

                @Override
                public void onTextSubmit(String text) {
                    sendComment(text);
                }
            };
            view.attachKeyboard(true, activity, listener);
            // Only adds the @ icon; when the flag is false, bind sets no icon.
            if (model.isShowAtFriendTag()) {
                view.setInputEndIcon(R.drawable.icon_comment_at);
            }
        }
    }

    public void addAtFriendTag(long userId, String userName) {
        view.insertEditModel(new CommentAtFriendTag(userId, userName));
    }
    public void setInputText(String content) {
        // Formatting with %s turns a null argument into the text "null" instead of throwing.
        content = String.format("%s", content);
        view.setInputText(content);
        view.setEditFocus(true);
        view.getBottomInputItemView().getEditTextInput().setSelection(view.getText().length());
    }

    private void sendComment(String content) {
        // An empty submit sends nothing but still leaves reply mode.
        if(TextUtils.isEmpty(content)){
            clearReplyTarget();
        }else {
            long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
            if (replyListener != null) {
                // Mentions are collected fresh for each send and are null when there are no @
                // tags. The last argument is always null.
                replyListener.onSendFeed(content, replyCommentId, userId, collectAtFriends(new ArrayList<ItemPrepareSendFeedData.AtFriendInfo>()), commentType, null);
            }else {
                sendListener.onSendFeed(content, replyCommentId, userId, collectAtFriends(new ArrayList<ItemPrepareSendFeedData.AtFriendInfo>()), commentType, null);
            }
            // The keyboard is hidden and reply mode cleared only after the listener call returns.
            KeyboardUtil.hideKeyboard(view.getBottomInputItemView().getEditTextInput());
            clearReplyTarget();
        }

    }

    /**
     * Fills collected with one AtFriendInfo per @ friend tag in the input and returns it. It
     * returns null when there are no tags or the edit text has no range manager.
     */
    private List<ItemPrepareSendFeedData.AtFriendInfo> collectAtFriends(final List<ItemPrepareSendFeedData.AtFriendInfo> collected) {
        MentionRangeManager mentionRangeManager = view.getBottomInputItemView().getEditTextInput().getRangeManager();
        if (mentionRangeManager != null && !ObjectUtils.isEmpty(mentionRangeManager.getRanges())) {
            // Ranges go through four steps: keep FormattedRange, cast, keep TagCovert formatters,
            // then map to AtFriendInfo. With no scheduler, toList delivers inside subscribe, so
            // collected is filled before the return below.
            Observable.from(mentionRangeManager.getRanges())
                    .filter(IsAtModelFilter.getInstance())
                    .map(CastToEditTagFunc.getInstance())
                    .filter(IsTagCovertFilter.getInstance())
                    .map(ToAtFriendInfoMapper.getInstance())
                    .toList()
                    .subscribe(new FlowSubscriber<List<ItemPrepareSendFeedData.AtFriendInfo>>() {
                        @Override
                        public void onNext(List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfoList) {
                            addAtFriends(atFriendInfoList);
                        }

                        public void addAtFriends(List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfoList) {
                            collected.addAll(atFriendInfoList);
                        }
                    });
            // Example: text with two @ tags and one other formatted range yields a list of two,
            // while text with only the other range yields null.
            return ObjectUtils.isEmpty(collected) ? null : collected;
        }
        return null;
    }

    @Override
    public void setReplyTarget(boolean needOpenKeyboard, long replyCommentId, String nickName, SendFeedListener feedListener) {
        // While the bar is not visible, the call changes nothing: neither the reply target nor the
        // keyboard.
        if (view.getVisibility() == View.VISIBLE) {
            this.replyCommentId = replyCommentId;
            this.replyListener = feedListener;
            // The hint is the reply prefix joined directly to the nickname, with no separator
            // added here.
            view.setInputHint(ResourceUtils.getString(R.string.text_reply) + nickName);
            if (needOpenKeyboard) {
                view.setEditFocus(true);
                KeyboardUtil.showKeyboard(view.getBottomInputItemView().getEditTextInput());
            }
        }
    }

    @Override
    public void clearReplyTarget() {
        // Also empties the typed text, so calling this discards any draft.
        view.clearInput();
        view.setInputHint(ResourceUtils.getString(R.string.text_say_something));
        this.replyCommentId = -1;
        this.replyListener = null;
    }

}
