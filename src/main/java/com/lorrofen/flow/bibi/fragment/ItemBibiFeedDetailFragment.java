/*
 * Fragment showing one school bibi feed's comment thread, with an input bar and a row naming the
 * identity the user will comment as, shown and hidden together. initViews wires its collaborators
 * in a fixed order: views and intent extras first, then the input presenter, adapter, list
 * controller, send helper, click handler and the data manager's references. loadData asks the list
 * controller for either the feed detail or one comment's replies, and the detail callback stores
 * feedDetail, which the send, share and local-comment paths read. A send inserts a local comment
 * marked as sending and keyed by a random uuid, and the server response updates it in place.
 * EventBus events empty the page on deletion and replace retried comments.
 */
package com.lorrofen.flow.bibi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiChooseRoleActivity;
import com.lorrofen.flow.bibi.data.RoleType;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.feed.SchoolBibiController;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.click.CommentClickHandler;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.helper.CommentAdapterHelper;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.FeedCommentController;
import com.lorrofen.flow.comment.helper.Level2CommentHelper2;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.comment.helper.Level2CommentHelper3;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.comment.mvp.presenter.SendCommentPresenter;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.keyboard.KeyboardHeightObserver;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.event.CommentReTryEvent;
import com.lorrofen.flow.data.event.DeleteItemBibiFeedEvent;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.data.model.comment.response.MultiCommentDataResponse;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.SchoolBibiPicShare;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ItemBibiFeedDetailFragment extends AsyncLoadFragment {

    /**
     * Cached in onAttach; bindViews reads the launching intent from it, and the adapter helpers,
     * click handler and send helper receive it.
     */
    private FragmentActivity activity;
    /**
     * Held only when bindTitleBar got a non-null item; onDetailLoaded expands and showEmptyState
     * collapses its right button.
     */
    private CustomTitleBarItem titleBarItem;

    @Bind(R.id.image_avatar)
    ImageView imageAvatar;

    @Bind(R.id.recyclerView_comment)
    PullRecyclerView recyclerView;

    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardLayout;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.layout_role_info)
    LinearLayout layoutRoleInfo;

    @Bind(R.id.text_user_name)
    TextView textUserName;

    @Bind(R.id.view_driver_line)
    View viewDriverLine;

    @Bind(R.id.text_empty_tip)
    TextView textEmptyTip;

    //逻辑相关参数
    private CommentController commentDataManager;
    private FeedCommentAdapter commentAdapter;
    /**
     * Shared with the send helper together with pendingCommentIds, which the level-2 helper also
     * gets; both lists are created in bindViews, so bindViews must run before initCommentAdapter
     * and initSendHelper.
     */
    private LinkedList<ItemCommentEntity> commentList;
    private LinkedList<String> pendingCommentIds;

    /**
     * Read from the launching intent; when commentId is non-empty the page lists replies to that
     * comment instead of the feed detail, see loadComments and commentPageType.
     */
    private String feedId;
    private String commentId;
    /**
     * Set from the intent and cleared on the first detail load, so the input opens automatically
     * at most once.
     */
    private boolean shouldShowKeyboard;

    private SendCommentPresenter commentPresenter;
    Level2CommentHelper commentSendHelper;

    /**
     * Null until the detail callback runs; sending, sharing and showRoleInfo check it, while
     * createLocalComment assumes it is set.
     */
    ItemBibiFeedDetailResponse.ItemBibiFeedDetailData feedDetail;
    /**
     * Identity handed to the role chooser; set by showRoleInfo or created lazily in the role row's
     * click handler.
     */
    SchoolBibiRoleData roleData;

    FeedCommentController commentListPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = this.getActivity();
    }

    /**
     * The share icon is throttled to one click per 1000 ms; a null item leaves titleBarItem
     * unchanged and sets no listener.
     */
    public void bindTitleBar(CustomTitleBarItem customTitleBarItem) {
        if (customTitleBarItem != null) {
            titleBarItem = customTitleBarItem;
            customTitleBarItem.expandRightButton();
            customTitleBarItem.getRightIcon().setImageResource(R.drawable.icon_bibi_share);
            FeedViewUtils.setIntervalClickListener(customTitleBarItem.getRightIcon(), 1000L, click -> shareFeed());

        }
    }

    public void showRoleInfo(SchoolBibiRoleData roleInfo) {

        roleData = roleInfo;
        // Students are shown by school name, other roles by role name; the same string becomes the
        // nickname of feedDetail's commenting user, so later local comments carry it.
        String roleNameOrSchoolName = roleInfo.getRoleId() == RoleType.STUDENT.getValue() ? roleInfo.getSchoolName() : roleInfo.getRoleName();
        textUserName.setText(roleNameOrSchoolName);

        // The avatar path is first resolved to a private URL by OssManager, and the image loads in
        // that callback.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, roleInfo.getRoleAvatar(),
                url -> ImageLoadUtils.loadImage(imageAvatar, (Object) url));
        //更新最新头像身份信息
        if (feedDetail != null) {
            feedDetail.getCommentInfo().getBeepFeedUser().setRole(roleInfo.getRoleId());
            feedDetail.getCommentInfo().getBeepFeedUser().setAvatarPath(roleInfo.getRoleAvatar());
            feedDetail.getCommentInfo().getBeepFeedUser().setNickName(roleNameOrSchoolName);
        }
        // Opens the input panel 100 ms later through the list view's message queue, after this
        // role update has been applied to the views.
        recyclerView.postDelayed(this::showInputPanel, 100L);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_bibi_detail;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Order matters: bindViews binds the views and reads feedId and commentId that later steps
        // capture, the adapter must exist before the list controller and send helper take it, and
        // the send helper before the click handler and registerCommentListeners pass it on.
        bindViews(rootView);
        initKeyboardPresenter();
        initCommentAdapter();
        initCommentPresenter(rootView);
        initSendHelper();
        setupItemChildListeners();
        registerCommentListeners();
    }

    /**
     * Runs on the main thread for any DeleteItemBibiFeedEvent without comparing ids; since this
     * fragment is registered, the event it posts itself from shareFeed also arrives here.
     */
    public void onEventMainThread(DeleteItemBibiFeedEvent event) {
        showEmptyState();
    }

    /**
     * Gives the comment data manager its references to the list controller, adapter, send helper,
     * inner recycler view and input presenter; commentListPresenter is only set when
     * initCommentPresenter did not return early.
     */
    private void registerCommentListeners() {
        commentDataManager.setIdRegistry(commentListPresenter);
        commentDataManager.setAdapter(commentAdapter);
        commentDataManager.setLayoutHelper(commentSendHelper);
        commentDataManager.setRecyclerView(recyclerView.getRecyclerView());
        commentDataManager.setKeyboard(commentPresenter);

    }

    private void setupItemChildListeners() {
        // 初始化 CommentManager 和统一的 ClickHandler
        CommentManager commentManager = new CommentManager(commentAdapter, feedId);

        // 创建统一的 ClickHandler，管理所有点击事件
        CommentClickHandler clickHandler = new CommentClickHandler(
                activity,
                commentManager,
                commentAdapter,
                commentPresenter,
                commentSendHelper
        );

        // One CommentClickHandler receives both taps and long presses on item children, built on
        // the same adapter, input presenter and send helper the rest of the page uses.
        commentAdapter.setOnItemChildClickListener(clickHandler);
        commentAdapter.setOnItemChildLongClickListener(clickHandler);

        recyclerView.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener());
    }

    /**
     * 绑定控件和初始化数据
     */
    private void bindViews(View rootView) {
        //控件注解引用
        ButterKnife.bind(this, rootView);
        // Registered while binding views and unregistered only in onDestroy.
        EventBus.getDefault().register(this);
        commentDataManager = new CommentController(activity);
        commentList = new LinkedList<>();
        pendingCommentIds = new LinkedList<>();

        // Extras missing from the intent leave feedId and commentId null and shouldShowKeyboard
        // false.
        Intent intent = activity.getIntent();
        feedId = intent.getStringExtra("key_item_bibi_feed_id");
        commentId = intent.getStringExtra("key_item_bibi_comment_id");
        shouldShowKeyboard = intent.getBooleanExtra("key_should_show_keyboard", false);
    }


    private void initSendHelper() {
        // Built after the list controller; the detail listener set in initCommentPresenter reads
        // commentSendHelper only when it fires, not when it is registered.
        commentSendHelper = new Level2CommentHelper(activity, commentDataManager, commentAdapter,
                commentList, pendingCommentIds, recyclerView.getRecyclerView(),
                feedId, commentPresenter);
        commentSendHelper.setPageType(FeedPageType.SCHOOL_BIBI);
    }

    @Override
    protected void loadData() {
        // Shows the refresh spinner before requesting; refreshLayout is also handed to the list
        // controller in initCommentPresenter.
        refreshLayout.setRefreshing(true);
        loadComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadComments() {
        // A non-empty commentId loads the replies to that comment; otherwise the feed detail loads
        // with an empty cursor string.
        if (ResourceUtils.isNotEmpty(commentId)) {
            commentListPresenter.loadReplyComments(feedId, commentId);
        } else {
            commentListPresenter.loadFeedDetail(feedId, "");
        }
    }

    private void initCommentPresenter(View rootView) {
        // Returns before creating commentListPresenter when the activity is gone or finishing, and
        // the keyboard listeners are then not set up either.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        //创建数据请求client
        SchoolBibiController bibiClient = new SchoolBibiController(recyclerView);
        // 0 when commentId is empty, otherwise 1, matching the branch loadComments takes.
        int commentPageType = TextUtils.isEmpty(commentId) ? 0 : 1;

        commentListPresenter = new FeedCommentController(commentPageType, commentDataManager,
                FeedPageType.SCHOOL_BIBI, false, feedId, recyclerView.getRecyclerView(),
                refreshLayout, commentAdapter);

        commentListPresenter.setBibiService(bibiClient);
        // When the detail arrives it is stored, its next and previous cursors go to the controller
        // for paging, and the commenting user goes to the send helper before the views update. The
        // callback reads detailData.getCommentInfo() directly, so it expects a detail that carries
        // comment info.
        commentListPresenter.setDetailListener(detailData -> {
            feedDetail = detailData;
            commentListPresenter.setNextCursor(feedDetail.getCommentInfo().getNext());
            commentListPresenter.setPreCursor(feedDetail.getCommentInfo().getPreNext());
            BibiUserInfo beepFeedUser = detailData.getCommentInfo().getBeepFeedUser();
            commentSendHelper.setBibiUserInfo(beepFeedUser);
            onDetailLoaded();
            bindDetailInfo(detailData);
        });

        setupKeyboardListeners(rootView);
    }

    void onDetailLoaded() {
        recyclerView.setVisibility(View.VISIBLE);
        textEmptyTip.setVisibility(View.GONE);
        if (titleBarItem != null) {
            titleBarItem.expandRightButton();
        }
        // shouldShowKeyboard is cleared first, so only the first detail load opens the input;
        // every later load hides it, which also clears any reply target.
        if (shouldShowKeyboard) {
            shouldShowKeyboard = false;
            showInputPanel();
        } else {
            hideInputPanel();
        }
    }

    /**
     * 绑定feed详情页数据
     */
    void bindDetailInfo(ItemBibiFeedDetailResponse.ItemBibiFeedDetailData feedDetailData) {

        // A missing detail, comment info or commenting user hides the role row.
        if(feedDetailData == null){
            layoutRoleInfo.setVisibility(View.GONE);
        }else{

            ItemBibiFeedDetailResponse.BibiCommentInfo commentInfo = feedDetailData.getCommentInfo();
            if (commentInfo == null || commentInfo.getBeepFeedUser() == null) {
                layoutRoleInfo.setVisibility(View.GONE);
            } else {
                BibiUserInfo userInfo = commentInfo.getBeepFeedUser();
                textUserName.setText(userInfo.getNickName());
                Drawable roleSwitchArrow = ResourceUtils.getDrawable(R.drawable.icon_right_arrow);
                // The arrow after the name appears only when the user may change identity,
                // matching the check in the click handler below.
                textUserName.setCompoundDrawables(null, null,
                        !commentInfo.isUserEditEnable() ? null : roleSwitchArrow, null);
                OssManager.getPrivateUrl(OssFileServerType.AVATAR, userInfo.getAvatarPath(),
                        url -> ImageLoadUtils.loadImage(imageAvatar, (Object) url));
                //添加切换学校和身份的点击事件
                FeedViewUtils.setIntervalClickListener(layoutRoleInfo, 1000L, click -> {
                    // The edit flag is read from the captured commentInfo at click time, so the
                    // row does nothing while the flag is false.
                    if (commentInfo.isUserEditEnable()) {
                        RegisterSchoolRequest.SchoolInfo schoolInfo = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider()
                                .getUserInfoData().getSchoolInfo();
                        if (roleData == null) {
                            roleData = new SchoolBibiRoleData();
                        }
                        // A missing school info or an empty name yields an empty school name.
                        String schoolName = schoolInfo != null && !TextUtils.isEmpty(schoolInfo.getName()) ? schoolInfo.getName() : "";
                        roleData.setSchoolName(schoolName);
                        roleData.setRoleId(userInfo.getRole());
                        roleData.setRoleAvatar(userInfo.getAvatarPath());
                        // Only an anonymous role carries the nickname into the chooser as role
                        // name; other roles keep whatever roleName roleData already had.
                        if (RoleType.get(roleData.getRoleId()) == RoleType.ANONYMOUS) {
                            roleData.setRoleName(userInfo.getNickName());
                        }
                        SchoolBibiChooseRoleActivity.start(getActivity(), roleData);
                    }
                });
            }
        }

    }

    private void initKeyboardPresenter() {
        // The input presenter wraps the keyboard layout; the bottom model turns off the at-friend
        // tag before binding.
        commentPresenter = new SendCommentPresenter(keyboardLayout);
        SendCommentBottomModel commentBottomModel = new SendCommentBottomModel();
        commentBottomModel.setShowAtFriendTag(false);
        commentPresenter.bind(commentBottomModel);
    }


    private void setupKeyboardListeners(View rootView) {
        // 键盘状态监听
        KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(rootView);
        keyboardHeightObserver.addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                showInputPanel();
            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the soft keyboard closes the input only when the emoji panel is not
                // showing, so switching from keyboard to emoji panel keeps the input open.
                if (keyboardLayout.getPanelRoot().getVisibility() != View.VISIBLE) {
                    hideInputPanel();
                }
            }

        });

        // 键盘状态监听
        commentPresenter.setKeyboardStateListener(isShown -> {
            // Only the shown state changes views here; it repeats the view steps of showInputPanel
            // without raising the keyboard.
            if (isShown) {
                viewDriverLine.setVisibility(View.GONE);
                layoutRoleInfo.setVisibility(View.VISIBLE);
                keyboardLayout.setEditFocus(true);
            }
        });
        // 发送评论监听事件
        commentPresenter.setSendListener((content, fromUserId, toUserId, atUsers, position, pageType) -> {
            // Sends are ignored until feedDetail is loaded. A random uuid links the local
            // placeholder from createLocalComment to the server's response, whose id and uuid then
            // overwrite the placeholder's.
            if (feedDetail != null) {
                hideInputPanel();
                String id = feedDetail.getFeed().getId();
                String uuid = UUID.randomUUID().toString();
                ItemCommentEntity entity = createLocalComment(content, id, uuid);
                commentSendHelper.sendSchoolBibiComment2(content, id, "", "", uuid, response -> {
                    // After a successful send the role row is disabled and its arrow removed, so
                    // the row no longer opens the role chooser.
                    layoutRoleInfo.setEnabled(false);
                    textUserName.setCompoundDrawables(null, null, null, null);
                    SimpleUUIDResponse.Result data = response.getData();
                    entity.setCommentId(data.getRet());
                    entity.setUuid(data.getUuid());
                    onCommentSent(id, data.getRet(), data.getUuid());
                });
            }
        });
    }

    private void initCommentAdapter() {
        // Defaults to false when the extra is absent; it is passed only to the level-2 header
        // helper.
        boolean showCommentTimestamp = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        commentAdapter = new FeedCommentAdapter();

        // 注入 CommentRootHelper（直接传 FeedCommentAdapter）
        CommentAdapterHelper commentAdapterHelper = new CommentAdapterHelper(commentAdapter);
        commentAdapter.setCommentRootHelper(commentAdapterHelper);

        commentAdapter.setLevel2CommentHelper(new Level2CommentHelper3(commentDataManager, commentAdapter, pendingCommentIds, feedId, activity));
        commentAdapter.setLevel2HeaderHelper(new Level2CommentHelper2(commentDataManager, commentAdapter, showCommentTimestamp));

        RecyclerViewUtils.setupRecyclerView(recyclerView.getRecyclerView(), commentAdapter);
        // Pull-to-refresh on the list is switched off and the item animator removed, so changes
        // such as onCommentSent's notifyItemChanged redraw without animation.
        recyclerView.setCanRefresh(false);
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.setAdapter(commentAdapter);
    }

    public void handleTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, checked against whichever view currently has focus in the
        // activity.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getActivity() != null) {
            View v = getActivity().getCurrentFocus(); // 获取 Activity 的焦点
            if (isTouchOutsideInput(v, event)) {
                keyboardLayout.updateEmojiIcon(false);
                // Closes both the emoji panel and the keyboard after resetting the emoji icon,
                // then applies the closed view state.
                KPSwitchConflictUtil.hidePanelAndKeyboard(keyboardLayout.getPanelRoot());
                hideInputPanel();
            }
        }
    }

    // 用于判断触摸点是否在输入框之外
    private boolean isTouchOutsideInput(View v, MotionEvent event) {
        // True only when an EditText has focus and the touch lies more than 52 dp above its top
        // edge in window coordinates. Example: an input at window y 1500, at a density where 52 dp
        // is 156 px, gives a limit of 1344, so a touch at y 1300 counts as outside and one at 1400
        // does not.
        int contentHeight = ViewUtils.dpToPxFromApp(52.0F);
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1] - contentHeight;
            return event.getY() < top;
        }
        return false;
    }

    /**
     * Shows the role row in place of the divider line, focuses the text field and raises the soft
     * keyboard; hideInputPanel undoes each step and also clears the reply target.
     */
    void showInputPanel() {
        viewDriverLine.setVisibility(View.GONE);
        layoutRoleInfo.setVisibility(View.VISIBLE);
        keyboardLayout.setEditFocus(true);
        KeyboardUtil.showKeyboard(keyboardLayout.getBottomInputItemView().getEditTextInput());
    }

    void hideInputPanel() {
        viewDriverLine.setVisibility(View.VISIBLE);
        layoutRoleInfo.setVisibility(View.GONE);
        keyboardLayout.setEditFocus(false);
        commentPresenter.clearReplyTarget();
        KeyboardUtil.hideKeyboard(keyboardLayout.getBottomInputItemView().getEditTextInput());
    }

    /**
     * 评论重新发送
     */
    public void onEventMainThread(CommentReTryEvent event) {
        // Each retried comment info replaces its sent copy in the adapter; a null list is ignored.
        if (event.getCommentInfos() != null) {
            for (MultiCommentDataResponse.CommentInfo commentInfo : event.getCommentInfos()) {
                commentDataManager.replaceSentComment(commentAdapter, commentInfo);
            }
        }
    }

    /**
     * 分享
     **/
    void shareFeed() {
        // Sharing needs the loaded detail and a live activity; the share sheet's delete callback
        // empties this page and broadcasts the deleted id.
        if (feedDetail != null) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                SchoolBibiPicShare.create(activity, feedDetail.getFeed()).setShareListener(deletedFeedId -> {
                    showEmptyState();
                    EventBus.getDefault().post(new DeleteItemBibiFeedEvent(deletedFeedId));
                }).show();
            }

        }
    }

    /**
     * Hides the input bar, clears the adapter's list in place and redraws, then collapses the
     * title bar's share button.
     */
    void showEmptyState() {
        keyboardLayout.setVisibility(View.INVISIBLE);
        textEmptyTip.setVisibility(View.VISIBLE);
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();
        if (titleBarItem != null) {
            titleBarItem.collapseRightButton();
        }
    }

    /**
     * 创建一个本地回复数据
     */
    ItemCommentEntity createLocalComment(String content, String feedId, String uuid) {
        ItemCommentEntity comment = new ItemCommentEntity();
        // Requires feedDetail with comment info; the placeholder is drawn as a light cell and
        // marked sending until onCommentSent clears both.
        BibiUserInfo beepFeedUser = feedDetail.getCommentInfo().getBeepFeedUser();
        comment.setContent(content);
        comment.setCommentLikeDetail(new ItemCommentEntity.CommentLikeDetail());

        comment.setUuid(uuid);
        comment.setFeedId(feedId);
        comment.setLightCell(true);
        comment.setUserId(beepFeedUser.getUserId());
        // When the feed's author is the commenting user the name shows the owner string, otherwise
        // the user's nickname.
        String owner = feedDetail.getFeed().getUserInfo().getUserId() == beepFeedUser.getUserId()
                ? ResourceUtils.getString(R.string.text_owner) : beepFeedUser.getNickName();
        comment.setNickName(owner);
        comment.setAvatarPath(beepFeedUser.getAvatarPath());

        ItemCommentDataModel data = new ItemCommentDataModel(comment, false, false);
        data.setFromSchoolBibi(true);
        data.setSending(true);

        // Inserted right after the leading header items, so the newest comment comes first among
        // comments, and then a scroll is scheduled.
        commentAdapter.addData(commentDataManager.countLeadingHeaders(), data);
        commentDataManager.scheduleScroll();

        return comment;
    }

    /**
     * 评论发送完毕
     */
    void onCommentSent(String feedId, String commentId, String uuid) {
        showNotificationGuide();

        commentDataManager.onRequestStarted();
        List<BaseCommentDataModel> commentDataModelList = commentAdapter.getData();
        // The loop stops at the first ItemCommentDataModel whether or not its uuid matches, so
        // only a placeholder still in the first comment position is updated, which is where
        // createLocalComment inserts it.
        for (int i = 0; i < commentDataModelList.size(); i++) {
            BaseCommentDataModel dataModel = commentDataModelList.get(i);
            if (!(dataModel instanceof ItemCommentDataModel)) {
                continue;
            }
            ItemCommentDataModel itemCommentDataModel = (ItemCommentDataModel) dataModel;
            if (uuid != null && uuid.equals(itemCommentDataModel.getItemComment().getUuid())) {
                itemCommentDataModel.setSending(false);
                itemCommentDataModel.getItemComment().setCommentId(commentId);
                itemCommentDataModel.getItemComment().setLightCell(false);
                // A single-item list is redrawn whole; otherwise the row is notified at its index
                // plus the header count, so index 0 with one header notifies position 1.
                if (commentDataModelList.size() == 1) {
                    commentAdapter.notifyDataSetChanged();
                } else {
                    commentAdapter.notifyItemChanged(i + commentAdapter.getHeaderLayoutCount());
                }
                //更新评论数
                commentAdapter.updateBibiCommentCount(feedId, 1);
            }
            // 只检查第一条评论
            break;
        }
    }

    private void showNotificationGuide() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The guide shows only when the after-comment guide is allowed and the after-feed day
            // cooldown is over, and is skipped when the activity is gone or finishing.
            boolean shouldShowGuide = NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_COMMENT);
            if (shouldShowGuide && NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_FEED)) {
                NotificationGuideManager.getInstance().showGuideWithTexts(getActivity(),
                        NotificationGuideType.AFTER_SEND_COMMENT,
                        ResourceUtils.getString(R.string.text_notice_permission_title),
                        ResourceUtils.getString(R.string.text_notice_permission_content),
                        ResourceUtils.getString(R.string.text_go_setting),
                        ResourceUtils.getString(R.string.text_no));
            }
        }
    }
}
