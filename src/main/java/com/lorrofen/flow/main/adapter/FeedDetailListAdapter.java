/*
 * Adapts a list of FeedDataModel rows into RecyclerView items, using each row's FeedDataType
 * ordinal as its view type. createItemHolder turns that ordinal back into an enum constant to
 * inflate a view, and createItemBinder does the same to build the matching presenter, wiring in
 * whatever callbacks the host has stored through the setters. Callbacks are copied into presenters
 * only when the presenters are created, so the setters must run before holders are created for
 * their values to take effect. The contact-header and empty-follow-card presenters are cached and
 * reused, and the public dispatch, pause and update methods reach presenters through these caches
 * or through the inherited presenters collection.
 */
package com.lorrofen.flow.main.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.FeedItemListener;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.FollowUserListener;
import com.lorrofen.flow.listener.PresenterListener;
import com.lorrofen.flow.listener.ProgressListener;
import com.lorrofen.flow.listener.VisibilityListener;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemContactHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedEmptyTipModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedRelationModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedSchoolFeedTipModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.model.ItemLiveHeaderModel;
import com.lorrofen.flow.main.mvp.presenter.CityFeedBannerPresenter;
import com.lorrofen.flow.main.mvp.presenter.CityFilterPresenter;
import com.lorrofen.flow.main.mvp.presenter.EmptyFeedPresenter;
import com.lorrofen.flow.main.mvp.presenter.EmptyFollowCardPresenter;
import com.lorrofen.flow.main.mvp.presenter.FollowGuidePresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemCityFindFriendsPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemContactHeaderPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedDoubleListPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemSubjectBannerPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedCityHeaderPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedContentPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedFooterPresenter;
import com.lorrofen.flow.main.mvp.presenter.FeedGuideRecommendPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedOutSideCommentPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemRecommendStaggeredPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedTimestampPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemNearOnlinePresenter;
import com.lorrofen.flow.main.mvp.presenter.NearActivePresenter;
import com.lorrofen.flow.main.mvp.presenter.NearStudentPresenter;
import com.lorrofen.flow.main.mvp.presenter.PromoteHeaderPresenter;
import com.lorrofen.flow.main.mvp.presenter.RecommendFollowPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemSendFeedStatusPresenter;
import com.lorrofen.flow.main.mvp.view.CityFeedBannerView;
import com.lorrofen.flow.main.mvp.view.CityFilterView;
import com.lorrofen.flow.main.mvp.view.EmptyFeedView;
import com.lorrofen.flow.main.mvp.view.ItemCityFeedFindFriendsView;
import com.lorrofen.flow.main.mvp.view.ItemCityFeedFindNearStudentView;
import com.lorrofen.flow.main.mvp.view.ItemCityNearOnlineView;
import com.lorrofen.flow.main.mvp.view.ItemContactHeaderView;
import com.lorrofen.flow.main.mvp.view.ItemDoubleFeedView;
import com.lorrofen.flow.main.mvp.view.ItemEmptyFollowCardView;
import com.lorrofen.flow.main.mvp.view.ItemFeedCityHeaderView;
import com.lorrofen.flow.main.mvp.view.ItemFeedContentView;
import com.lorrofen.flow.main.mvp.view.ItemFeedDividerView;
import com.lorrofen.flow.main.mvp.view.ItemFeedDoubleListView;
import com.lorrofen.flow.main.mvp.view.ItemFeedEmptyTipView;
import com.lorrofen.flow.main.mvp.view.ItemFeedFooterView;
import com.lorrofen.flow.main.mvp.view.ItemFeedGuideRecommendView;
import com.lorrofen.flow.main.mvp.view.ItemFeedHeaderView;
import com.lorrofen.flow.main.mvp.view.ItemFeedNewUserGuideView;
import com.lorrofen.flow.main.mvp.view.ItemFeedOutSideCommentView;
import com.lorrofen.flow.main.mvp.view.ItemFeedRelationLineView;
import com.lorrofen.flow.main.mvp.view.ItemFeedSchoolFeedTipView;
import com.lorrofen.flow.main.mvp.view.ItemFeedTimestampView;
import com.lorrofen.flow.main.mvp.view.ItemLiveHeaderView;
import com.lorrofen.flow.main.mvp.view.ItemNearOnlineView;
import com.lorrofen.flow.main.mvp.view.ItemPromoteHeaderView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendFollowView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.main.mvp.view.ItemSendFeedStatusView;
import com.lorrofen.flow.main.mvp.view.ItemSingleFeedView;
import com.lorrofen.flow.main.mvp.view.ItemSubjectBannerView;
import com.lorrofen.flow.main.mvp.view.ItemTripleFeedView;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveTitleModel;
import com.lorrofen.flow.subject.mvp.activefeed.SubjectActiveDoubleFeedPresenter;
import com.lorrofen.flow.subject.mvp.activefeed.SubjectActiveSingleFeedPresenter;
import com.lorrofen.flow.subject.mvp.activefeed.SubjectActiveTripleFeedPresenter;
import com.lorrofen.flow.subject.mvp.activefeed.SubjectIntroducePresenter;
import com.lorrofen.flow.subject.mvp.view.ItemSubjectHeaderView;
import com.lorrofen.flow.subject.mvp.view.SubjectActiveTitleView;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedHotVideoContentPresenter;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedInteractionVideoContentPresenter;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedVideoContentPresenter;
import com.lorrofen.flow.video.mvp.view.ItemFeedHotVideoContentView;
import com.lorrofen.flow.video.mvp.view.ItemFeedInteractionVideoContentView;
import com.lorrofen.flow.video.mvp.view.ItemFeedVideoContentView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;

/**
 * Every row must return a non-null FeedDataType from getFeedDataType, because
 * notifyItemsChangedFrom calls ordinal() on it directly.
 */
public class FeedDetailListAdapter extends BaseRecycleAdapter<FeedDataModel> {

    /**
     * The host activity is passed only to the video content, interaction video and city filter
     * presenters; item views inflate from their parent group instead.
     */
    private Activity activity;
    /**
     * Holds the RecommendFollowPresenter built most recently; each new RECOMMEND_FOLLOW_HEADER
     * binder replaces the previous one.
     */
    private RecommendFollowPresenter recommendFollowPresenter;
    /**
     * Created once, for the first CONTACT_HEADER binder, and then shared by every later holder of
     * that type. updateContactHeader, updateContactId, pauseCards and resumeCards act on it and do
     * nothing while it is null.
     */
    private ItemContactHeaderPresenter contactHeaderPresenter;
    /**
     * Follows the same caching rule as contactHeaderPresenter, but for EMPTY_FOLLOW_CARD;
     * updateEmptyFollowId, pauseCards and resumeCards reach it.
     */
    private EmptyFollowCardPresenter emptyFollowPresenter;

    /**
     * The callback and listener fields below stay null until their setters run. createItemBinder
     * and its two helpers pass the current values into each presenter they build, null included,
     * so a setter called after a holder exists does not change that holder's presenter. One
     * callback often feeds several presenters under different setter names. For example,
     * feedIdCallback becomes a share filter for the header and video presenters and a tag filter
     * for interaction video.
     */
    private Action1<String> feedIdAction;
    private Action1<CommentInputHelper.CommentShortcutModel> feedStatusCallback;
    private Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> feedActionCallback;
    /**
     * viewClickCallback reaches video presenters as setOnVideoReady and interaction video as
     * setFullscreenClickAction. The long-click callback below becomes a touch callback, a comment
     * click action and a picture click action, depending on the presenter.
     */
    private Action1<View> viewClickCallback;
    private Action1<View> viewLongClickCallback;
    private Action1<ItemFeedDataEntity> doubleFeedCallback;
    private Action2<String, Boolean> feedIdCallback;
    private Action2<ItemFeedDataEntity, Boolean> feedCheckCallback;
    private VisibilityListener staggerListener;
    private Callback2<String> stringListener;
    private Callback2<String> feedIdListener;
    private Callback2<Boolean> booleanListener;
    private Callback2<LookFriendsCardRequest.RecFilter> recFilterListener;
    /**
     * Notified about each ItemNearOnlinePresenter when its holder is bound in onBindViewHolder,
     * not when the presenter is created.
     */
    private PresenterListener embeddedListener;
    private FeedRemovalListener feedListener;
    private FeedItemListener videoListener;
    private ProgressListener headerListener;
    /**
     * Besides serving as the follow-more listener for both header presenters, this is handed each
     * RecommendFollowPresenter as its holder is bound.
     */
    private FollowUserListener headerActionListener;
    /**
     * Passed only to FEED_CONTENT presenters, through createFeedContentPresenter.
     */
    private CommonViewPager viewPager;

    /**
     * Callers register callbacks through getCallbackList, and dispatchCallbackValue calls them in
     * insertion order. Adding or removing entries from inside one of those calls makes its
     * for-each loop throw ConcurrentModificationException.
     */
    private List<Callback2<Boolean>> callbackList = new ArrayList<>();

    public void setFeedStatusCallback(Action1<CommentInputHelper.CommentShortcutModel> feedStatusCallback) {
        this.feedStatusCallback = feedStatusCallback;
    }

    public void setFeedActionCallback(Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> feedActionCallback) {
        this.feedActionCallback = feedActionCallback;
    }

    public void setVideoListener(FeedItemListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setHeaderListener(ProgressListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setFeedListener(FeedRemovalListener feedListener) {
        this.feedListener = feedListener;
    }

    public void setFeedCheckCallback(Action2<ItemFeedDataEntity, Boolean> feedCheckCallback) {
        this.feedCheckCallback = feedCheckCallback;
    }

    public void setStaggerListener(VisibilityListener staggerListener) {
        this.staggerListener = staggerListener;
    }

    public void setFeedIdCallback(Action2<String, Boolean> feedIdCallback) {
        this.feedIdCallback = feedIdCallback;
    }

    public void setViewClickCallback(Action1<View> viewClickCallback) {
        this.viewClickCallback = viewClickCallback;
    }

    public void setViewLongClickCallback(Action1<View> viewLongClickCallback) {
        this.viewLongClickCallback = viewLongClickCallback;
    }

    /**
     * Stores only the activity; every listener and callback stays null until its own setter is
     * called.
     */
    public FeedDetailListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the backing list itself, not a copy, so entries a caller adds are seen by
     * dispatchCallbackValue.
     */
    public List<Callback2<Boolean>> getCallbackList() {
        return callbackList;
    }

    public void setHeaderActionListener(FollowUserListener headerActionListener) {
        this.headerActionListener = headerActionListener;
    }

    public void setDoubleFeedCallback(Action1<ItemFeedDataEntity> doubleFeedCallback) {
        this.doubleFeedCallback = doubleFeedCallback;
    }

    public void setEmbeddedListener(PresenterListener embeddedListener) {
        this.embeddedListener = embeddedListener;
    }

    public void setFeedIdAction(Action1<String> feedIdAction) {
        this.feedIdAction = feedIdAction;
    }

    public void setRecFilterListener(Callback2<LookFriendsCardRequest.RecFilter> recFilterListener) {
        this.recFilterListener = recFilterListener;
    }

    public void setBooleanListener(Callback2<Boolean> booleanListener) {
        this.booleanListener = booleanListener;
    }

    public void setStringListener(Callback2<String> stringListener) {
        this.stringListener = stringListener;
    }

    public void setFeedIdListener(Callback2<String> feedIdListener) {
        this.feedIdListener = feedIdListener;
    }

    public void setViewPager(CommonViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Decodes viewType with FeedDataType.values()[viewType], so it accepts only ordinals such as
     * those from notifyItemsChangedFrom; a value outside 0 to values().length - 1 throws
     * ArrayIndexOutOfBoundsException. For example, a row whose type is the fifth enum constant
     * reports 4, and values()[4] yields that constant again. Types without a case fall to default
     * and return a null view provider.
     */
    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider;

        switch (FeedDataModel.FeedDataType.values()[viewType]) {
            case EMPTY_FEED:
                viewProvider = EmptyFeedView.inflate(parent);
                break;
            case CONTACT_HEADER:
                viewProvider = ItemContactHeaderView.inflate(parent);
                break;
            case LIVE_HEADER:
                viewProvider = ItemLiveHeaderView.inflate(parent);
                break;
            case FEED_HEADER:
                viewProvider = ItemFeedHeaderView.inflate(parent);
                break;
            case FEED_CITY_HEADER:
                viewProvider = ItemFeedCityHeaderView.inflate(parent);
                break;
            case FEED_VIDEO_CONTENT:
                viewProvider = ItemFeedVideoContentView.inflate(parent);
                break;

            case FEED_CONTENT:
                viewProvider = ItemFeedContentView.inflate(parent);
                break;

            case FEED_DOUBLE_CONTENT:
                viewProvider = ItemFeedDoubleListView.inflate(parent);
                break;

            case FEED_FOOTER:
                viewProvider = ItemFeedFooterView.inflate(parent);
                break;
            case FEED_TIP_DIVIDER:
                viewProvider = ItemFeedEmptyTipView.inflate(parent);
                break;
            case SEND_FEED_STATUS:
                viewProvider = ItemSendFeedStatusView.inflate(parent);
                break;
            case FEED_OUT_SIDE_COMMENT_FOOTER:
                viewProvider = ItemFeedOutSideCommentView.inflate(parent);
                break;
            case RECOMMEND_FOLLOW_HEADER:
                viewProvider = ItemRecommendFollowView.inflate(parent);
                break;
            case CITY_FEED_BANNER:
                viewProvider = CityFeedBannerView.inflate(parent);
                break;
            // The plain and FULL near-student types share one view class; the decoded type is
            // passed to inflate so the view receives which of the two it is building.
            case CITY_FEED_NEAR_STUDENT:
            case CITY_FEED_NEAR_STUDENT_FULL:
                viewProvider = ItemCityFeedFindNearStudentView.inflate(parent, FeedDataModel.FeedDataType.values()[viewType]);
                break;
            case CITY_FEED_NEAR_ONLINE:
                viewProvider = ItemNearOnlineView.inflate(parent);
                break;
            case CITY_NEW_NEAR_ONLINE:
                viewProvider = ItemCityNearOnlineView.inflate(parent);
                break;
            case CITY_FIND_FRIENDS:
                viewProvider = ItemCityFeedFindFriendsView.inflate(parent);
                break;
            case FEED_DIVIDER:
                viewProvider = ItemFeedDividerView.inflate(parent);
                break;
            case FEED_TIMESTAMP:
                viewProvider = ItemFeedTimestampView.inflate(parent);
                break;
            case EMPTY_FOLLOW_CARD:
                viewProvider = ItemEmptyFollowCardView.inflate(parent);
                break;
            case EMPTY_FOLLOW_GUIDE:
                viewProvider = ItemFeedNewUserGuideView.inflate(parent);
                break;
            case SCHOOL_FEED_TIP:
                viewProvider = ItemFeedSchoolFeedTipView.inflate(parent);
                break;

            case FEED_SUBJECT_TITLE:
                viewProvider = ItemSubjectHeaderView.inflate(parent);
                break;
            case FEED_PROMOTE_HEADER:
                viewProvider = ItemPromoteHeaderView.inflate(parent);
                break;
            case FEED_RELATION_LINE:
                viewProvider = ItemFeedRelationLineView.inflate(parent);
                break;
            case FEED_STAGGER:
                viewProvider = ItemRecommendStaggeredView.inflate(parent);
                break;
            case FEED_SUBJECT_BANNER:
                viewProvider = ItemSubjectBannerView.inflate(parent);
                break;
            case FEED_GUIDE_RECOMMEND:
                viewProvider = ItemFeedGuideRecommendView.inflate(parent);
                break;

            case FEED_LONG_VIDEO:
                viewProvider = ItemFeedHotVideoContentView.inflate(parent);
                break;
            case STYLE_TRIPLE_FEED:
                viewProvider = ItemTripleFeedView.inflate(parent);
                break;
            case STYLE_DOUBLE_FEED:
                viewProvider = ItemDoubleFeedView.inflate(parent);
                break;
            case STYLE_SINGLE_FEED:
                viewProvider = ItemSingleFeedView.inflate(parent);
                break;
            case STYLE_SIMPLE_TEXT:
                viewProvider = SubjectActiveTitleView.inflate(parent);
                break;
            case CITY_FILTER:
                viewProvider = CityFilterView.inflate(parent);
                break;
            case FEED_INTERACTION_VIDEO_CONTENT:
                viewProvider = ItemFeedInteractionVideoContentView.inflate(parent);
                break;
            default:
                viewProvider = null;
                break;
        }
        return viewProvider;
    }

    /**
     * Builds the presenter for a freshly inflated item view, decoding viewType the same way as
     * createItemHolder. Each cast assumes itemView came from the matching case there, so both
     * switches must agree on the view class for every type. LIVE_HEADER has a view in
     * createItemHolder but no case here, so its presenter is null.
     */
    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter;
        switch (FeedDataModel.FeedDataType.values()[viewType]) {
            case EMPTY_FEED:
                presenter = new EmptyFeedPresenter((EmptyFeedView) itemView);
                break;
            case CONTACT_HEADER:
                // Only the first CONTACT_HEADER view causes a presenter to be built. Later holders
                // of this type receive that same instance, which keeps the view it was first
                // constructed with.
                if (contactHeaderPresenter == null) {
                    contactHeaderPresenter = new ItemContactHeaderPresenter(this, ((ItemContactHeaderView) itemView));
                }
                presenter = contactHeaderPresenter;
                break;
            case FEED_HEADER:
                // The header presenter gets the removal listener as its share callback, the
                // progress listener for follow state, feedIdCallback as a share filter and
                // feedIdAction as its feed id callback. Setter names differ from field names, so
                // trace a callback by the field being passed.
                ItemFeedHeaderPresenter itemFeedHeaderPresenter = new ItemFeedHeaderPresenter((ItemFeedHeaderView) itemView);
                presenter = itemFeedHeaderPresenter;
                itemFeedHeaderPresenter.setShareCallback(feedListener);
                itemFeedHeaderPresenter.setFollowStateListener(headerListener);
                itemFeedHeaderPresenter.setShareFilter(feedIdCallback);
                itemFeedHeaderPresenter.setFollowMoreListener(headerActionListener);
                itemFeedHeaderPresenter.setFeedIdCallback(feedIdAction);
                break;
            case FEED_CITY_HEADER:
                presenter = createCityHeaderPresenter(itemView);
                break;
            case FEED_VIDEO_CONTENT:
                // Eight callbacks are wired here, and the FEED_INTERACTION_VIDEO_CONTENT case
                // wires the same eight fields under other setter names.
                ItemFeedVideoContentPresenter videoContentPresenter = new ItemFeedVideoContentPresenter((ItemFeedVideoContentView) itemView, activity);
                presenter = videoContentPresenter;
                videoContentPresenter.setLikeCallback(feedCheckCallback);
                videoContentPresenter.setOnVideoReady(viewClickCallback);
                videoContentPresenter.setItemListener(videoListener);
                videoContentPresenter.setShareFilter(feedIdCallback);
                videoContentPresenter.setFeedActionListener(this.feedListener);
                videoContentPresenter.setOnTouchCallback(viewLongClickCallback);
                videoContentPresenter.setCommentCallback(this.feedIdAction);
                videoContentPresenter.setFirstFrameListener(feedIdListener);
                break;

            case FEED_CONTENT:
                presenter = createFeedContentPresenter(((ItemFeedContentView) itemView));
                break;

            case FEED_DOUBLE_CONTENT:
                ItemFeedDoubleListPresenter itemFeedDoubleListPresenter = new ItemFeedDoubleListPresenter((ItemFeedDoubleListView) itemView);
                presenter = itemFeedDoubleListPresenter;
                itemFeedDoubleListPresenter.setItemClickAction(doubleFeedCallback);
                break;

            case FEED_FOOTER:
                ItemFeedFooterPresenter itemFeedFooterPresenter = new ItemFeedFooterPresenter((ItemFeedFooterView) itemView);
                presenter = itemFeedFooterPresenter;
                itemFeedFooterPresenter.setCommentFormatter(feedActionCallback);
                break;
            case FEED_TIP_DIVIDER:
                // Tip rows have no presenter class of their own. This anonymous presenter only
                // copies the model's tip text into the view on each bind.
                presenter = new BasePresenter<ItemFeedEmptyTipView, ItemFeedEmptyTipModel>((ItemFeedEmptyTipView) itemView) {
                    @Override
                    public void bindData(ItemFeedEmptyTipModel model) {
                        view.setText(model.getTipText());
                    }
                };
                break;
            case SEND_FEED_STATUS:
                // Also receives the adapter and staggerListener; refreshPresenters later sets
                // every presenter of this class to blocked.
                presenter = new ItemSendFeedStatusPresenter(this, ((ItemSendFeedStatusView) itemView), staggerListener);
                break;
            case FEED_OUT_SIDE_COMMENT_FOOTER:
                ItemFeedOutSideCommentPresenter feedOutSideCommentPresenter = new ItemFeedOutSideCommentPresenter((ItemFeedOutSideCommentView) itemView);
                presenter = feedOutSideCommentPresenter;
                feedOutSideCommentPresenter.setFeedActionCallback(feedActionCallback);
                feedOutSideCommentPresenter.setEmojiCallback(feedStatusCallback);
                break;
            case RECOMMEND_FOLLOW_HEADER:
                // A new presenter is built per holder, unlike the two cached types; the field is
                // overwritten each time, so it refers to the latest one.
                recommendFollowPresenter = new RecommendFollowPresenter(this, (ItemRecommendFollowView) itemView);
                presenter = recommendFollowPresenter;
                break;
            case CITY_FEED_BANNER:
                presenter = new CityFeedBannerPresenter((CityFeedBannerView) itemView);
                break;
            case CITY_FEED_NEAR_STUDENT:
            case CITY_FEED_NEAR_STUDENT_FULL:
                presenter = new NearStudentPresenter((ItemCityFeedFindNearStudentView) itemView);
                break;
            case CITY_FEED_NEAR_ONLINE:
                presenter = new ItemNearOnlinePresenter((ItemNearOnlineView) itemView);
                break;
            case CITY_NEW_NEAR_ONLINE:
                presenter = new NearActivePresenter((ItemCityNearOnlineView) itemView);
                break;
            case CITY_FIND_FRIENDS:
                presenter = new ItemCityFindFriendsPresenter((ItemCityFeedFindFriendsView) itemView);
                break;
            case FEED_DIVIDER:
                presenter = new BasePresenter<ItemFeedDividerView, ItemFeedDividerModel>((ItemFeedDividerView) itemView) {
                    @Override
                    public void bindData(ItemFeedDividerModel model) {
                        // Each bind makes fresh layout params. The MATCH_PARENT width given to the
                        // constructor is replaced by the app screen width, and the height comes
                        // from the model, so a model height of 12 gives a screen-wide divider 12
                        // pixels tall. The full-span call runs before these params are set on the
                        // view.
                        RecyclerViewUtils.enableFullSpan(view);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.height = model.getHeight();
                        layoutParams.width = ViewUtils.getAppScreenWidth();
                        view.setLayoutParams(layoutParams);
                    }
                };
                break;
            case FEED_TIMESTAMP:
                presenter = new ItemFeedTimestampPresenter((ItemFeedTimestampView) itemView);
                break;
            case EMPTY_FOLLOW_CARD:
                // Same single-instance rule as CONTACT_HEADER: the first EMPTY_FOLLOW_CARD view
                // owns the presenter that every later holder of this type shares.
                if (emptyFollowPresenter == null) {
                    emptyFollowPresenter = new EmptyFollowCardPresenter((ItemEmptyFollowCardView) itemView);
                }
                presenter = emptyFollowPresenter;
                break;
            case EMPTY_FOLLOW_GUIDE:
                presenter = new FollowGuidePresenter((ItemFeedNewUserGuideView) itemView);
                break;
            case SCHOOL_FEED_TIP:
                presenter = new BasePresenter<ItemFeedSchoolFeedTipView, ItemFeedSchoolFeedTipModel>((ItemFeedSchoolFeedTipView) itemView) {
                    @Override
                    public void bindData(ItemFeedSchoolFeedTipModel model) {
                        // Both branches are needed because holders are recycled: a view last bound
                        // as full span keeps that setting unless this bind clears it.
                        if (model.isFullSpan()) {
                            RecyclerViewUtils.enableFullSpan(view);
                        } else {
                            RecyclerViewUtils.disableFullSpan(view);
                        }
                        view.getTextSchoolFeedTip().setText(model.getTipText());
                        // LinkMovementMethod makes link spans inside the tip text respond to taps;
                        // without it the links would display but not react.
                        view.getTextSchoolFeedTip().setMovementMethod(LinkMovementMethod.getInstance());
                        // Visibility is set explicitly on every bind for the same recycling
                        // reason, so a space hidden for one row does not stay hidden for the next.
                        view.getSpaceView().setVisibility(model.isShowSpace() ? View.VISIBLE : View.GONE);
                    }
                };
                break;
            case FEED_SUBJECT_TITLE:
                presenter = new SubjectIntroducePresenter((ItemSubjectHeaderView) itemView);
                break;
            case FEED_PROMOTE_HEADER:
                presenter = new PromoteHeaderPresenter((ItemPromoteHeaderView) itemView);
                break;
            case FEED_RELATION_LINE:
                presenter = new BasePresenter<ItemFeedRelationLineView, ItemFeedRelationModel>((ItemFeedRelationLineView) itemView) {
                    @Override
                    public void bindData(ItemFeedRelationModel model) {
                        RecyclerViewUtils.enableFullSpan(view);
                    }
                };
                break;
            case FEED_STAGGER:
                // Stagger rows use stringListener for comments and, for feed clicks, the same
                // staggerListener that send-status rows receive.
                ItemRecommendStaggeredPresenter recommendStaggeredPresenter = new ItemRecommendStaggeredPresenter((ItemRecommendStaggeredView) itemView);
                presenter = recommendStaggeredPresenter;
                recommendStaggeredPresenter.setCommentListener(stringListener);
                recommendStaggeredPresenter.setFeedClickListener(staggerListener);
                break;
            case FEED_SUBJECT_BANNER:
                presenter = new ItemSubjectBannerPresenter((ItemSubjectBannerView) itemView);
                break;
            case FEED_GUIDE_RECOMMEND:
                presenter = new FeedGuideRecommendPresenter((ItemFeedGuideRecommendView) itemView);
                break;
            case FEED_LONG_VIDEO:
                ItemFeedHotVideoContentPresenter hotVideoContentPresenter = new ItemFeedHotVideoContentPresenter((ItemFeedHotVideoContentView) itemView);
                presenter = hotVideoContentPresenter;
                hotVideoContentPresenter.setShareCallback(feedIdAction);
                break;
            case STYLE_TRIPLE_FEED:
                presenter = new SubjectActiveTripleFeedPresenter((ItemTripleFeedView) itemView);
                break;
            case STYLE_DOUBLE_FEED:
                presenter = new SubjectActiveDoubleFeedPresenter((ItemDoubleFeedView) itemView);
                break;
            case STYLE_SINGLE_FEED:
                presenter = new SubjectActiveSingleFeedPresenter((ItemSingleFeedView) itemView);
                break;
            case STYLE_SIMPLE_TEXT:
                presenter = new BasePresenter<SubjectActiveTitleView, SubjectActiveTitleModel>((SubjectActiveTitleView) itemView) {
                    @Override
                    public void bindData(SubjectActiveTitleModel model) {
                        // Top spacing and title are both rewritten on every bind, so a recycled
                        // title view shows none of the previous row's state.
                        view.getSpaceTop().setVisibility(model.isShowSpaceTop() ? View.VISIBLE : View.GONE);
                        view.getTextTitle().setText(model.getTitleText());
                    }
                };
                break;
            case CITY_FILTER:
                // The city filter presenter gets the activity, the recommendation filter listener,
                // and booleanListener as its VIP state listener.
                CityFilterPresenter cityFilterPresenter = new CityFilterPresenter((CityFilterView) itemView, activity);
                presenter = cityFilterPresenter;
                cityFilterPresenter.setRecFilterListener(recFilterListener);
                cityFilterPresenter.setVipStateListener(booleanListener);
                break;
            case FEED_INTERACTION_VIDEO_CONTENT:
                ItemFeedInteractionVideoContentPresenter itemFeedInteractionVideoContentPresenter = new ItemFeedInteractionVideoContentPresenter((ItemFeedInteractionVideoContentView) itemView, activity);
                presenter = itemFeedInteractionVideoContentPresenter;
                itemFeedInteractionVideoContentPresenter.setFeedFilter(feedCheckCallback);
                itemFeedInteractionVideoContentPresenter.setFullscreenClickAction(viewClickCallback);
                itemFeedInteractionVideoContentPresenter.setInteractionListener(videoListener);
                itemFeedInteractionVideoContentPresenter.setTagFilter(feedIdCallback);
                itemFeedInteractionVideoContentPresenter.setShareListener(feedListener);
                itemFeedInteractionVideoContentPresenter.setCommentClickAction(viewLongClickCallback);
                itemFeedInteractionVideoContentPresenter.setShareCallback(feedIdAction);
                itemFeedInteractionVideoContentPresenter.setInteractPosition(2);
                itemFeedInteractionVideoContentPresenter.setFirstFrameListener(feedIdListener);
                break;
            default:
                presenter = null;
                break;
        }
        return presenter;
    }

    /**
     * Builds a fresh city header presenter for each holder. It gets the same header callbacks as
     * FEED_HEADER except feedIdCallback, which only the plain header receives as a share filter.
     */
    private BasePresenter createCityHeaderPresenter(View itemView) {
        ItemFeedCityHeaderPresenter itemFeedCityHeaderPresenter = new ItemFeedCityHeaderPresenter((ItemFeedCityHeaderView) itemView);
        itemFeedCityHeaderPresenter.setFollowListener(headerListener);
        itemFeedCityHeaderPresenter.setShareListener(feedListener);
        itemFeedCityHeaderPresenter.setFollowMoreListener(headerActionListener);
        itemFeedCityHeaderPresenter.setShareResultAction(feedIdAction);
        return itemFeedCityHeaderPresenter;
    }

    @NonNull
    private BasePresenter createFeedContentPresenter(ItemFeedContentView itemView) {
        ItemFeedContentPresenter itemFeedContentPresenter = new ItemFeedContentPresenter(itemView);
        itemFeedContentPresenter.setLikeCallback(feedCheckCallback);
        itemFeedContentPresenter.setFeedActionListener(videoListener);
        itemFeedContentPresenter.setFeedListener(this.feedListener);
        itemFeedContentPresenter.setShareCallback(this.feedIdCallback);
        itemFeedContentPresenter.setPicClickAction(viewLongClickCallback);
        itemFeedContentPresenter.setShareAction(feedIdAction);
        itemFeedContentPresenter.setCommonViewPager2(viewPager);
        return itemFeedContentPresenter;
    }

    /**
     * Runs per-type hooks before delegating to the base bind. The instanceof chain is checked in
     * order, and at most one branch runs per call. Video presenters get the holder and position to
     * attach a player or handle a page change. The recommend-follow and near-online presenters are
     * passed to their listeners, each only when that listener has been set.
     */
    @Override
    public void onBindViewHolder(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        if (holder.presenter instanceof ItemFeedVideoContentPresenter) {
            ((ItemFeedVideoContentPresenter) holder.presenter).attachVideoPlayer(holder, position);
        } else if (holder.presenter instanceof RecommendFollowPresenter) {
            if (headerActionListener != null) {
                headerActionListener.onPresenterChanged((RecommendFollowPresenter) holder.presenter);
            }
        } else if (holder.presenter instanceof ItemNearOnlinePresenter) {
            if (embeddedListener != null) {
                embeddedListener.onPresenterAttached(((ItemNearOnlinePresenter) holder.presenter));
            }
        } else if (holder.presenter instanceof ItemFeedInteractionVideoContentPresenter) {
            ((ItemFeedInteractionVideoContentPresenter) holder.presenter).onPageChanged(holder, position);
        }
        // The base implementation runs last, so the hooks above reach the presenter before the
        // base bind for this position.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Binds a model directly to the cached contact-header presenter, outside the RecyclerView bind
     * cycle. Before any CONTACT_HEADER holder exists, this does nothing and the model is dropped.
     */
    public void updateContactHeader(ItemContactHeaderModel model) {
        if (contactHeaderPresenter != null) {
            contactHeaderPresenter.bindData(model);
        }
    }

    /**
     * Forwards the id to the cached presenter's removeFriend; the call is ignored while no contact
     * header presenter exists.
     */
    public void updateContactId(long id) {
        if (contactHeaderPresenter != null) {
            contactHeaderPresenter.removeFriend(id);
        }
    }

    public void bindLiveHeader(ItemLiveHeaderModel model) {
        // Nothing is bound for live headers.
    }

    /**
     * Returns the row's FeedDataType ordinal, the integer that createItemHolder and
     * createItemBinder decode with values(). index must be within dataList.
     */
    @Override
    protected int notifyItemsChangedFrom(int index) {
        return dataList.get(index).getFeedDataType().ordinal();
    }

    /**
     * Checks every row rather than stopping at the first match, because one feed can appear as
     * separate timestamp, content and video rows. The loop bound goes through nullToEmpty, so a
     * null data list gives zero iterations. For example, feed "a" with its timestamp at row 3 and
     * content at row 4 gets both flags set, and rows 3 and 4 are notified separately.
     */
    public void updateFeedPrivacy(String feedId, boolean privateShow) {
        for (int i = 0; i < CollectionUtils.nullToEmpty(getData()).size(); i++) {
            FeedDataModel model = getData().get(i);
            if (model instanceof ItemFeedTimestampModel) {
                // The model's feed id receives the equals call, so rows of these types must carry
                // non-null ids; a null feedId argument simply matches nothing.
                if (((ItemFeedTimestampModel) model).getFeedId().equals(feedId)) {
                    ((ItemFeedTimestampModel) model).setPrivateFeed(privateShow);
                    notifyItemChanged(i);
                }
            }
            // Content and video rows keep the privacy flag on their ItemFeedDataEntity, while
            // timestamp rows keep it on the model. Each change is followed by notifyItemChanged so
            // that row is bound again.
            if (model instanceof ItemFeedContentModel) {
                if (((ItemFeedContentModel) model).getItemFeedData().getFeedId().equals(feedId)) {
                    ((ItemFeedContentModel) model).getItemFeedData().setPrivateShow(privateShow);
                    notifyItemChanged(i);
                }
            }
            if (model instanceof ItemFeedVideoContentModel) {
                if (((ItemFeedVideoContentModel) model).getItemFeedData().getFeedId().equals(feedId)) {
                    ((ItemFeedVideoContentModel) model).getItemFeedData().setPrivateShow(privateShow);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Shorthand for dispatchCardVisibility(true); to hide cards, call
     * dispatchCardVisibility(false).
     */
    public void showAllCards() {
        dispatchCardVisibility(true);
    }

    /**
     * Broadcasts to every non-null entry of the inherited presenters collection and returns at
     * once if CollectionUtils reports it empty. The other presenter broadcasts and hasReadyCard
     * follow the same loop.
     */
    public void dispatchCardVisibility(boolean visible) {
        if (CollectionUtils.isEmpty(presenters)) return;
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.setCardVisible(visible);
            }
        }
    }

    /**
     * Sets the blocked flag on send-status presenters and the selected state on stagger
     * presenters, both to true. Nothing here resets them, and presenters of other types are left
     * untouched.
     */
    public void refreshPresenters() {
        if (CollectionUtils.isEmpty(presenters)) return;
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                if (presenter instanceof ItemSendFeedStatusPresenter) {
                    ((ItemSendFeedStatusPresenter) presenter).setSendBlocked(true);
                }
                if (presenter instanceof ItemRecommendStaggeredPresenter) {
                    ((ItemRecommendStaggeredPresenter) presenter).setSelectedState(true);
                }
            }
        }
    }

    /**
     * Passes the same offset to every non-null presenter, in the collection's iteration order.
     */
    public void dispatchScrollOffset(float offset) {
        if (CollectionUtils.isEmpty(presenters)) return;
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.onScrollOffset(offset);
            }
        }
    }

    /**
     * Enables or disables every non-null presenter alike; no presenter type is treated
     * differently.
     */
    public void dispatchCardEnabled(boolean enable) {
        if (CollectionUtils.isEmpty(presenters)) return;
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.setCardEnabled(enable);
            }
        }
    }

    /**
     * Calls each registered callback with the same value. Unlike the presenter broadcasts, this
     * loop has no empty or null-entry check, so every entry in the list must be non-null.
     */
    public void dispatchCallbackValue(boolean value) {
        for (Callback2<Boolean> callback : getCallbackList()) {
            callback.call(value);
        }
    }

    /**
     * Hands the id, unchanged, to the cached empty-follow-card presenter; does nothing before that
     * presenter exists.
     */
    public void updateEmptyFollowId(long feedId) {
        if (emptyFollowPresenter != null) {
            emptyFollowPresenter.updateFollowRelation(feedId);
        }
    }

    /**
     * Affects only the two cached presenters: it pauses auto-scroll on the empty follow card and
     * exposure on the contact header. resumeCards is its counterpart and restarts both.
     */
    public void pauseCards() {
        if (emptyFollowPresenter != null) {
            emptyFollowPresenter.pauseAutoScroll();
        }
        if (contactHeaderPresenter != null) {
            contactHeaderPresenter.pauseExposure();
        }
    }

    public void resumeCards() {
        if (emptyFollowPresenter != null) {
            emptyFollowPresenter.resumeAutoScroll();
        }
        if (contactHeaderPresenter != null) {
            contactHeaderPresenter.resumeExposure();
        }
    }

    /**
     * Forwards newConfig to every non-null presenter through the same loop as the other
     * broadcasts.
     */
    public void dispatchConfigurationChanged(Configuration newConfig) {
        if (CollectionUtils.isEmpty(presenters)) return;
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Returns true at the first presenter that reports ready and stops there. An empty collection,
     * or one with no ready presenter, gives false.
     */
    public boolean hasReadyCard() {
        if (CollectionUtils.isEmpty(presenters)) return false;
        for (BasePresenter presenter : presenters) {
            if (presenter != null && presenter.isReady()) {
                return true;
            }
        }
        return false;
    }
}
