/*
 * Runs the comment page for one feed. It reads the feed and its options from the host activity's
 * intent, builds the comment list adapter and a set of helpers around it, and loads either the
 * feed's comments or the replies to one comment. It then shows either the input bar with its emoji
 * list or a tip that commenting is closed. The helpers share the adapter, the RecyclerView, the
 * input presenter and the lists of new and deleted comments, which are later handed back to the
 * caller in the activity result. initView builds everything in a fixed order because each step
 * reads fields that earlier steps set, and EventBus retry events update sent comments in place.
 */
package com.lorrofen.flow.comment.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.click.CommentClickHandler;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.helper.CommentAdapterHelper;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.CommentMessageStatus;
import com.lorrofen.flow.comment.helper.FeedCommentController;
import com.lorrofen.flow.comment.helper.Level2CommentHelper2;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.comment.helper.Level2CommentHelper3;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.CommentEmojiModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.comment.mvp.presenter.CommentEmojiPresenter;
import com.lorrofen.flow.comment.mvp.presenter.SendCommentPresenter;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.comment.viewmodel.CommentViewModel;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.data.event.CommentReTryEvent;
import com.lorrofen.flow.data.model.comment.response.MultiCommentDataResponse;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public class CommentPageFragment extends AsyncLoadFragment {

    /**
     * Created in initCommentList and passed to every helper built after it, so all of them read
     * and change the same list data.
     */
    FeedCommentAdapter commentAdapter;
    /**
     * Built in initViewModel; bindExposureListener routes every send to it, and the click handler
     * also receives it.
     */
    CommentManager commentDataHelper;
    private FragmentActivity activity;
    /**
     * Built in initCommentSender once the adapter and input presenter exist; prefillReplyComment,
     * the click handler and commentCountHelper all use it.
     */
    private Level2CommentHelper commentSendHelper;
    /**
     * Loads comments into the adapter and reports whether commenting is open through the callback
     * set in bindPageLoader.
     */
    private FeedCommentController commentLoader;
    /**
     * Created first, in bindViews, because the adapter helpers, the loader, the manager and the
     * sender all take it in their constructors; setActivityResult returns its getPendingRequests
     * value as the comment count.
     */
    private CommentController commentCountHelper;
    /**
     * Read from the intent. When it is not empty, loadCommentData fetches the replies to this
     * comment instead of the feed's comments, and prefillReplyComment puts it on the reply target.
     */
    private String commentId;
    private FeedPageType feedPageType;
    private Animation slideInAnimation;
    private ItemFeedDataEntity feedData;
    /**
     * Shared by reference with CommentManager and Level2CommentHelper; setActivityResult puts the
     * list into the result intent as it stands at that moment.
     */
    private LinkedList<ItemCommentEntity> newComments;
    /**
     * Shared by reference with CommentManager, Level2CommentHelper and the adapter's level-2
     * helper, and returned to the caller in setActivityResult.
     */
    private LinkedList<String> deletedComments;
    /**
     * Intent flag that defaults to false; only when it is set does showCommentInput open the
     * keyboard.
     */
    private boolean shouldShowInputBox;
    /**
     * 评论输入框代理
     */
    SendCommentPresenter commentInputPresenter;
    /**
     * 表情键盘
     */
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    /**
     * 下拉刷新
     */
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 评论区
     */
    @Bind(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    /**
     * 表情
     */
    @Bind(R.id.recyclerView_emoji)
    CommentEmojiView commentEmojiView;
    /**
     * 禁用评论
     */
    @Bind(R.id.layout_disable_comment_tip)
    LinearLayout layoutDisableCommentTip;
    /**
     * Shows the closed-comment message, with the pronoun filled in by showDisabledCommentTip.
     */
    @Bind(R.id.text_disable_comment_tip)
    TextView textDisableCommentTip;
    /**
     * emoji评论管理
     */
    CommentEmojiPresenter emojiPresenter;

    /**
     * Keeps the host activity, whose intent extras the setup steps read; the activity is stored
     * here before initView runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_page;
    }

    /**
     * The order matters. bindViews sets feedData and commentCountHelper, initEmojiPanel creates
     * commentInputPresenter, and initCommentList creates the adapter. initViewModel needs all of
     * these to build the loader and the manager. The sender, click handler and controller wiring
     * come after the objects they take, so moving a step earlier would hand null to a constructor
     * or setter.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        bindViews(rootView);

        initEmojiPanel();

        initCommentList();

        initViewModel();

        loadMessageFeed();

        bindPageLoader();

        initCommentSender();

        initCommentAdapterListeners();

        bindDataListeners();
    }

    /**
     * Runs last so that every object given to commentCountHelper already exists: the loader,
     * adapter, sender, list view and input presenter.
     */
    private void bindDataListeners() {
        commentCountHelper.setIdRegistry(commentLoader);
        commentCountHelper.setAdapter(commentAdapter);
        commentCountHelper.setLayoutHelper(commentSendHelper);
        commentCountHelper.setRecyclerView(recyclerViewComment);
        commentCountHelper.setKeyboard(commentInputPresenter);
    }

    /**
     * One CommentClickHandler serves both clicks and long clicks on item children; the feed and
     * page type are bound to it before the adapter can deliver any click.
     */
    private void initCommentAdapterListeners() {
        CommentClickHandler commentClickHandler = new CommentClickHandler(activity, commentDataHelper, commentAdapter, commentInputPresenter, commentSendHelper);
        commentClickHandler.bindFeed(feedData, feedPageType);
        commentAdapter.setOnItemChildClickListener(commentClickHandler);
        commentAdapter.setOnItemChildLongClickListener(commentClickHandler);
        recyclerViewComment.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener());
    }

    /**
     * Besides binding the views, this registers for EventBus (undone in onDestroy), creates
     * commentCountHelper and loads the slide-in animation used by showKeyboardInput. It also
     * parses the intent: the feed JSON through the plain Gson, the show-input flag with default
     * false, the page type and the comment id.
     */
    private void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        commentCountHelper = new CommentController(activity);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom_200);

        newComments = new LinkedList<>();
        deletedComments = new LinkedList<>();
        feedData = JsonUtils.getPlainGson().fromJson(activity.getIntent().getStringExtra("key_item_feed_data"), ItemFeedDataEntity.class);
        shouldShowInputBox = activity.getIntent().getBooleanExtra("key_should_show_input_soft_box", false);
        feedPageType = (FeedPageType) activity.getIntent().getSerializableExtra("key_feed_page_type");
        commentId = activity.getIntent().getStringExtra("key_item_comment_id");
    }

    /**
     * Runs after initCommentList and initEmojiPanel because the constructor takes the adapter and
     * the input presenter, along with the shared lists and the feed id.
     */
    private void initCommentSender() {
        commentSendHelper = new Level2CommentHelper(activity,
                commentCountHelper,
                commentAdapter,
                newComments,
                deletedComments,
                recyclerViewComment,
                feedData.getFeedId(),
                commentInputPresenter);
        commentSendHelper.setSourceFeedId("detail_comment");
    }

    private void bindPageLoader() {
        // The loader's callback passes whether comments are open and a gender string. When
        // canUserComment returns true, the tip is shown and the keyboard hidden; otherwise the
        // input bar and emoji list are shown.
        commentLoader.setCommentStatusCallback((isOpen, userGender) -> {
            MentionEditText editTextInput = keyboardWithEmojiPanelLayout.getBottomInputItemView().getEditTextInput();
            if (canUserComment(isOpen)) {
                showDisabledCommentTip(editTextInput, userGender);
            } else {
                showCommentInput();
            }
        });
    }

    /**
     * Shows the input bar and emoji list and hides the tip. The keyboard is posted on the list
     * view 50 ms later, and only when the intent flag asked for it.
     */
    final void showCommentInput() {
        if (shouldShowInputBox) {
            // 延迟弹出键盘
            recyclerViewComment.postDelayed(this::showKeyboardInput, 50);
        }

        layoutDisableCommentTip.setVisibility(View.GONE);
        keyboardWithEmojiPanelLayout.setVisibility(View.VISIBLE);
        commentEmojiView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard, the input bar and the emoji list, then shows the tip. The pronoun is
     * text_he when ProfileHelper.isMale accepts the gender string passed through toStringSafe, and
     * text_she otherwise; it is then formatted into text_disable_comment_tip.
     */
    private void showDisabledCommentTip(MentionEditText editTextInput, String userGender) {
        KeyboardUtil.hideKeyboard(editTextInput);
        layoutDisableCommentTip.setVisibility(View.VISIBLE);
        keyboardWithEmojiPanelLayout.setVisibility(View.GONE);
        commentEmojiView.setVisibility(View.GONE);
        String pronoun = ResourceUtils.getString(ProfileHelper.isMale(ResourceUtils.toStringSafe(userGender)) ?
                R.string.text_he : R.string.text_she);
        textDisableCommentTip.setText(ResourceUtils.getFormattedString(R.string.text_disable_comment_tip, pronoun));
    }

    /**
     * True only when feedData was parsed, isOpen is true, ProfileHelper.isSelf is false for the
     * feed's user id, and isOtherType is false for its follow relation. Example: isOpen true on a
     * feed whose user is not self and whose relation is not the other type gives true.
     */
    private boolean canUserComment(Boolean isOpen) {
        return feedData != null
                && isOpen
                && !ProfileHelper.isSelf(feedData.getUserId())
                && !ProfileHelper.isOtherType(feedData.getFollowRelation());
    }

    /**
     * Message pages check that the feed still exists before loading. Other page types load in
     * loadData instead, so data is never fetched twice.
     */
    private void loadMessageFeed() {
        // 消息页先校验feed是否有效
        if (FeedPageType.MESSAGE == feedPageType) {
            // For a valid feed, the views are shown, the reply is prefilled and the comments load.
            // For an invalid feed, pull-to-refresh is disabled and its listener removed, the input
            // and emoji list are hidden, the list is emptied behind a feed-invalid empty view, and
            // load-more is turned off when the page is not full.
            UserUtils.checkFeedValid(feedData.getFeedId(), isValid -> {
                if (isValid) {
                    keyboardWithEmojiPanelLayout.setVisibility(View.VISIBLE);
                    recyclerViewComment.setVisibility(View.VISIBLE);
                    commentEmojiView.setVisibility(View.VISIBLE);
                    prefillReplyComment();

                    loadCommentData();
                } else {
                    refreshLayout.setEnabled(false);
                    refreshLayout.setOnRefreshListener(null);

                    keyboardWithEmojiPanelLayout.setVisibility(View.GONE);
                    commentEmojiView.setVisibility(View.GONE);
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(MiscUtils.createEmptyView(
                            ResourceUtils.getString(R.string.text_feed_invalid_tip)));
                    commentAdapter.disableLoadMoreIfNotFullPage();
                }
            });
        }
    }

    @Override
    protected void loadData() {
        if (FeedPageType.MESSAGE != feedPageType) {
            loadCommentData();
        }
    }

    /**
     * Example: an intent carrying a comment id loads that comment's replies through
     * loadReplyComments; without one, loadComments is called with the feed id and 0.
     */
    final void loadCommentData() {
        // 评论Id不为空时拉取该评论的回复
        if (ResourceUtils.isNotEmpty(commentId)) {
            commentLoader.loadReplyComments(feedData.getFeedId(), commentId);
        } else {
            commentLoader.loadComments(feedData.getFeedId(), 0);
        }
    }

    /**
     * Inside CommentPageActivity, a reload finishes the activity and hides the keyboard through
     * handleActivityBack instead of reloading; any other host gets the parent behaviour.
     */
    @Override
    public void onReload() {
        if (activity instanceof CommentPageActivity) {
            handleActivityBack((CommentPageActivity) activity);
        } else {
            super.onReload();
        }
    }

    /**
     * Nothing is built if the activity is missing or finishing. The view model is scoped to this
     * fragment, and the timestamp flag is read again from the intent with default false. The
     * loader and the manager get the same adapter and controller, and the manager also gets the
     * shared new and deleted lists.
     */
    private void initViewModel() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 评论数据
        CommentViewModel commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);

        boolean shouldShowCommentTimestamp = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);

        commentLoader = new FeedCommentController(0,
                commentCountHelper,
                feedPageType,
                shouldShowCommentTimestamp,
                feedData,
                recyclerViewComment,
                refreshLayout,
                commentAdapter);
        commentDataHelper = new CommentManager(this,
                commentCountHelper,
                feedData.getFeedId(),
                commentAdapter,
                commentViewModel,
                shouldShowCommentTimestamp,
                newComments,
                deletedComments);

        // Must come after commentDataHelper is created, because the send listener calls it.
        bindExposureListener(activity.getIntent().getStringExtra("key_feed_exposure_id"));
        observeViewModel(commentViewModel);
    }

    /**
     * On a result with data, the emoji list is stored in the app-wide EmojiUsedDataProvider,
     * saved, and bound to the emoji panel; a null result or null data is ignored. loadEmojis
     * starts the request once the observer is in place.
     */
    private void observeViewModel(CommentViewModel viewModel) {
        viewModel.getEmojiResult().observe(this, res -> {
            if (res != null && res.data != null) {
                List<String> emojis = res.data.getData().getEmojiInfoList();
                EmojiUsedDataProvider dataProvider = FlowApplication.getEmojiUsedDataProvider();
                dataProvider.setRemoteConfigEmojiList(emojis);
                dataProvider.saveData();
                emojiPresenter.bind(new CommentEmojiModel(emojis));
            }
        });
        // 请求Emoji
        viewModel.loadEmojis();
    }

    /**
     * Creates the input presenter with an empty bottom model and the feed's type, then the emoji
     * presenter; tapping an emoji passes its text to setInputText on the input presenter.
     */
    @SuppressWarnings("ConstantConditions")
    private void initEmojiPanel() {
        commentInputPresenter = new SendCommentPresenter(keyboardWithEmojiPanelLayout);
        commentInputPresenter.bind(new SendCommentBottomModel());
        commentInputPresenter.setCommentType(feedData.getFeedType());

        emojiPresenter = new CommentEmojiPresenter(commentEmojiView);
        emojiPresenter.setClickListener(emojiText -> commentInputPresenter.setInputText(emojiText));
    }

    /**
     * 以@回复评论
     */
    final void prefillReplyComment() {
        if (activity == null) {
            return;
        }
        long replyToUserId = activity.getIntent().getLongExtra("key_reply_to_user_id", 0);
        String replyToUserName = activity.getIntent().getStringExtra("key_reply_to_nick_name");
        // 如果存在被回复的人的昵称，以@的方式回复该人 跳转回复自己的评论的时候不需要@自己
        if (!ResourceUtils.isEmpty(replyToUserName) && replyToUserId != UserUtils.getCurrentUserId2()) {
            // The target is a new ItemCommentEntity carrying the reply user id, the nick name and
            // this page's commentId. It is wrapped as a level-2 entity and handed to
            // commentSendHelper with the flag set to false.
            final ItemCommentEntity replyToComment = new ItemCommentEntity();
            replyToComment.setUserId(replyToUserId);
            replyToComment.setNickName(replyToUserName);
            replyToComment.setCommentId(commentId);
            ItemLevel2CommentEntity replyLevel2CommentEntity = new ItemLevel2CommentEntity(replyToComment);
            replyLevel2CommentEntity.setParentCommentId("");
            commentSendHelper.replyToCommentWithFlag(replyLevel2CommentEntity, commentAdapter, false);
        }
    }

    /**
     * Every send from the input bar goes to CommentManager.sendComment with null as the first
     * argument and this intent's exposure id; the other values pass through unchanged.
     */
    private void bindExposureListener(String exposureId) {
        commentInputPresenter.setSendListener((commentText, userId, replyToUserId, mentionList, commentType, pageType) ->
                commentDataHelper.sendComment(null, commentText, userId, replyToUserId, mentionList, exposureId,
                        commentType, pageType));
    }

    /**
     * Before the adapter is attached, three helpers are installed on it: a root helper, a level-2
     * helper that shares deletedComments and the feed id, and a level-2 header helper that gets
     * the timestamp flag.
     */
    private void initCommentList() {
        boolean shouldShowCommentTimestamp = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        commentAdapter = new FeedCommentAdapter();
        commentAdapter.setCommentRootHelper(new CommentAdapterHelper(commentAdapter));
        commentAdapter.setLevel2CommentHelper(new Level2CommentHelper3(commentCountHelper, commentAdapter, deletedComments, feedData.getFeedId(), activity));
        commentAdapter.setLevel2HeaderHelper(new Level2CommentHelper2(commentCountHelper, commentAdapter, shouldShowCommentTimestamp));
        RecyclerViewUtils.setupRecyclerView(recyclerViewComment, commentAdapter);
        recyclerViewComment.setItemAnimator(new DefaultItemAnimator());
        recyclerViewComment.setAdapter(commentAdapter);
    }

    /**
     * Only a released back key is handled. If the panel root is showing, the panel and keyboard
     * are hidden and true marks the key as consumed; otherwise false leaves the key to normal
     * handling.
     */
    public boolean handleBackKey(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (keyboardWithEmojiPanelLayout.getPanelRoot().getVisibility() != View.GONE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(keyboardWithEmojiPanelLayout.getPanelRoot());
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request 383, the keyboard is reopened after 50 ms. If data came
        // back, its user id (default 0) and name are added as an @ tag in the input.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            // 延迟弹出键盘
            recyclerViewComment.postDelayed(this::showKeyboardInput, 50);
            if (data != null) {
                long userId = data.getLongExtra("rich_user_id", 0);
                String userName = data.getStringExtra("rich_user_name");
                commentInputPresenter.addAtFriendTag(userId, userName);
            }
        }
    }

    /**
     * Plays the slide-in animation, shows and focuses the input, then asks for the soft keyboard
     * on its edit text.
     */
    final void showKeyboardInput() {
        keyboardWithEmojiPanelLayout.startAnimation(slideInAnimation);
        keyboardWithEmojiPanelLayout.setVisibility(View.VISIBLE);
        keyboardWithEmojiPanelLayout.setEditFocus(true);
        KeyboardUtil.showKeyboard(keyboardWithEmojiPanelLayout.getBottomInputItemView().getEditTextInput());
    }

    /**
     * Finishes the given activity through ActivityLauncher, then hides the soft input using this
     * fragment's own activity.
     */
    public void handleActivityBack(CommentPageActivity activity) {
        ActivityLauncher.finishActivity(activity);
        KeyboardUtils.hideSoftInput(getActivity(), keyboardWithEmojiPanelLayout);
    }

    /**
     * Result code 200 carries the feed id, the controller's getPendingRequests value under the
     * comment count key, and the new and deleted comment lists.
     */
    public void setActivityResult(CommentPageActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("key_item_feed_id", feedData.getFeedId());
        intent.putExtra("key_current_feed_comment_count", commentCountHelper.getPendingRequests());
        intent.putExtra("key_current_feed_new_comments", newComments);
        intent.putExtra("key_current_feed_delete_comments", deletedComments);
        activity.setResult(200, intent);
    }

    /**
     * EventBus calls this on the main thread for each posted CommentReTryEvent, because bindViews
     * registered the fragment; each comment info in a non-null list is matched against the
     * adapter.
     */
    public void onEventMainThread(CommentReTryEvent event) {
        if (event.getCommentInfos() != null) {
            for (MultiCommentDataResponse.CommentInfo commentInfo : event.getCommentInfos()) {
                updateSentComment(commentInfo);
            }
        }
    }

    /**
     * Finds the first top-level or level-2 item whose uuid equals the info's non-null uuid. An
     * empty returned comment id removes that item. Otherwise the item takes the id, loses the
     * light-cell mark, is marked sent (level-2 items get status SUCCESS) and gets a fresh like
     * detail. The whole list is then refreshed and the scan stops. Example: an info with uuid u
     * and id 42 turns the pending item u into a normal comment with id 42.
     */
    private void updateSentComment(MultiCommentDataResponse.CommentInfo commentInfo) {
        List<BaseCommentDataModel> commentList = commentAdapter.getData();
        // A null or empty list has nothing to match, so the info is dropped.
        if (!CollectionUtils.isNotEmpty(commentList)) {
            return;
        }
        for (int i = 0; i < commentList.size(); i++) {
            BaseCommentDataModel baseCommentDataModel = commentList.get(i);
            if (baseCommentDataModel instanceof ItemCommentDataModel) {
                ItemCommentDataModel commentDataModel = (ItemCommentDataModel) baseCommentDataModel;
                if (commentInfo.getUuid() != null && commentInfo.getUuid().equals(commentDataModel.getItemComment().getUuid())) {
                    if (ObjectUtils.isEmpty(commentInfo.getCommentId())) {
                        commentList.remove(i);
                    } else {
                        commentDataModel.getItemComment().setCommentId(commentInfo.getCommentId());
                        commentDataModel.getItemComment().setLightCell(false);
                        commentDataModel.setSending(false);
                        commentDataModel.getItemComment().setCommentLikeDetail(new ItemCommentEntity.CommentLikeDetail());
                    }
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
            } else if (baseCommentDataModel instanceof ItemCommentLevel2Model) {
                ItemCommentLevel2Model commentLevel2Model = (ItemCommentLevel2Model) baseCommentDataModel;
                if (commentInfo.getUuid() != null && commentInfo.getUuid().equals(commentLevel2Model.getLevel2CommentEntity().getUuid())) {
                    if (ObjectUtils.isEmpty(commentInfo.getCommentId())) {
                        commentList.remove(i);
                    } else {
                        commentLevel2Model.getLevel2CommentEntity().setCommentId(commentInfo.getCommentId());
                        commentLevel2Model.getLevel2CommentEntity().setLightCell(false);
                        commentLevel2Model.getLevel2CommentEntity().setCommentStatus(CommentMessageStatus.SUCCESS.getValue());
                        commentLevel2Model.getLevel2CommentEntity().setCommentLikeDetail(new ItemLevel2CommentEntity.CommentLikeDetail());
                    }
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Unregisters the EventBus subscription made in bindViews, so retry events no longer reach
     * this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
