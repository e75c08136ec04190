/*
 * Runs a shortcut comment box for a feed list. When scrolling stops, it checks which feed rows are
 * in view and flags their comment shortcut. When a shortcut is chosen, it opens a bottom input
 * panel with an emoji strip, scrolls the feed so the row sits above the keyboard, and posts the
 * typed comment. show stores the chosen CommentShortcutModel, and the keyboard callback, the
 * scroll math, the send request and the post-send updates all read it afterwards, so show must run
 * before any of them. A successful send hides the panel, appends the comment to the matching
 * adapter row, reports statistics, posts a count refresh event and adds the comment to a local
 * cache.
 */
package com.lorrofen.flow.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.presenter.CommentEmojiPresenter;
import com.lorrofen.flow.comment.mvp.model.CommentEmojiModel;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.edittext.model.HashTagType;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.model.comment.request.SendCommentRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.activity.RichActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedContentPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedOutSideCommentPresenter;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.EmojiUtils;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.MediaUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedVideoContentPresenter;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.lorrofen.flow.widget.keyboard.mvp.CommentEmojiHelper;
import com.lorrofen.flow.widget.keyboard.mvp.view.BottomInputItemView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import rx.functions.Action1;

/**
 * Acts as an RxJava Action1, so a stream of shortcut models can open the panel directly. The
 * public handle methods expect scroll states, touch events and the mention result intent from the
 * owning screen.
 */
public class CommentInputHelper implements Action1<CommentInputHelper.CommentShortcutModel> {
    private final BaseFragment fragment;
    private final Activity activity;
    private final FeedDetailListAdapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    private final KeyboardWithEmojiPanelLayout keyboardLayout;
    private final CommentEmojiView emojiView;

    /**
     * Delayed exposure scanner on the main looper. Its messages carry no data; each one only
     * triggers a scan of the visible rows.
     */
    private final ExposureHandler handler;
    private final Animation slideInAnimation;
    private final CommentDataProvider dataProvider;
    private final int pageValue;
    /**
     * Delay in milliseconds between the list going idle and the exposure scan, read from the app
     * config at construction. For example, 1500 runs the scan 1.5 s after the list stops.
     */
    private final int commentInputExposure;
    /**
     * True when the configured delay is -1. Then handleScrollState and show both return at once,
     * so neither the scan nor the panel ever runs.
     */
    private final boolean exposureDisabled;

    private final View commentLayout;

    /**
     * Model from the latest show call, null until then. canHandleKeyboard checks it because the
     * keyboard callback can fire before any show.
     */
    private CommentShortcutModel shortcutModel;
    /**
     * Loaded from the data provider on each show, defaulting to true. It is cleared after the
     * first keyboard height refresh, so refreshHeight runs at most once per show.
     */
    private boolean firstInstall;
    /**
     * Height of the window's visible frame, captured in show before showPanel raises the keyboard,
     * and used as the full height in scrollToItem.
     */
    private int visibleHeight;
    private OnShowListener showListener;
    private OnHideListener hideListener;

    /**
     * Value handed to show: the feed to comment on, whether statistics count the page as an empty
     * follow page, the row view whose measured height enters the scroll offset, and an emoji
     * appended to the draft. The outer class reads its fields directly.
     */
    public static class CommentShortcutModel {
        private String feedId;
        private boolean emptyFollow;
        private View rootCommentLayout;
        private String selectEmoji;

        CommentShortcutModel(String feedId, boolean emptyFollow, View rootCommentLayout, String selectEmoji) {
            this.feedId = feedId;
            this.emptyFollow = emptyFollow;
            this.rootCommentLayout = rootCommentLayout;
            this.selectEmoji = selectEmoji;
        }

        /**
         * Any value not set on the builder keeps the Java default: null for the strings and the
         * view, false for emptyFollow.
         */
        public static CommentInputHelper.CommentShortcutModel.CommentShortcutModelBuilder builder() {
            return new CommentInputHelper.CommentShortcutModel.CommentShortcutModelBuilder();
        }

        public static class CommentShortcutModelBuilder {
            private String feedId;
            private boolean emptyFollow;
            private View rootCommentLayout;
            private String selectEmoji;

            CommentShortcutModelBuilder() {
            }

            public CommentInputHelper.CommentShortcutModel.CommentShortcutModelBuilder rootCommentLayout(View rootCommentLayout) {
                this.rootCommentLayout = rootCommentLayout;
                return this;
            }

            public CommentInputHelper.CommentShortcutModel.CommentShortcutModelBuilder feedId(String feedId) {
                this.feedId = feedId;
                return this;
            }

            public CommentInputHelper.CommentShortcutModel.CommentShortcutModelBuilder emptyFollow(boolean emptyFollow) {
                this.emptyFollow = emptyFollow;
                return this;
            }

            public CommentInputHelper.CommentShortcutModel.CommentShortcutModelBuilder selectEmoji(String selectEmoji) {
                this.selectEmoji = selectEmoji;
                return this;
            }

            @Override
            public String toString() {
                return "CommentShortcutHelper.Model.ModelBuilder(feedId=" + this.feedId + ", isEmptyFollow=" + this.emptyFollow + ", rootCommentLayout=" + this.rootCommentLayout + ", selectEmoji=" + this.selectEmoji + ")";
            }

            /**
             * Copies the builder's four current values into a new model, so later builder calls do
             * not change models already built.
             */
            public CommentInputHelper.CommentShortcutModel build() {
                return new CommentInputHelper.CommentShortcutModel(this.feedId, this.emptyFollow, this.rootCommentLayout, this.selectEmoji);
            }
        }
    }

    public CommentInputHelper(BaseFragment fragment, final View commentLayout, PageUserActionStatisticsData.PageType pageType,
                              FeedDetailListAdapter adapter, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                              KeyboardWithEmojiPanelLayout keyboardLayout, CommentEmojiView emojiView) {
        // The config supplies the exposure delay; a value of -1 turns off both the exposure scan
        // and the panel.
        final AppConfigResponse.AppConfig config = FeedViewUtils.getAppConfig2();

        this.fragment = fragment;
        this.pageValue = pageType.getPageValue();
        this.activity = fragment.getActivity();

        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.keyboardLayout = keyboardLayout;
        // The handler gets the same RecyclerView and adapter, so its scans and marks act on the
        // list this helper scrolls and updates.
        this.handler = new ExposureHandler(recyclerView, adapter);
        this.commentInputExposure = config.getCommentInputExposure();
        // Derived from the same config value as the delay above, so the switch and the delay
        // always agree.
        this.exposureDisabled = config.getCommentInputExposure() == -1;
        this.commentLayout = commentLayout;
        this.emojiView = emojiView;
        this.slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom_200);
        this.dataProvider = FeedViewUtils.getCommentDataProvider2();

        // Both setup calls only register listeners, so no panel opens during construction.
        setupKeyboard();
        setupInputListeners();
    }

    /**
     * Idle schedules a scan after the configured delay. Any other state drops every pending
     * message, so a scan only runs once the list has rested for the full delay.
     */
    public void handleScrollState(int state) {
        if (exposureDisabled)
            return;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The what value 0 has no meaning; handleMessage ignores the message contents.
            handler.sendEmptyMessageDelayed(0, commentInputExposure);
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The panel reopens through a 50 ms post on the keyboard layout. When an intent is given, its
     * user id and name are inserted into the draft as a mention tag.
     */
    public void handleRichIntent(Intent intent) {

        keyboardLayout.postDelayed(this::showPanel, 50L);
        if (intent != null) {
            // A missing id extra yields 0 and a missing name yields null; the tag is inserted in
            // either case.
            long atFriendId = intent.getLongExtra("rich_user_id", 0L);
            String atFriendName = intent.getStringExtra("rich_user_name");
            keyboardLayout.insertEditModel(new CommentAtFriendTag(atFriendId, atFriendName));
        }
    }

    /**
     * Closes the panel when the touch lands above the focused edit text band. It always returns
     * false, so the event is never reported as consumed.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        View v = activity.getCurrentFocus();
        if (isTouchAboveEditText(v, event)) {
            hidePanel();
        }
        return false;
    }

    /**
     * Rx entry point; the same as calling show.
     */
    @Override
    public void call(CommentShortcutModel shortcutModel) {
        show(shortcutModel);
    }

    private void setupKeyboard() {
        // Consumes a back key of any action while the panel is up and the fragment is visible,
        // hiding the panel instead of passing the key on.
        keyboardLayout.setDispatchKeyEvent(keyEvent -> {
            if (isBackKey(keyEvent.getKeyCode())) {
                hidePanel();
                return true;
            }
            return false;
        });
        keyboardLayout.attachKeyboard(
                false, activity, new KeyboardWithEmojiPanelLayout.Listener() {
                    @Override
                    public void onPanelToggled(boolean visible) {
                        // On each panel open that passes canHandleKeyboard, the saved keyboard
                        // height is applied at most once per show and the chosen feed row is
                        // scrolled into place.
                        if (canHandleKeyboard(visible)) {
                            applyKeyboardHeight();
                            scrollToFeed(shortcutModel.feedId);
                        }
                    }

                    @Override
                    public void onTextSubmit(String inputText) {
                    }
                });
        keyboardLayout.setInputEndIcon(R.drawable.icon_comment_at);
    }

    /**
     * All four conditions must hold: the panel is opening, the fragment is visible to the user,
     * show has stored a model, and the layout is visible. Without the null check, scrollToFeed
     * would read a missing model.
     */
    private boolean canHandleKeyboard(boolean visible) {
        return visible && fragment.getUserVisibleHint() && shortcutModel != null && keyboardLayout.getVisibility() == View.VISIBLE;
    }

    private void setupInputListeners() {
        final BottomInputItemView inputItemView = keyboardLayout.getBottomInputItemView();
        final MentionEditText editTextInput = inputItemView.getEditTextInput();

        // The send view, the IME send or done action, and a hardware enter all go through
        // sendComment, which drops fast repeats and empty text.
        inputItemView.getTextSendAction().
                setOnClickListener(view -> sendComment(editTextInput));
        // send on the IME send/done action or on an enter key press
        editTextInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                sendComment(editTextInput);
                return true;
            }
            // Enter counts only on ACTION_DOWN. The matching ACTION_UP falls through and returns
            // false, so one key press sends once.
            if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                sendComment(editTextInput);
                return true;
            }
            return false;
        });
        inputItemView.getEditTextInput().setOnTouchEventDelegate(new MentionEditText.OnTouchEventDelegate() {
            @Override
            public boolean onTouchEvent2(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. When there is
                    // none, this delegate does nothing on release.
                    Drawable endIconDrawable = inputItemView.getEditTextInput().getCompoundDrawables()[2];
                    if (endIconDrawable != null) {
                        // A release over the icon area opens the mention screen; a release
                        // anywhere else keeps edit focus on.
                        if (isDrawableTouched(event, endIconDrawable, inputItemView)) {
                            dismissInput(inputItemView);
                        } else {
                            keyboardLayout.setEditFocus(true);
                        }
                    }
                }
                // Always returns false, so the delegate never reports the touch as consumed.
                return false;
            }

            @Override
            public boolean onKeyPreIme2(int keyCode, KeyEvent keyEvent) {
                boolean isHidePanel = false;
                if (isBackKey(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    hidePanel();
                    isHidePanel = true;
                }
                return isHidePanel;
            }
        });
        inputItemView.getEditTextInput().setSpecialDelete(true);
        inputItemView.getEditTextInput().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 1 means a single character was just inserted at start. Typing the at
                // sign opens the mention screen instead of keeping the raw character.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char addInput = s.toString().charAt(start);
                    if (HashTagType.AT.getHashTag() == addInput) {
                        dismissInput(inputItemView);
                        // The character removed is the last one of the whole text, located from
                        // the editable's length. For the draft "hi@" of length 3, the range 2 to 3
                        // is deleted.
                        int selectionEnd = inputItemView.getEditTextInput().getEditableText().length();
                        inputItemView.getEditTextInput().getEditableText().delete(selectionEnd - 1, selectionEnd);
                    }
                }
            }
        });
    }

    /**
     * Drops focus and hides the soft keyboard before starting the mention screen from the
     * fragment.
     */
    private void dismissInput(BottomInputItemView view) {
        view.getEditTextInput().clearFocus();
        KeyboardUtil.hideKeyboard(view.getEditTextInput());
        RichActivity.start(fragment);
    }

    /**
     * Back counts only while this fragment is visible and the panel is shown; otherwise the key is
     * left to other handlers.
     */
    private boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK && fragment.getUserVisibleHint() && keyboardLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Any x at or past width minus right padding minus icon width hits the icon. For example, with
     * width 1000, padding 30 and a 60 px icon, x from 910 up counts. The vertical position is not
     * checked.
     */
    private boolean isDrawableTouched(MotionEvent event, Drawable drawable, BottomInputItemView view) {
        return event.getX() >= (view.getEditTextInput().getWidth() - view.getEditTextInput().getPaddingRight()
                - drawable.getIntrinsicWidth());
    }

    /**
     * Fast repeated taps and text that ResourceUtils.isEmpty rejects are dropped before any
     * request is built.
     */
    private void sendComment(MentionEditText editText) {
        if (ClickUtils.isFastClick())
            return;
        String commentContent = editText.getText().toString();
        if (ResourceUtils.isEmpty(commentContent))
            return;
        // Mentions are read from the edit text before clearInput empties it, and the text itself
        // was already copied to a string just above.
        List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos =
                FeedViewUtils.getAtFriendInfos(keyboardLayout.getBottomInputItemView().getEditTextInput());
        // The draft is cleared before the request is even built, and nothing in the reply handling
        // puts it back.
        keyboardLayout.clearInput();
        postComment(commentContent, atFriendInfos);
        //存储表情输入
        EmojiUtils.recordCommentEmojis(commentContent);
        EmojiUtils.recordCommentShortcuts(commentContent);
    }

    /**
     * A draft for a different feed is cleared, the visible frame height and first install flag are
     * captured, then the chosen emoji is appended and the cursor moved to the end.
     */
    public void show(CommentShortcutModel shortcutModel) {
        if (exposureDisabled)
            return;
        // Must run before shortcutModel is replaced, because it compares the new id against the
        // previous model's feed id.
        clearIfFeedChanged(shortcutModel.feedId);
        Rect outRect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        visibleHeight = outRect1.height();
        firstInstall = dataProvider.get("first_install_app", true);
        this.shortcutModel = shortcutModel;
        MentionEditText editTextInput = keyboardLayout.getBottomInputItemView().getEditTextInput();
        String commentText = editTextInput.getText().toString();
        // selectEmoji must be non-null, since Java string concatenation turns null into the text
        // null. An empty string leaves the draft as it was.
        commentText += shortcutModel.selectEmoji;

        editTextInput.setText(commentText);
        editTextInput.setSelection(commentText.length());
        // The show listener runs only after the panel is visible and focused.
        showPanel();
        if (showListener != null) {
            showListener.onShow();
        }
    }

    private void clearIfFeedChanged(String newFeedId) {
        if (shortcutModel != null && !TextUtils.isEmpty(shortcutModel.feedId)) {
            if (!shortcutModel.feedId.equals(newFeedId)) {
                keyboardLayout.clearInput();
            }
        }
    }

    /**
     * The layout is made visible and the emoji strip filled before focus and the soft keyboard are
     * requested, because a view that is gone cannot take focus.
     */
    final void showPanel() {
        keyboardLayout.startAnimation(slideInAnimation);
        keyboardLayout.setVisibility(View.VISIBLE);
        setupEmojiPanel();
        keyboardLayout.setEditFocus(true);
        KeyboardUtil.showKeyboard(keyboardLayout.getBottomInputItemView().getEditTextInput());
    }

    /**
     * Hides the panel contents, then the layout and emoji strip, then notifies the hide listener.
     * The draft is not cleared, so a later show for the same feed keeps the text.
     */
    final void hidePanel() {
        keyboardLayout.hidePanel();
        keyboardLayout.setVisibility(View.GONE);
        emojiView.setVisibility(View.GONE);
        if (hideListener != null) {
            hideListener.onHide();
        }

    }

    /**
     * Builds a new presenter on every showPanel call from the shortcut emoji list. A tapped emoji
     * is passed to setInputText on the keyboard layout.
     */
    private void setupEmojiPanel() {
        emojiView.setVisibility(View.VISIBLE);
        List<ItemEmojiDataBean> emojiDataBeans = CommentEmojiHelper.getCommentShortcutEmojiList();
        CommentEmojiPresenter presenter = new CommentEmojiPresenter(emojiView);

        List<String> emojis = new ArrayList<>();
        for (ItemEmojiDataBean e : emojiDataBeans) {
            emojis.add(e.getEmoji());
        }

        presenter.setClickListener(keyboardLayout::setInputText);
        presenter.bind(new CommentEmojiModel(emojis));
    }

    /**
     * Scrolls to the first comment row whose feed id matches; with no match the list stays where
     * it is. feedId must be non-null because equals is called on it.
     */
    private void scrollToFeed(String feedId) {
        List<FeedDataModel> models = adapter.getData();
        for (int i = 0; i < models.size(); i++) {
            FeedDataModel model = models.get(i);
            if (model instanceof ItemFeedOutSideCommentModel &&
                    feedId.equals(((ItemFeedOutSideCommentModel) model).getItemFeedData().getFeedId())) {
                scrollToItem(i);
                break;
            }
        }
    }

    /**
     * Worked example: a visible height of 1920 px and an 800 px keyboard leave 1120. Subtracting a
     * 120 px input bar and a 150 px comment layout gives 850, and a 200 px row leaves 650. The +24
     * dp and -40 dp net to -16 dp; if that converts to 48 px, the offset is 602, placing the row's
     * top 602 px below the list's start.
     */
    private void scrollToItem(int position) {
        int keyboardHeight = KeyboardUtil.getKeyboardHeight(activity);
        // 计算底部留出输入框高度
        int remaining = visibleHeight - keyboardHeight;
        // 计算下半部分高度
        int commentBelowHeight = remaining - getBottomInputHeight() - getCommentLayoutHeight();
        // Uses the measured height, so a row that was never measured contributes 0 to the sum.
        int secondCommentHeight = shortcutModel.rootCommentLayout.getMeasuredHeight();
        int commentVisibleHeight = commentBelowHeight - secondCommentHeight + ViewUtils.dpToPxFromApp(24.0F) - ViewUtils.dpToPxFromApp(40.0F);

        // Only these two layout manager types are scrolled; any other kind leaves the list
        // unmoved.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            manager.scrollToPositionWithOffset(position, commentVisibleHeight);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            manager.scrollToPositionWithOffset(position, commentVisibleHeight);
        }
    }

    private int getBottomInputHeight() {
        return keyboardLayout.getBottomInputItemView().getHeight();
    }

    private int getCommentLayoutHeight() {
        // Falls back to 52 dp when no comment layout was passed to the constructor.
        return commentLayout == null ? ViewUtils.dpToPxFromApp(52.0F) : commentLayout.getHeight();
    }

    /**
     * Runs once per show while firstInstall is true: the stored keyboard height is pushed into the
     * layout, and the flag is cleared so later toggles skip this step.
     */
    private void applyKeyboardHeight() {
        if (firstInstall) {
            firstInstall = false;
            int savedHeight = KeyboardUtil.getKeyboardHeight(activity);
            keyboardLayout.refreshHeight(savedHeight);
        }
    }

    /**
     * Builds the request from the current feed id, user id and mentions. The callback reads
     * shortcutModel when the reply arrives, not when the request was made.
     */
    private void postComment(final String commentContent, final List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos) {
        Call<SimpleUUIDResponse> call = FlowApplication.getHttpManager().getFeedService().
                sendItemComment(new CommonPostBody(new SendCommentRequest(commentContent, shortcutModel.feedId, UserUtils.getCurrentUserId2(), atFriendInfos)));
        // Send time for the elapsed-time report, taken just before the call is queued.
        final long sendTime = System.currentTimeMillis();
        call.enqueue(new RepeatLoginResponseListener<SimpleUUIDResponse>() {
            @Override
            public void success(SimpleUUIDResponse result) {
                // Every local update needs an ok result with data. The elapsed-time report below
                // runs for every response that reaches success.
                if (result.isOk() && result.getData() != null) {
                    hidePanel();
                    final String commentId = result.getData().getRet();
                    // The id returned by the server becomes the new comment's id in the adapter
                    // and in the refresh event.
                    insertLocalComment(commentId, commentContent, atFriendInfos);

                    reportCommentStatistics();
                    //刷新Feed流评论数
                    EventBus.getDefault().post(new RefreshCommentCountEvent(
                            true, shortcutModel.feedId, false, commentId));
                    //添加到本地评论缓存中
                    cacheLocalComment(commentContent);
                    // The guide shows only when the after-comment guide is due and the day
                    // cooldown for the after-feed guide type has passed.
                    if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_COMMENT)
                            && NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_FEED)) {
                        NotificationGuideManager.getInstance().showGuideWithTexts(activity,
                                NotificationGuideType.AFTER_SEND_COMMENT,
                                ResourceUtils.getString(R.string.text_notice_permission_title),
                                ResourceUtils.getString(R.string.text_notice_permission_content),
                                ResourceUtils.getString(R.string.text_go_setting),
                                ResourceUtils.getString(R.string.text_no));
                    }
                }
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(1, result, sendTime);
            }
        });
    }

    /**
     * 页面流行为上报
     */

    private void reportCommentStatistics() {
        // A negative page value skips reporting. An empty follow model reports under the
        // EMPTY_FOLLOW page instead of this page's value.
        if (pageValue >= 0) {
            int finalPageValue = shortcutModel.emptyFollow ?
                    PageUserActionStatisticsData.PageType.EMPTY_FOLLOW.getPageValue() : this.pageValue;
            PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData(
                    PageUserActionStatisticsData.ActionType.SHORTCUT_COMMENT.getActionValue(),
                    finalPageValue);
            StatisticsType statisticsType = StatisticsType.CLICK;
            // The JSON is stored on the shared CLICK enum constant and stays there until the next
            // setValue on it.
            statisticsType.setValue(JsonUtils.getPlainGson().toJson(pageUserActionStatisticsData));
            //上报
            StatisticsReporter.reportStatistics(statisticsType);
        }
    }

    /**
     * Updates every row of the current feed in place, not only the first one; a feed with no row
     * leaves the adapter unchanged.
     */
    private void insertLocalComment(String commentId, String commentContent, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos) {
        List<FeedDataModel> models = adapter.getData();
        for (int i = 0; i < models.size(); i++) {
            FeedDataModel model = models.get(i);
            if (isSameFeed(shortcutModel.feedId, model)) {
                ItemFeedOutSideCommentModel outSideCommentModel = (ItemFeedOutSideCommentModel) model;
                // When the feed had no Comments object, a new one is created and attached to the
                // feed, so the new total and list are stored on it.
                ItemFeedDataEntity.Comments comments = getOrCreateComments(outSideCommentModel);
                // The total rises by one, for example 4 becomes 5, whether or not a list existed
                // before.
                comments.setTotal(comments.getTotal() + 1);

                // A new list is built from the old one, or from an empty list when it was null,
                // and the new comment is appended at the end; the old list object is not changed.
                List<ItemCommentEntity> commentList = new ArrayList<>(CollectionUtils.nullToEmpty(comments.getList()));
                commentList.add(buildCommentEntity(commentId, commentContent, atFriendInfos));
                comments.setList(commentList);

                // Refreshes two positions, the row and the one before it.
                adapter.notifyItemRangeChanged(i - 1, 2);
            }
        }
    }

    /**
     * Never returns null. A missing Comments object is created and stored on the feed data, so
     * later reads get the same object.
     */
    @NonNull
    private ItemFeedDataEntity.Comments getOrCreateComments(ItemFeedOutSideCommentModel model) {
        ItemFeedDataEntity.Comments comments = model.getItemFeedData().getComments();
        if (comments == null) {
            comments = new ItemFeedDataEntity.Comments();
            model.getItemFeedData().setComments(comments);
        }
        return comments;
    }

    /**
     * Fills id, text, nickname, user id and mentions from the current user data; no avatar is set
     * on this entry.
     */
    @NonNull
    private ItemCommentEntity buildCommentEntity(String commentId, String commentContent, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos) {
        ItemCommentEntity itemCommentEntity = new ItemCommentEntity(commentId);
        itemCommentEntity.setContent(commentContent);
        itemCommentEntity.setNickName(FeedViewUtils.getUserInfoData3().getNickName());
        itemCommentEntity.setUserId(FeedViewUtils.getUserInfoData3().getUserId());
        itemCommentEntity.setTouchUserDetailList(atFriendInfos);
        return itemCommentEntity;
    }

    /**
     * A model matches only when it is a comment row with feed data whose feed id equals the given
     * id.
     */
    private boolean isSameFeed(String feedId, FeedDataModel model) {
        return model instanceof ItemFeedOutSideCommentModel
                && ((ItemFeedOutSideCommentModel) model).getItemFeedData() != null
                && ((ItemFeedOutSideCommentModel) model).getItemFeedData().getFeedId().equals(feedId);
    }

    /**
     * The band's edge is 60 dp (40 plus 20) above the focused EditText's top in window
     * coordinates. For example, an edit text at y 1500 with 3 px per dp puts the edge at 1320, and
     * a touch with a smaller y closes the panel. Focus on anything else, including no focus,
     * returns false.
     */
    private boolean isTouchAboveEditText(View view, MotionEvent event) {
        int bottomTabHeight = ViewUtils.dpToPxFromApp(40.0F);
        int topOffset = ViewUtils.dpToPxFromApp(20.0F);
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            top -= bottomTabHeight;
            top -= topOffset;
            return event.getY() < top;
        }
        return false;
    }

    /**
     * Caches another entry with avatar, nickname and text under the feed id. Unlike the adapter
     * entry, it has no comment id or mentions.
     */
    private void cacheLocalComment(String commentContent) {
        UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        ItemCommentEntity itemCommentEntity = new ItemCommentEntity();
        itemCommentEntity.setAvatarPath(userInfoData.getAvatarPath());
        itemCommentEntity.setNickName(userInfoData.getNickName());
        itemCommentEntity.setContent(commentContent);
        //添加到本地评论缓存中
        RecommendCacheManager.getInstance().addComment(shortcutModel.feedId, itemCommentEntity);
    }

    /**
     * Each scan finds rows whose media is more than half visible or whose shortcut view sits in
     * the middle third of the screen. It marks the shortcut directly for feeds whose follow
     * relation ProfileHelper.isOtherType accepts, and after a server check for the rest.
     */
    private static class ExposureHandler extends Handler {
        private final RecyclerView recyclerView;
        private final FeedDetailListAdapter adapter;
        private final int topBound;
        private final int bottomBound;

        ExposureHandler(RecyclerView recyclerView, FeedDetailListAdapter adapter) {
            super(Looper.getMainLooper());
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            // The bounds mark the middle third of the screen: a 1920 px screen gives 640 and 1280.
            // The division runs before the multiply, so a 1000 px screen gives 333 and 666.
            this.topBound = ViewUtils.getAppScreenHeight() / 3;
            this.bottomBound = ViewUtils.getAppScreenHeight() / 3 * 2;
        }

        @Override
        public void handleMessage(Message msg) {
            handleVisibleItems();
        }

        /**
         * Stops early when no position passes a visibility test or none maps to feed data.
         */
        private void handleVisibleItems() {
            List<Integer> visiblePositions = getVisiblePositions();
            if (ObjectUtils.isEmpty2(visiblePositions))
                return;
            Set<ItemFeedDataEntity> visibleFeeds = collectFeedEntities(visiblePositions);

            if (ObjectUtils.isEmpty2(visibleFeeds))
                return;

            for (ItemFeedDataEntity entity : visibleFeeds) {
                // Null entities come from rows that are not feed models; entities with empty ids
                // are skipped too.
                if (entity != null && !ObjectUtils.isEmpty2(entity.getFeedId())) {
                    boolean isOtherFollow = ProfileHelper.isOtherType(entity.getFollowRelation());
                    if (isOtherFollow) {
                        markCommentShortcut(entity.getFeedId());
                    } else {
                        checkCommentForbidden(entity.getFeedId());
                    }
                }
            }
        }

        /**
         * Only an ok reply whose flag is false marks the shortcut. Failed calls and feeds reported
         * as forbidden stay unmarked.
         */
        private void checkCommentForbidden(final String feedId) {
            FlowApplication.getHttpManager().getFeedService().
                    getFeedForbidCommentStatus(feedId).
                    enqueue(new RepeatLoginResponseListener<SimpleBooleanResponse>() {
                        @Override
                        public void success(SimpleBooleanResponse result) {
                            if (result.isOk() && result.getData() != null) {
                                if (!result.getData().isRet()) {
                                    markCommentShortcut(feedId);
                                }
                            }
                        }
                    });
        }

        /**
         * Marks the first comment row whose feed id is contained in the given id and redraws only
         * that row; any later match is left alone.
         */
        private void markCommentShortcut(String feedId) {
            List<FeedDataModel> models = adapter.getData();
            for (int i = 0, size = models.size(); i < size; i++) {
                FeedDataModel model = models.get(i);
                if (model instanceof ItemFeedOutSideCommentModel) {
                    ItemFeedOutSideCommentModel outSideCommentModel = (ItemFeedOutSideCommentModel) model;
                    if (feedId.contains(outSideCommentModel.getItemFeedData().getFeedId())) {
                        outSideCommentModel.setHasCommentShortcut(true);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        /**
         * The set keeps one copy when several rows yield the same entity, so that feed is handled
         * once. Positions at or past the data size are skipped.
         */
        private Set<ItemFeedDataEntity> collectFeedEntities(List<Integer> visiblePositions) {
            Set<ItemFeedDataEntity> visibleFeeds = new HashSet<>();
            List<FeedDataModel> models = adapter.getData();
            for (int i : visiblePositions) {
                if (i < models.size()) {
                    visibleFeeds.add(getFeedEntity(models.get(i)));
                }
            }
            return visibleFeeds;
        }

        /**
         * Comment, video and content rows expose their feed data; any other model maps to null.
         */
        private ItemFeedDataEntity getFeedEntity(FeedDataModel model) {
            return model instanceof ItemFeedOutSideCommentModel ? ((ItemFeedOutSideCommentModel) model).getItemFeedData() :
                    (model instanceof ItemFeedVideoContentModel ? ((ItemFeedVideoContentModel) model).getItemFeedData() :
                            (model instanceof ItemFeedContentModel ? ((ItemFeedContentModel) model).getItemFeedData() : null));
        }

        /**
         * Walks the visible range with both ends included and keeps a position when any of the
         * three tests passes.
         */
        private List<Integer> getVisiblePositions() {
            List<Integer> positions = new ArrayList<>();
            int[] visibles = RecyclerViewUtils.getVisiblePositionRange(recyclerView);
            for (int i = visibles[0]; i <= visibles[1]; i++) {
                if (isContentHalfVisible(i) || isVideoHalfVisible(i) || isCommentInBand(i)) {
                    positions.add(i);
                }
            }
            return positions;
        }

        private boolean isContentHalfVisible(int position) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
            if (isContentHolder(viewHolder)) {
                ItemFeedContentPresenter presenter = (ItemFeedContentPresenter) ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter;
                // Strictly more than half of the texture view must be visible, so a ratio of
                // exactly 0.5 fails.
                return MediaUtils.getVisibleRatio(presenter.getFeedTextureView()) > 0.5d;
            }
            return false;
        }

        private boolean isContentHolder(RecyclerView.ViewHolder itemViewHolder) {
            return itemViewHolder != null && itemViewHolder instanceof BaseRecycleAdapter.BaseViewHolder &&
                    ((BaseRecycleAdapter.BaseViewHolder) itemViewHolder).presenter != null &&
                    ((BaseRecycleAdapter.BaseViewHolder) itemViewHolder).presenter instanceof ItemFeedContentPresenter;
        }

        private boolean isVideoHalfVisible(int position) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
            if (isVideoHolder(viewHolder)) {
                ItemFeedVideoContentPresenter presenter = (ItemFeedVideoContentPresenter) ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter;
                return MediaUtils.getVisibleRatio(presenter.getVideoPlayer()) > 0.5d;
            }
            return false;
        }

        private boolean isVideoHolder(RecyclerView.ViewHolder itemViewHolder) {
            return itemViewHolder != null && itemViewHolder instanceof BaseRecycleAdapter.BaseViewHolder &&
                    ((BaseRecycleAdapter.BaseViewHolder) itemViewHolder).presenter != null &&
                    ((BaseRecycleAdapter.BaseViewHolder) itemViewHolder).presenter instanceof ItemFeedVideoContentPresenter;
        }

        /**
         * Only the top of the shortcut view is tested, in window coordinates, and it must lie
         * strictly between the two bounds.
         */
        private boolean isCommentInBand(int position) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
            if (isCommentHolder(viewHolder)) {
                View commentView = getHolderView((BaseRecycleAdapter.BaseViewHolder) viewHolder);
                int[] location = new int[2];
                commentView.getLocationInWindow(location);
                int commentTop = location[1];
                return commentTop > topBound && commentTop < bottomBound;
            }
            return false;
        }

        private View getHolderView(BaseRecycleAdapter.BaseViewHolder viewHolder) {
            ItemFeedOutSideCommentPresenter presenter = (ItemFeedOutSideCommentPresenter) viewHolder.presenter;
            return presenter.getCommentShortcutView();
        }

        private boolean isCommentHolder(RecyclerView.ViewHolder viewHolder) {
            return viewHolder != null && viewHolder instanceof BaseRecycleAdapter.BaseViewHolder &&
                    ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter != null &&
                    ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter instanceof ItemFeedOutSideCommentPresenter;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops show from notifying anyone.
     */
    public void setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void setHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnShowListener {
        void onShow();
    }

}
