/*
 * Shows one feed item's detail page: an author header, a bottom action bar, and a comment list
 * with reply threads. The feed id, an optional comment id and a page type come from the host
 * activity's intent in initViews, and page-type-specific statistics are started there. loadData
 * then fetches the feed and runs bindFeedData, which builds the comment modules in a fixed order
 * because each step reads fields set by the step before it. A comment CommentController, two
 * shared LinkedLists, the adapter and the bottom presenter's keyboard helper are then cross-wired
 * in attachCommentModules. Lifecycle callbacks mute, unmute or release comment videos and open and
 * close the page's statistics flows.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedList;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.baidu.cloudcontroller.ubc.data.DurationStatisticsData;
import com.baidu.cloudcontroller.ubc.performance.FlowUBCCoreProcess;
import com.baidu.task.MatrixTaskManager;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.click.CommentClickHandler;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.helper.CommentAdapterHelper;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.FeedCommentController;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.comment.helper.Level2CommentHelper2;
import com.lorrofen.flow.comment.helper.Level2CommentHelper3;
import com.lorrofen.flow.comment.viewmodel.CommentViewModel;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.follow.FollowRelation;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.event.ShareSuccessEvent;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.FeedDetailCommentHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailBottomModel;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedDetailBottomPresenter;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailNewKeyBoardBottomView;
import com.lorrofen.flow.nearbyschool.view.NearSchoolActivity;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecommendChannelUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.FlowTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Action2;

public class ItemFeedDetailFragment extends AsyncLoadFragment {
    /**
     * Set in onAttach, so it is non-null in initViews and every later callback. initViews reads
     * the intent through it.
     */
    private Activity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Bind(com.baidu.flow.share.R.id.text_sub_title) TextView textSubTitle;

    @Bind(R.id.text_user_name) FlowTextView textUserName;
    @Bind(R.id.pullRecyclerView) PullRecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout refreshLayout;
    FeedCommentAdapter commentAdapter;
    FeedDetailCommentHelper feedActionHelper;

    @Bind(R.id.customTitleBarItem) CustomTitleBarItem customTitleBarItem;

    @Bind(R.id.layout_follow_button) FollowRelationLayout layoutFollowButton;

    @Bind(R.id.image_user_avatar) FlowImageView imageUserAvatar;
    @Bind(R.id.image_has_v) ImageView imageHasV;

    @Bind(R.id.layout_item_feed_detail_bottom_view) ItemFeedDetailNewKeyBoardBottomView detailBottomView;

    /**
     * Null until loadData binds or loads a feed. loadData uses its null state to decide whether
     * the callback must still run bindFeedData.
     */
    ItemFeedDataEntity feedEntity;

    FeedPageType pageType;
    CollectionDialogHelper navigationHelper;
    /**
     * Both ids are read from intent extras in initViews. A non-empty commentId makes the page open
     * on that comment's replies instead of the first page of comments.
     */
    private String feedId;
    private String commentId;
    ItemFeedDetailBottomPresenter bottomPresenter;

    /**************************************评论页逻辑***********************************************/
    private LinkedList<ItemCommentEntity> commentList;
    private LinkedList<String> commentIds;
    private CommentController commentDataManager; //评论数据的加载逻辑
    private FeedCommentController commentListHelper;
    private Level2CommentHelper commentSendHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_feed_detail;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Views must be bound before the adapter, helpers or visibility calls below touch them.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        commentAdapter = new FeedCommentAdapter();
        feedActionHelper = new FeedDetailCommentHelper(getActivity(), commentAdapter);
        detailBottomView.setVisibility(View.INVISIBLE);
        navigationHelper = CollectionDialogHelper.create();
        // A missing extra falls back to code 0 for FeedPageType.get. The later branches compare
        // against RECOMMEND, CITY, SCHOOL and PICTURE_WALL.
        pageType = FeedPageType.get(activity.getIntent().getIntExtra("key_from_feed_page_type", 0));
        feedId = activity.getIntent().getStringExtra("key_item_feed_id");
        commentId = activity.getIntent().getStringExtra("key_item_comment_id");

        // Duration statistics start only for these three page types. Each uses the entity the
        // activity already holds, before any network load.
        if (pageType == FeedPageType.RECOMMEND) {
            startDurationStatistics("reco_detail");
        } else if (pageType == FeedPageType.CITY) {
            startDurationStatistics("city_detail");
        } else if (pageType == FeedPageType.PICTURE_WALL) {
            startDurationStatistics("others_profile_three");
        }
    }

    /**
     * The order of the init calls matters. initCommentDataAndAdapter creates commentDataManager
     * and the shared lists. initBottomPresenter needs the feedActionHelper made there.
     * initCommentSendHelper and initCommentActions read bottomPresenter.getKeyboardHelper().
     * attachCommentModules needs every one of them, so reordering them leads to null fields.
     */
    private void bindFeedData(ItemFeedDataEntity feedEntity) {
        if (getArguments() != null) {
            boolean isShowTimeStamp = getArguments().getBoolean("isShowTimeStamp");
            // The fragment argument can only turn the create-time display on, never off. For
            // example, entity false with argument true becomes true, and entity true with argument
            // false stays true.
            if (!feedEntity.isShowCreateTime() && isShowTimeStamp) {
                feedEntity.setShowCreateTime(isShowTimeStamp);
            }
        }
        bindUserHeader(feedEntity);
        initCommentDataAndAdapter(feedEntity);
        initBottomPresenter(feedEntity);
        initCommentListHelper(feedEntity);
        initCommentSendHelper(feedEntity);
        initCommentActions(feedEntity);
        attachCommentModules(); //绑定评论的各模块之间的关系


        ItemFeedDataEntity.ShareConfig shareConfig = feedEntity.getShareConfig();
        if (shareConfig != null) {
            // detailStay is treated as seconds. A value of 3 posts tryShowShareHint after 3000 ms
            // on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> bottomPresenter.tryShowShareHint(),
                    shareConfig.detailStay * 1000);
        }


        FeedExposureStatisticsData exposureData = feedEntity.getItemOutsideExposureData();
        // Each statistics field falls back to -1 when the feed has no outside exposure data.
        int channelId = exposureData == null ? -1 : exposureData.getChannelId();
        int isGoodsFlag = exposureData == null ? -1 : exposureData.getIsGoods();
        int autoPlay = exposureData == null ? -1 : exposureData.getAutoPlay();
        // List-access events are sent only for recommend and city pages. Other page types send
        // nothing here.
        if (pageType == FeedPageType.RECOMMEND) {
            FlowUBCFeedList.eventListItemAccess("reco", feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(), channelId, isGoodsFlag, autoPlay);
        } else if (pageType == FeedPageType.CITY) {
            FlowUBCFeedList.eventListItemAccess("city", feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(), channelId, isGoodsFlag, autoPlay);
        }
    }

    private void initCommentListHelper(ItemFeedDataEntity fdEntity) {
        // Enter type 1 marks that the page was opened for a specific comment, and 0 marks a normal
        // entry.
        int enterType = TextUtils.isEmpty(commentId) ? 0 : 1;
        commentListHelper = new FeedCommentController(enterType, commentDataManager, pageType, false, (fdEntity == null) ? feedId : fdEntity.getFeedId(), recyclerView.getRecyclerView(), refreshLayout, commentAdapter);

        // With this flag set, an empty-comment state is shown rather than a blank list.
        commentListHelper.setShowEmptyComment(true);
    }

    /**
     * attach comment modules
     */
    private void attachCommentModules() {
        // Wires the data controller to the list helper as id registry, and also to the adapter,
        // the send helper, the list view and the keyboard. It runs last in bindFeedData because
        // every argument must already exist.
        commentDataManager.setIdRegistry(commentListHelper);
        commentDataManager.setAdapter(commentAdapter);
        commentDataManager.setLayoutHelper(commentSendHelper);
        commentDataManager.setRecyclerView(recyclerView.getRecyclerView());
        commentDataManager.setKeyboard(bottomPresenter.getKeyboardHelper());
    }

    /**
     * 绑定评论相关的功能逻辑
     */
    private void initCommentActions(ItemFeedDataEntity fdEntity) {
        // Does nothing once the fragment is detached, so click handlers and the comment manager
        // are never built in that case.
        if (this.getActivity() != null) {
            // Scoped to this fragment, so a repeated bindFeedData gets the same view model
            // instance.
            CommentViewModel vm = ViewModelProviders.of(this).get(CommentViewModel.class);
            boolean isShowCommentTimeStamp = this.activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);

            // commentList and commentIds are the same LinkedList instances given to the send
            // helper and the level-2 helper. All three read and change one shared set of comments.
            CommentManager cmManager = new CommentManager(this, commentDataManager, (null == fdEntity) ? feedId : fdEntity.getFeedId(), commentAdapter, vm, isShowCommentTimeStamp, commentList, commentIds);
            bottomPresenter.setCommentHelper(cmManager);
            CommentClickHandler clickHandler = new CommentClickHandler(this.activity, cmManager, commentAdapter, bottomPresenter.getKeyboardHelper(), commentSendHelper);
            clickHandler.bindFeed(fdEntity, pageType);
            // One handler serves both normal and long clicks on comment items.
            commentAdapter.setOnItemChildClickListener(clickHandler);
            commentAdapter.setOnItemChildLongClickListener(clickHandler);

            commentAdapter.setFeedId("ItemFeedDetailFragment");

            this.recyclerView.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener()); //绑定隐藏键盘
        }
    }

    private void initCommentSendHelper(ItemFeedDataEntity fdEntity) {
        commentSendHelper = new Level2CommentHelper(activity, commentDataManager, commentAdapter, commentList, commentIds, recyclerView.getRecyclerView(), (fdEntity == null) ? feedId : fdEntity.getFeedId(), bottomPresenter.getKeyboardHelper());
    }

    /**
     * Replaces the feedActionHelper made in initViews with a new one for the same adapter. The
     * bottom presenter built next receives this new instance.
     */
    private void initCommentDataAndAdapter(ItemFeedDataEntity fdEntity) {
        commentDataManager = new CommentController(activity);
        commentList = new LinkedList<>();
        commentIds = new LinkedList<>();
        boolean isShowCommentTimeStamp = this.activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        commentAdapter.setCommentRootHelper(new CommentAdapterHelper(commentAdapter));
        // This helper shares commentIds with the send helper and the comment manager. Ids it adds
        // or removes are seen by both.
        commentAdapter.setLevel2CommentHelper(new Level2CommentHelper3(commentDataManager, commentAdapter, commentIds, (fdEntity == null) ? feedId : fdEntity.getFeedId(), activity));
        commentAdapter.setLevel2HeaderHelper(new Level2CommentHelper2(commentDataManager, commentAdapter, isShowCommentTimeStamp));
        RecyclerViewUtils.setupRecyclerView(recyclerView.getRecyclerView(), commentAdapter);
        // Pull-to-refresh is turned off on the list, so refreshing happens only through the code
        // in loadData.
        recyclerView.setCanRefresh(false);
        // A null item animator turns off RecyclerView item animations for inserts, removals and
        // changes.
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.setAdapter(commentAdapter);

        feedActionHelper = new FeedDetailCommentHelper(getActivity(), commentAdapter);
    }

    private void initBottomPresenter(ItemFeedDataEntity entity) {
        // Built with the feedActionHelper from initCommentDataAndAdapter. It must run after that
        // method, or it would hold the helper the adapter no longer pairs with.
        bottomPresenter = new ItemFeedDetailBottomPresenter(detailBottomView, feedActionHelper, recyclerView, commentAdapter, pageType);
        if (entity != null) {
            bottomPresenter.bind(new ItemFeedDetailBottomModel(entity, pageType));
            // Feed detail rows are added to the adapter only when an entity exists. Otherwise the
            // list starts with comments alone.
            feedActionHelper.addFeedDetailItems(pageType, entity);
        }

        //设置评论按钮的监听事件
        bottomPresenter.setCommentListener(text -> feedActionHelper.scrollToComment(text, recyclerView));
        //设置点赞按钮的监听事件
        bottomPresenter.setLikeListener(likeCallback);
        // feedEventListener comes from a field initializer, so it already exists when it is set
        // here.
        commentAdapter.setFeedEventListener(feedEventListener);
    }

    @Override
    protected void loadData() {
        // Stops early when the fragment has no activity, since every branch below reads the intent
        // or the views.
        if (this.getActivity() == null) {
            return;
        }
        // Recommend pages bind immediately from the entity the activity already holds, if any. The
        // callback then skips the rebind when that entity was bound, so the modules are not built
        // twice. Other pages show the refresh spinner until the load returns.
        if (pageType.equals(FeedPageType.RECOMMEND)) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ItemFeedDetailActivity) {
                feedEntity = ((ItemFeedDetailActivity) activity).getFeedEntity();
                if (feedEntity != null) {
                    commentAdapter.setFeedData(feedEntity);
                    bindFeedData(feedEntity);
                }
            }
        } else {
            refreshLayout.setRefreshing(true);
        }
        feedActionHelper.loadFeedDetail(feedId, entity -> {
            if (getActivity() != null && isAdded()) {
                // Trace: on a recommend page where the activity supplied an entity, needsBind is
                // false. The fetched entity replaces feedEntity and the adapter data, but the
                // modules are not rebuilt. On any other page, or with no prefetched entity,
                // needsBind is true.
                boolean needsBind = !pageType.equals(FeedPageType.RECOMMEND) || feedEntity == null;
                feedEntity = entity;
                commentAdapter.setFeedData(feedEntity);
                if (needsBind) {
                    bindFeedData(entity);
                }
                // Comments are loaded with the id from the fetched entity, not the intent's
                // feedId.
                loadComments(entity.getFeedId());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentAdapter != null) {
            // Mutes comment-list videos while the page is not in the foreground. onResume unmutes
            // them again.
            commentAdapter.setVideoMuted(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentAdapter != null) {
            commentAdapter.setVideoMuted(false);
        }

        // Opens a flow named after the page type. onStop closes the same name, so each resume
        // pairs with one stop.
        if (pageType == FeedPageType.RECOMMEND) {
            FlowUBCFlow.beginFlow("reco_detail");
        } else if (pageType == FeedPageType.CITY) {
            FlowUBCFlow.beginFlow("city_detail");
        }

        // Counts a read click on every resume of a recommend detail page with a non-empty feed id,
        // including returns from other screens.
        if (!TextUtils.isEmpty(feedId) && pageType == FeedPageType.RECOMMEND) {// 首页详情
            MatrixTaskManager.INSTANCE.addReadFeedClickTimes(feedId);
        }
    }

    /**
     * Records the start only when the host is an ItemFeedDetailActivity that already holds an
     * entity. Otherwise nothing is sent.
     */
    private void startDurationStatistics(String prePage) {
        ItemFeedDataEntity feedEntity = null;
        if (activity instanceof ItemFeedDetailActivity) {
            feedEntity = ((ItemFeedDetailActivity) activity).getFeedEntity();
        }
        if (feedEntity != null) {
            DurationStatisticsData dsd = new DurationStatisticsData();
            dsd.setUserId(String.valueOf(feedEntity.getUserId()));
            dsd.setFeedId(feedEntity.getFeedId());
            dsd.setFeedType(String.valueOf(feedEntity.getFeedType()));
            dsd.setPrepage(prePage);
            FlowUBCCoreProcess.feedStart(dsd);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // PICTURE_WALL starts duration statistics but opens no flow, so only recommend and city
        // pages close one here.
        if (pageType == FeedPageType.RECOMMEND) {
            FlowUBCFlow.endFlowWithEntry("reco_detail", "reco");
        } else if (pageType == FeedPageType.CITY) {
            FlowUBCFlow.endFlowWithEntry("city_detail", "city");
        }
    }

    @Override
    public void onBackPressed() {
        if (commentAdapter != null) {
            // Releases comment-list video before the back press is passed to the superclass.
            commentAdapter.releaseVideo();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so no more events reach this fragment after
        // its view is gone.
        EventBus.getDefault().unregister(this);
        // The presenter is null when no feed was ever bound, hence the check.
        if (bottomPresenter != null) {
            bottomPresenter.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for this request code that carries data. A missing user
        // id reads as 0, and the id and name go to the presenter's addAtFriend.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK && data != null) {
            long userId = data.getLongExtra("rich_user_id", 0L);
            String userName = data.getStringExtra("rich_user_name");
            bottomPresenter.addAtFriend(userId, userName);
        }
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread. The presenter check covers
     * events that arrive before bindFeedData has run.
     */
    public void onEventMainThread(RefreshCommentCountEvent event) {
        if (event != null && bottomPresenter != null) {
            bottomPresenter.updateCommentCount(Boolean.valueOf(event.isAdd));
        }
    }

    public void onEventMainThread(ShareSuccessEvent event) {
        if (event != null && bottomPresenter != null) {
            bottomPresenter.updateShareCount(event.count);
        }
    }

    private void bindUserHeader(ItemFeedDataEntity feedEntity) {
        if (null != feedEntity) {
            // For the author's own feed, the right title icon is set and expanded. Its click opens
            // the share dialog, which passes feed state changes to the adapter, sends text
            // callbacks to navigationHelper, and finishes the activity through its last callback.
            if (ProfileHelper.isSelf(feedEntity.getUserId())) {
                customTitleBarItem.getRightIcon().setImageResource(R.drawable.icon_report);
                customTitleBarItem.expandRightButton();
                FeedViewUtils.setIntervalClickListener(customTitleBarItem.getRightIcon(), 1000L, v -> {
                    Action2<String, Boolean> feedStateAction = (id, flag) -> commentAdapter.updateFeedState(id, flag.booleanValue());
                    FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(getActivity(), feedEntity);
                    builder.setOnTextCallback(id -> navigationHelper.show(getActivity(), id));
                    ShareController.newInstance().showShareDialog(feedStateAction, builder.build(), id -> ActivityUtils.finishActivity(getActivity()));
                });
            }
            // The badge is shown only for a VIP flag of exactly 1.
            imageHasV.setVisibility(feedEntity.getUserVipFlag() == 1 ? View.VISIBLE : View.GONE);
            // The avatar URL is built in the 512 CDN style from the avatar path, passed through
            // toStringSafe first.
            String url = CdnUrlBuilder.build(FlowCDNFileType.AVATAR, ResourceUtils.toStringSafe(feedEntity.getAvatarPath()), FlowCDNFileStyle.CDN_STYLE_512, false);
            ImageLoader2.loadDefault((ImageView) imageUserAvatar, (Object) url);
            textUserName.setText(feedEntity.getNickName());

            //关注等按钮
            final FollowRelation followRelation = FollowRelation.get(feedEntity.getFollowRelation());
            // The button shows only for the FOLLOW or FOLLOW_BACK relations, and never on the
            // user's own feed.
            final boolean showFollow = (followRelation == FollowRelation.FOLLOW || followRelation == FollowRelation.FOLLOW_BACK) && !ProfileHelper.isSelf(feedEntity.getUserId());
            layoutFollowButton.setVisibility(showFollow ? View.VISIBLE : View.GONE);
            layoutFollowButton.setFollowRelation(followRelation.getCode());

            if (pageType == FeedPageType.SCHOOL && hasOwnerSchool(feedEntity)) {
                // Clears the location icon the other branch sets, so a school name never shows the
                // distance drawable.
                textSubTitle.setCompoundDrawables(null, null, null, null);
                textSubTitle.setVisibility(View.VISIBLE);
                textSubTitle.setText(feedEntity.getOwnerSchoolInfo().getName());
                // When the current user's school id equals the owner school's POI id, the subtitle
                // is grey and disabled. Any other school shows blue and enabled.
                if (FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() != null && TextUtils.equals(FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo().getId(), feedEntity.getOwnerSchoolInfo().getPoiId())) {
                    textSubTitle.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
                    textSubTitle.setEnabled(false);
                } else {
                    textSubTitle.setEnabled(true);
                    textSubTitle.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
                }
            } else {
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_city_distance);
                textSubTitle.setCompoundDrawables(drawable, null, null, null);
                String placeName = feedEntity.getPlaceName();
                textSubTitle.setText(placeName);
                // An empty place name hides the subtitle entirely.
                textSubTitle.setVisibility(TextUtils.isEmpty(placeName) ? View.GONE : View.VISIBLE);
            }
            bindClickListeners(feedEntity);
        }
    }


    /**
     * True only when the owner school exists and has a non-empty name. The SCHOOL-page subtitle
     * branches in bindUserHeader and bindClickListeners both depend on it.
     */
    private boolean hasOwnerSchool(ItemFeedDataEntity feedEntity) {
        return feedEntity != null &&
                feedEntity.getOwnerSchoolInfo() != null && StringUtils.isNotEmpty(feedEntity.getOwnerSchoolInfo().getName());
    }


    private void bindClickListeners(ItemFeedDataEntity feedEntity) {
        //关注
        FeedViewUtils.setIntervalClickListener(layoutFollowButton, 1000L, v -> {
            // The success toast shows before FollowManager reports back. The callback hides the
            // button only when following succeeded and the view is still bound.
            ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success));
            FollowManager.follow(feedEntity.getUserId(), -1, followed -> {
                if (followed && layoutFollowButton != null) {
                    layoutFollowButton.setVisibility(View.GONE);
                }
            });
            // The page type's ordinal is used both to format the tab and as the last event
            // argument.
            FlowUBCFeedDetail.eventFollow("detail", "top", FlowUBCShare.formatFeedTab(pageType.ordinal()),
                    feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(), "1", pageType.ordinal());
        });
        customTitleBarItem.getLeftIcon().setOnClickListener(v -> ActivityUtils.finishActivity(getActivity()));

        //点击头像、用户名的点击事件
        Action1<Void> userClick = v -> {
            UserProfileActivity.start(getActivity(), feedEntity.getUserId());
            FlowUBCFeedDetail.eventProfile("top", feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(),
                    feedEntity.getUserId(), pageType.ordinal());
        };
        FeedViewUtils.setIntervalClickListener(imageUserAvatar, 1000L, userClick);
        FeedViewUtils.setIntervalClickListener(textUserName, 1000L, userClick);
        FeedViewUtils.setIntervalClickListener(textSubTitle, 1000L, v -> {
            // On school pages with an owner school the subtitle opens the school view; otherwise it
            // opens the place detail.
            if (pageType == FeedPageType.SCHOOL && hasOwnerSchool(feedEntity)) {
                openSchoolNearby(feedEntity);
            } else {
                LocationDetailActivity.startLocationDetail(feedEntity.getPlaceId(), feedEntity.getPlaceName());
            }
        });
    }


    /*************************************************回调*******************************************************************************/
    /**
     * 点赞状态回调
     */
    private Callback2<ItemFeedDataEntity> likeCallback = new Callback2<ItemFeedDataEntity>() {

        @Override
        public void call(ItemFeedDataEntity entity) {
            updateLikes(entity);
        }

        // Trace: with [A, B], liking gives [self, A, B]. Unliking removes every entry whose user
        // id matches the current user, not just the first. A null list starts as an empty one, and
        // the result is written back and pushed to feedActionHelper.
        private void updateLikes(ItemFeedDataEntity entity) {
            List<ItemFeedDataEntity.LikesLatest3> likesLatest3List = entity.getLikesLatest3();
            if (likesLatest3List == null)
                likesLatest3List = new ArrayList<>();

            if (entity.isFeedLikeFlag()) {
                likesLatest3List.add(0, createSelfLike());
            } else {
                Iterator<ItemFeedDataEntity.LikesLatest3> iterator = likesLatest3List.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getUserId() == UserUtils.getCurrentUserId2()) {
                        iterator.remove();
                    }
                }
            }
            entity.setLikesLatest3(likesLatest3List);
            feedActionHelper.updateFeedData(entity);
        }
    };

    /**
     * Receives this fragment at construction time. initBottomPresenter registers it on the adapter
     * as the feed event listener.
     */
    private Callback2<ItemFeedDataEntity> feedEventListener = new ItemFeedDetailLikeCallback(this);


    /**
     * Builds the like entry from the current user's id, avatar path and VIP flag. likeCallback
     * prepends it when a like is set.
     */
    final ItemFeedDataEntity.LikesLatest3 createSelfLike() {
        UserInfoDataEntity userInfoData = FeedViewUtils.getUserInfoData3();
        return new ItemFeedDataEntity.LikesLatest3(userInfoData.getUserId(), userInfoData.getAvatarPath(), userInfoData.getVipFlag());
    }

    /**********************************************点击事件处理**********************************************************/
    final void openSchoolNearby(ItemFeedDataEntity it) {
        // Opens the nearby-school screen for the owner school's POI id and name. Callers check
        // hasOwnerSchool first, so the owner school info is non-null here.
        NearSchoolActivity.startWithOptions(getActivity(), null, true, null, it.getOwnerSchoolInfo().getPoiId(), it.getOwnerSchoolInfo().getName());

        // A missing channel extra reads as -1. A university or school channel reports
        // PAGE_RECOMMEND_SCHOOL; any other value reports PAGE_SCHOOL_FEED.
        int curChannelId = getActivity().getIntent().getIntExtra("key_item_recommend_channel_id", -1);
        PageUserActionStatisticsData.PageType pageType = PageUserActionStatisticsData.PageType.PAGE_SCHOOL_FEED;
        if (RecommendChannelUtils.isUniversityOrSchoolChannel(curChannelId)) {
            pageType = PageUserActionStatisticsData.PageType.PAGE_RECOMMEND_SCHOOL;
        }
        JSONObject jsonObject = new JSONObject();
        // If the put fails, the stack trace is printed and the report is still sent with the JSON
        // as built so far.
        try {
            jsonObject.put("schoolId", it.getOwnerSchoolInfo().getPoiId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedStatsHelper.reportPageActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_FEED_SCHOOL_NAME, pageType, jsonObject.toString());
    }


    private void loadComments(String targetFeedId) {
        // A non-empty commentId loads that comment's replies. Otherwise the first page, index 0,
        // of the feed's comments loads.
        if (ResourceUtils.isNotEmpty(commentId)) {
            commentListHelper.loadReplyComments(targetFeedId, commentId);
        } else {
            commentListHelper.loadComments(targetFeedId, 0);
        }
    }

    public boolean handleTouchEvent(MotionEvent ev, boolean canZoom) {
        // Returns false before feedActionHelper exists. Zooming is allowed when the caller permits
        // it or while the list is scrolling.
        return feedActionHelper != null ? feedActionHelper.getZoomController().handleTouchEvent(ev, canZoom || recyclerView.isScrolling()) : false;
    }

}
