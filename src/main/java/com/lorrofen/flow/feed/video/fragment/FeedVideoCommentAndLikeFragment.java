/*
 * Shows a feed's comment list inside a keyboard panel view and lets the user post comments and
 * replies. initViews runs a fixed chain: it binds views, puts a refreshable list into the keyboard
 * view, parses the feed from the arguments, builds the input presenter, adapter, loaders and reply
 * helper, wires them together through the shared CommentController, and starts loading. The
 * comment list and local comment id list are LinkedLists handed to several helpers, so those
 * helpers all work on the same instances. Extras of the host activity's intent set the page type,
 * the comment to open at, a reply to prefill and whether the input opens at once.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.click.CommentClickHandler;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.helper.CommentAdapterHelper;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.FeedCommentController;
import com.lorrofen.flow.comment.helper.Level2CommentHelper2;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.comment.helper.Level2CommentHelper3;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.comment.viewmodel.CommentViewModel;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.CommentRefreshRecyclerView;
import com.lorrofen.flow.widget.newkeyboard.CommentInputPresenter;
import com.lorrofen.flow.widget.newkeyboard.KeyboardView;
import com.sina.weibo.sdk.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

public class FeedVideoCommentAndLikeFragment extends AsyncLoadFragment {
    /**
     * Parsed from the key_send_feed_info argument and null when that argument is absent; several
     * init steps read its feed id.
     */
    private ItemFeedDataEntity feedData;

    /**
     * Not bound by ButterKnife: refreshLayout and recyclerView are taken from the
     * CommentRefreshRecyclerView created in initKeyboardView.
     */
    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;
    FeedCommentAdapter commentAdapter;
    @Bind(R.id.layout_disable_comment_tip)
    LinearLayout layoutDisableCommentTip;
    @Bind(R.id.text_disable_comment_tip)
    TextView textDisableCommentTip;
    @Bind(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    CommentManager commentHelper;
    private CommentController commentRequestManager;
    private FeedPageType pageType;

    /**
     * Shared with CommentManager and Level2CommentHelper, and localCommentIds also goes to
     * Level2CommentHelper3, so all of them see the instances created in initArguments.
     */
    private LinkedList<ItemCommentEntity> commentList;
    private LinkedList<String> localCommentIds;

    private Level2CommentHelper replyHelper;
    private Animation slideInAnimation;
    private Activity activity;
    private FeedCommentController commentLoadHelper;
    private CommentInputPresenter keyboardController;
    /**
     * Read from the intent; when true, showKeyboardView opens the soft keyboard once commenting is
     * allowed.
     */
    private boolean shouldShowInputBox;
    /**
     * Comment id from the intent; when non-empty, loadComments loads replies to it instead of the
     * whole list, and prefillReplyToUser uses it as the reply target's comment id.
     */
    private String itemCommentId;
    private String keyboardLaunchType;
    private String feedJson;
    private String whereFrom;

    /**
     * Packs the three strings into the arguments. initArguments reads back only key_send_feed_info
     * and key_keyboard_launch_type, and key_send_feed_info must hold the feed JSON.
     */
    public static FeedVideoCommentAndLikeFragment newInstance(String feedJson,String sendFeedInfo,String keyboardLaunchType ) {
        Bundle bundle = new Bundle();
        bundle.putString("comment_like_feed_data_entity",feedJson);
        bundle.putString("key_keyboard_launch_type", keyboardLaunchType);
        bundle.putString("key_send_feed_info",sendFeedInfo);
        FeedVideoCommentAndLikeFragment fragment = new FeedVideoCommentAndLikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed_video_comment_and_like;
    }

    /**
     * Caches the host activity; the init methods called from initViews run after attach and read
     * the intent and context from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=getActivity();
    }

    /**
     * Left empty: comment loading starts at the end of initViews instead.
     */
    @Override
    protected void onLoadData() {
    }

    /**
     * Order matters: ButterKnife must bind mKeyboardView before initKeyboardView uses it,
     * initKeyboardView creates the list and refresh layout for the adapter and loaders,
     * initArguments supplies feedData and pageType to the presenter, and the send listener set in
     * initCommentHelper needs keyboardController. The CommentController setters run after both the
     * load helper and the reply helper exist.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        ButterKnife.bind(this, rootView);
        initKeyboardView();

        initArguments();
        initKeyboardController();
        initCommentAdapter();
        initCommentHelper();
        loadFeedDetailForMessage();
        initCommentLoadListener();
        initReplyHelper();

        initAdapterListeners();
        registerLifecycleListeners();
        loadComments();
    }

    /**
     * Creates the refreshable list in code and adds it as the keyboard view's panel, with a 5 dp
     * bottom margin converted to pixels; the keyboard view then gets this fragment and a
     * touch-intercept view.
     */
    private void initKeyboardView() {
        CommentRefreshRecyclerView commentRefreshRecyclerView = new CommentRefreshRecyclerView(getContext());
        FrameLayout.LayoutParams recyclerViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerViewParams.bottomMargin = UIUtils.dip2px(5, getActivity());
        mKeyboardView.addPanelView(commentRefreshRecyclerView, recyclerViewParams);
        mKeyboardView.bindFragment(this);

        refreshLayout = commentRefreshRecyclerView.getRefreshLayout();
        recyclerView = commentRefreshRecyclerView.getRecyclerView();

        mKeyboardView.addTouchInterceptView();
    }

    /**
     * Returns the result of mKeyboardView.handleBackPressed();
     * FlowActionSheetDialogFragment.dismiss() stops closing when this is true.
     */
    public boolean isKeyboardShowing() {
        return mKeyboardView.handleBackPressed();
    }


    /**
     * Everything in the block, including the shared lists and the CommentController, is set up
     * only when key_send_feed_info is present. The page type comes from an int extra, 0 when
     * missing, mapped through FeedPageType.get.
     */
    private void initArguments() {
        feedJson=getArguments().getString("key_send_feed_info");
        keyboardLaunchType = getArguments().getString("key_keyboard_launch_type");
        if (feedJson != null) {
            feedData = JsonUtils.getPlainGson().fromJson(feedJson, ItemFeedDataEntity.class);
            commentRequestManager = new CommentController(activity);
            slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom_200);
            this.commentList = new LinkedList<>();
            this.localCommentIds = new LinkedList<>();
            itemCommentId = activity.getIntent().getStringExtra("key_item_comment_id");
            pageType = FeedPageType.get(activity.getIntent().getIntExtra("key_from_feed_video_page_type", 0));
            shouldShowInputBox = activity.getIntent().getBooleanExtra("key_should_show_input_soft_box", false);
            whereFrom = activity.getIntent().getStringExtra("key_where_from");
        }
    }

    /**
     * Builds the input presenter around the keyboard view with the feed and page type from
     * initArguments, and tags it with the launch type argument.
     */
    private void initKeyboardController() {
        keyboardController = new CommentInputPresenter(mKeyboardView,feedData,pageType);
        keyboardController.bind(new SendCommentBottomModel());
        keyboardController.setFeedSource(keyboardLaunchType);
    }

    /**
     * Attaches three helpers to the adapter: a root helper, a level-2 helper that shares
     * localCommentIds and the feed id, and a level-2 header helper that uses the timestamp extra,
     * false when absent.
     */
    private void initCommentAdapter() {
        boolean showTimestamp = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        commentAdapter = new FeedCommentAdapter(feedData, pageType);
        commentAdapter.setCommentRootHelper(new CommentAdapterHelper(commentAdapter));
        commentAdapter.setLevel2CommentHelper(new Level2CommentHelper3(commentRequestManager, commentAdapter, localCommentIds, feedData.getFeedId(), activity));
        commentAdapter.setLevel2HeaderHelper(new Level2CommentHelper2(commentRequestManager, commentAdapter, showTimestamp));

        RecyclerViewUtils.setupRecyclerView(recyclerView, commentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * Returns without creating the loaders when the activity is null or finishing. The load helper
     * is given FeedPageType.HOT_VIDEO rather than pageType and is set to show an empty-comment
     * state; the CommentViewModel is scoped to this fragment.
     */
    private void initCommentHelper() {
        if (activity==null||activity.isFinishing()){
            return;
        }
        CommentViewModel commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        boolean showTimestamp = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        commentLoadHelper = new FeedCommentController(0, commentRequestManager, FeedPageType.HOT_VIDEO, showTimestamp, feedData, recyclerView, refreshLayout, commentAdapter);
        commentHelper = new CommentManager(this,commentRequestManager, feedData.getFeedId(), commentAdapter, commentViewModel,
                showTimestamp, commentList, localCommentIds);
        commentLoadHelper.setShowEmptyComment(true);
        initSendListener(activity.getIntent().getStringExtra("key_feed_exposure_id"));
    }

    /**
     * Routes each send from the input presenter to CommentManager.sendComment, adding the exposure
     * id captured from the intent and passing null as the first argument.
     */
    private void initSendListener(String feedExposureId) {
        keyboardController.setSendListener((content, userId, replyUserId, atUsers, commentType, feedPageType) ->
                commentHelper.sendComment(null, content, userId, replyUserId, atUsers, feedExposureId, commentType, feedPageType));
    }


    /**
     * Only for MESSAGE pages: checks the feed asynchronously. When it is valid, it shows the input
     * and list, prefills the reply target and calls loadComments again, on top of the call at the
     * end of initViews.
     */
    private void loadFeedDetailForMessage() {
        if (FeedPageType.MESSAGE == pageType) {
            UserUtils.checkFeedValid(feedData.getFeedId(), isValid -> {
                if (isValid) {
                    mKeyboardView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    prefillReplyToUser();
                    loadComments();
                } else {
                    // The feed no longer exists: stop refreshing and show the invalid tip instead of comments
                    refreshLayout.setEnabled(false);
                    refreshLayout.setOnRefreshListener(null);
                    mKeyboardView.setVisibility(View.GONE);
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(MiscUtils.createTipView(ResourceUtils.getString(R.string.text_feed_invalid_tip)));
                    commentAdapter.disableLoadMoreIfNotFullPage();
                }
            });
        }
    }

    /**
     * Starts a reply to the user named in the intent by building an ItemCommentEntity from the
     * extras. Nothing happens when the nickname is empty or the id equals the current user; the id
     * is 0 when the extra is missing. The reply uses itemCommentId as the comment id and an empty
     * parent id.
     */
    final void prefillReplyToUser() {
        if (activity==null){
            return;
        }
        long replyToUserId = activity.getIntent().getLongExtra("key_reply_to_user_id", 0);
        String replyNickName = activity.getIntent().getStringExtra("key_reply_to_nick_name");
        if (!ResourceUtils.isEmpty(replyNickName) && replyToUserId != UserUtils.getCurrentUserId2()) {
            ItemCommentEntity itemCommentEntity = new ItemCommentEntity();
            itemCommentEntity.setUserId(replyToUserId);
            itemCommentEntity.setNickName(replyNickName);
            itemCommentEntity.setCommentId(itemCommentId);
            ItemLevel2CommentEntity entity = new ItemLevel2CommentEntity(itemCommentEntity);
            entity.setParentCommentId("");
            replyHelper.replyToCommentWithFlag(entity, commentAdapter, false);
        }
    }


    /**
     * Example: an itemCommentId of "123" loads replies to that comment; a null or empty id loads
     * the feed's list with 0 as the second argument.
     */
    final void loadComments() {
        if (ResourceUtils.isNotEmpty(itemCommentId)) {
            commentLoadHelper.loadReplyComments(feedData.getFeedId(), itemCommentId);
        } else {
            commentLoadHelper.loadComments(feedData.getFeedId(), 0);
        }
    }

    /**
     * The load helper reports whether commenting is restricted and the author's gender; the
     * callback uses these to choose between the disabled tip and the input view.
     */
    private void initCommentLoadListener() {
        commentLoadHelper.setCommentStatusCallback((commentRestricted, gender) -> {
            MentionEditText editTextInput = mKeyboardView.inputView.getEditTextInput();
            if (isCommentDisabled(commentRestricted)) {
                showDisableCommentTip(editTextInput, gender);
            } else {
                showKeyboardView();
            }
        });
    }

    /**
     * Hides the soft keyboard first, then swaps the input view for the tip. The gender goes
     * through a null-safe string into ProfileHelper.isMale to pick the he or she word, which is
     * formatted into the tip text.
     */
    void showDisableCommentTip(MentionEditText editTextInput, String gender) {
        KeyboardUtil.hideKeyboard(editTextInput);
        layoutDisableCommentTip.setVisibility(View.VISIBLE);
        mKeyboardView.setVisibility(View.GONE);
        String tipName = ResourceUtils.getString(ProfileHelper.isMale(ResourceUtils.toStringSafe(gender)) ? R.string.text_he : R.string.text_she);
        textDisableCommentTip.setText(ResourceUtils.getFormattedString(R.string.text_disable_comment_tip, tipName));
    }


    /**
     * True only when the feed is known, comments are restricted, the viewer is not the author and
     * the follow relation does not count as followed. Example: a restricted feed seen by a
     * non-following stranger gives true; the same feed seen by its author gives false.
     */
    boolean isCommentDisabled(Boolean commentRestricted) {
        return feedData != null
                && commentRestricted
                && !ProfileHelper.isSelf(feedData.getUserId())
                && !ProfileHelper.isFollowed(feedData.getFollowRelation());
    }

    /**
     * The delayed focus is posted before the view is made visible below; it runs 50 ms later on
     * the main thread, after this method has already set the keyboard view to VISIBLE.
     */
    final void showKeyboardView() {
        if (shouldShowInputBox) {
            recyclerView.postDelayed(this::showKeyboardAndFocus, 50);
        }
        layoutDisableCommentTip.setVisibility(View.GONE);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    final void showKeyboardAndFocus() {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setInputFocus(true);
        //打开键盘
        KeyboardUtil.showKeyboard(mKeyboardView.inputView.getEditTextInput());
    }

    /**
     * The reply helper shares the lists, the list view and the input presenter; whereFrom from the
     * intent is passed as its source feed id.
     */
    private void initReplyHelper() {
        replyHelper = new Level2CommentHelper(activity, commentRequestManager,  commentAdapter, commentList, localCommentIds, recyclerView, feedData.getFeedId() , keyboardController);
        replyHelper.setSourceFeedId(whereFrom);
    }

    /**
     * One CommentClickHandler serves both child clicks and long clicks, bound to the same feed and
     * page type; scrolling the list hides the input.
     */
    private void initAdapterListeners() {
        CommentClickHandler commentClickHandler = new CommentClickHandler(activity, commentHelper, commentAdapter, keyboardController, replyHelper);
        commentClickHandler.bindFeed(feedData, pageType);
        commentAdapter.setOnItemChildClickListener(commentClickHandler);
        commentAdapter.setOnItemChildLongClickListener(commentClickHandler);
        recyclerView.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener());
    }

    /**
     * Gives the shared CommentController the load helper as its id registry and the reply helper
     * as its layout helper, plus the adapter, list and input presenter; this needs
     * initCommentHelper and initReplyHelper to have run.
     */
    private void registerLifecycleListeners() {
        commentRequestManager.setIdRegistry(commentLoadHelper);
        commentRequestManager.setAdapter(commentAdapter);
        commentRequestManager.setLayoutHelper(replyHelper);
        commentRequestManager.setRecyclerView(recyclerView);
        commentRequestManager.setKeyboard(keyboardController);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on request code 383 with RESULT_OK. Without data the keyboard is reopened after a
     * delay; otherwise the returned user id (0 when missing) and nickname are added to the input
     * as an @ tag. FlowActionSheetDialogFragment forwards its own results here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                keyboardController.showKeyboardDelayed();
                return;
            }

            long userId = data.getLongExtra("rich_user_id", 0);
            String nickName = data.getStringExtra("rich_user_name");

            keyboardController.addAtFriendTag(userId, nickName);
        }
    }
}
