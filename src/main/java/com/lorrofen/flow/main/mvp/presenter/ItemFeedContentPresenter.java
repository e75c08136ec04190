/*
 * Binds one feed item (photos, like and comment counts, share, location, goods, the follow-user
 * line and the title and content text) onto an ItemFeedContentView, and handles the user's actions
 * on it. bindModel is the entry point. It resets views on each bind, builds the gesture detector
 * before the FeedPicAdapter that receives it, sets the click and page listeners, and then hands
 * off to the goods, follow-user and text binders. Some state is kept in the model so a rebind can
 * restore it: the expand state, the indicator positions, the displayed photo index and the scheme.
 * likeFeed and unlikeFeed update the like helpers around the network request. unbind drops the
 * page listeners and the page-number countdown.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.WepodLauncher;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DashPointDrawable;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.LikeFeedRequest;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.GestureAdapter;
import com.lorrofen.flow.listener.OnFeedCommentListener;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.adapter.FeedPicAdapter;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.main.helper.FeedLikeViewHelper;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.main.helper.BaiduUrlMatcher;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedContentView;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity;
import com.lorrofen.flow.tool.adapter.RelationGoodsAdapter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedImageHeightCalculator;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.ImageSizeUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.widget.FlowTextureView;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * The callbacks set through the setters are read inside listeners when the user acts.
 * picClickAction and commonViewPager are handed to the adapter and pager during bindModel, so they
 * must be set before it runs.
 */
public class ItemFeedContentPresenter extends BasePresenter<ItemFeedContentView, ItemFeedContentModel> {
    /**
     * Number of one-second ticks the photo page number stays visible after a page change. The
     * interval fires its first tick with no delay and completes on the fifth tick, so the text
     * hides about four seconds after the countdown starts.
     */
    private static final int FEED_INDICATOR_TIMEOUT = 5;

    /**
     * Used only to switch off the double-tap like guide and persist that choice once a like is
     * sent.
     */
    private HomePageDataProvider homePageDataProvider;

    /**
     * Recreated on every bindModel and passed into the FeedPicAdapter, so taps on the photos reach
     * the single-tap and double-tap handlers built for the current model.
     */
    private GestureDetector gestureDetector;
    /**
     * Called after a like request succeeds, with the feed and the cover-like flag from the server
     * response.
     */
    private Action2<ItemFeedDataEntity, Boolean> likeCallback;
    /**
     * Passed to ShareController each time the share dialog opens from the share button.
     */
    Action2<String, Boolean> shareCallback;
    private Action1<View> picClickAction;
    /**
     * Receives onComment with true from the comment button and false from a tap on the content
     * text once it cannot or need not expand.
     */
    OnFeedCommentListener feedActionListener;
    /**
     * Passed to the share dialog together with the built share data.
     */
    FeedRemovalListener feedListener;
    /**
     * Set as the share builder's text callback.
     */
    Action1<String> shareAction;
    /**
     * Handed to the feed picture pager in bindModel through setCommonViewPager.
     */
    private CommonViewPager commonViewPager;

    /**
     * Holds the running page-number countdown. startPageIndicatorTimer starts a new one only while
     * this is null, so it must be cancelled and nulled first to restart the countdown.
     */
    private Subscription pageIndicatorSubscription;

    /**
     * Both helpers are created once in the constructor from the view's children and reused by
     * every bind.
     */
    private final LikeAnimator likeAnimationHelper;
    private final FeedLikeViewHelper likeFlyHelper;

    public void setFeedActionListener(OnFeedCommentListener feedActionListener) {
        this.feedActionListener = feedActionListener;
    }

    public void setFeedListener(FeedRemovalListener feedListener) {
        this.feedListener = feedListener;
    }

    public void setLikeCallback(Action2<ItemFeedDataEntity, Boolean> likeCallback) {
        this.likeCallback = likeCallback;
    }

    public void setShareCallback(Action2<String, Boolean> shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setPicClickAction(Action1<View> picClickAction) {
        this.picClickAction = picClickAction;
    }

    public void setShareAction(Action1<String> shareAction) {
        this.shareAction = shareAction;
    }

    public void setCommonViewPager2(CommonViewPager vp) {
        this.commonViewPager = vp;
    }

    /**
     * Builds the helpers from views already held by the content view. No model is bound yet, so
     * nothing here depends on feed data.
     */
    public ItemFeedContentPresenter(ItemFeedContentView itemFeedContentView) {
        super(itemFeedContentView);
        DashPointDrawable.attachTo(itemFeedContentView.getTextFeedMusic());
        this.homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();

        // 双击喜欢特效辅助类
        likeAnimationHelper = new LikeAnimator(itemFeedContentView.getLikeAnimationLayout());

        // 喜欢头像列表的辅助类
        likeFlyHelper = new FeedLikeViewHelper(itemFeedContentView.getContext(),
                itemFeedContentView.getLayoutFlyLike(),
                itemFeedContentView.getImageLikeButton(),
                itemFeedContentView.getLikeTotalView(),
                itemFeedContentView.getLayoutLessLikeView(),
                itemFeedContentView.getAvatarWallLayout());
    }

    /**
     * A move in progress puts the texture view into DRAG and anything else into DONE.
     * resetZoomStatus uses NONE to clear the state altogether.
     */
    @Override
    public void updateZoomStatus(boolean isMove) {
        // 缩放状态改变
        if (isMove) {
            contentView.getTextureViewFeed().setZoomStatusType(FlowTextureView.ZoomStatusType.DRAG);
        } else {
            contentView.getTextureViewFeed().setZoomStatusType(FlowTextureView.ZoomStatusType.DONE);
        }
    }

    @Override
    public void bindModel(final ItemFeedContentModel model) {
        //如果有引入布局，则默认不显示由部分流派改变而添加的布局
        if (contentView.getLayoutScheme() != null) {
            contentView.getLayoutScheme().setVisibility(View.GONE);
        }

        RecyclerViewUtils.enableFullSpan(contentView);
        //没有位置，则地址条目不显示
        boolean hasPlaceInfo = !TextUtils.isEmpty(model.getItemFeedData().getPlaceName());
        contentView.getTextFeedAddressInfo().setText(hasPlaceInfo ? model.getItemFeedData().getPlaceName() : "");
        contentView.getFeedAddressLayout().setVisibility(hasPlaceInfo ? View.VISIBLE : View.GONE);
        contentView.getFeedAddressLayout().setOnClickListener(v -> {
            // The location click reports "city" on the single-city page and "mark" elsewhere, then
            // opens the location detail with the place id and name.
            FlowUBCClick.locationClick(model.getFeedPageType() == FeedPageType.CITY_SINGLE ? "city" : "mark",
                    model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType(),
                    model.getItemFeedData().getUserId(), model.getFeedPageType().ordinal());
            LocationDetailActivity.startLocationDetail(model.getItemFeedData().getPlaceId(), model.getItemFeedData().getPlaceName());
        });

        // 停止时重置放大缩小效果
        if (model.isStopEffect()) {
            resetZoomStatus();
        }

        //一些手势处理
        initGestureDetector(model);

        //根据宽高设置feed的大小
        adjustMediaSize(contentView.getViewPagerFeedPic(), model.getItemFeedData());

        // Each bind forces the photo pager visible and the music text hidden, so a recycled view
        // never keeps the previous item's state.
        contentView.getViewPagerFeedPic().setVisibility(View.VISIBLE);
        contentView.getTextFeedMusic().setVisibility(View.GONE);

        // The like icon follows the entity's flag. likeFeed sets the flag only after the server
        // confirms, while unlikeFeed clears it at once.
        likeFlyHelper.bindLikes(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
        contentView.getImageLikeButton().setImageResource(model.getItemFeedData().isFeedLikeFlag() ? R.drawable.icon_feed_like_select : R.drawable.icon_feed_like);

        ItemFeedDataEntity feedData = model.getItemFeedData();
        // Counts are shown only when a total above zero exists, for example 12 likes and 0
        // comments shows the like count and hides the comment count.
        if (feedData != null) {
            ItemFeedDataEntity.Likers likers = feedData.getLikes();
            if (likers != null && likers.getTotal() > 0) {
                contentView.getLikeCountText().setText(FormatUtils.formatCount(likers.getTotal()));
                contentView.getLikeCountText().setVisibility(View.VISIBLE);
            } else {
                contentView.getLikeCountText().setVisibility(View.GONE);
            }

            ItemFeedDataEntity.Comments comments = feedData.getComments();
            if (comments != null && comments.getTotal() > 0) {
                contentView.getCommentCountText().setText(FormatUtils.formatCount(comments.getTotal()));
                contentView.getCommentCountText().setVisibility(View.VISIBLE);
            } else {
                contentView.getCommentCountText().setVisibility(View.GONE);
            }
        }
        // Repeated taps within 500 ms are dropped. The event reports "0" when the feed is already
        // liked, which means this tap unlikes it, and "1" when it likes it; then the matching
        // request method runs.
        FeedViewUtils.setIntervalClickListener(contentView.getLikeLayout(), 500L, (Void aVoid) -> {
            if (model.getItemFeedData() != null) {
                ItemFeedDataEntity itemFeedData = model.getItemFeedData();
                boolean feedLikeFlag = itemFeedData.isFeedLikeFlag();
                FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "btn", feedLikeFlag ? "0" : "1",
                        itemFeedData.getFeedId(), itemFeedData.getFeedType(), itemFeedData.getUserId(), -1);
                if (feedLikeFlag) {
                    unlikeFeed(model);
                } else {
                    likeFeed(model, false);
                }
            }
        });
        // The comment button always passes true as the second argument, unlike the content text
        // tap, which passes false.
        contentView.getCommentLayout().setOnClickListener(v -> {
            if (feedActionListener != null) {
                feedActionListener.onComment(model.getItemFeedData(), true, model.getFeedPageType());
            }
        });

        contentView.getImageShareButton().setImageResource(R.drawable.icon_share);
        contentView.getImageShareButton().setOnClickListener(v -> {
            // Fast repeated taps are ignored so only one share dialog is built.
            if (!ClickUtils.isFastClick()) {
                FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(ContextHolder.getActivityFromView(contentView),
                        model.getItemFeedData());
                builder.setOfflineType(model.getOfflineType());
                builder.setOnShareCallback((Void aVoid) -> StatisticsReporter.reportShare(
                        StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()),
                        getStatisticsChannelId(model)));
                FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
                // The share carries the exposure id of this feed from the model's tracker, or an
                // empty string when the model has no tracker.
                builder.setFeedExtra(statisticsHelper != null ? statisticsHelper.getExposureEid(model.getItemFeedData().getFeedId()) : "");
                builder.setOnTextCallback(shareAction);
                builder.setShareCount(model.getFeedPageType().ordinal());
                builder.setShareFlags(model.getItemFeedData().getFeedType());
                builder.setShareTag("bottom");
                // The dialog receives shareCallback and feedListener as they are when the button
                // is tapped, not when the item was bound.
                ShareController.newInstance().showShareDialog(shareCallback, builder.build(), feedListener);
            }
        });

        // The texture view gets the same width and height rule as the photo pager.
        adjustMediaSize(contentView.getTextureViewFeed(), model.getItemFeedData());

        List<ItemFeedDataEntity.ItemFeedPhoto> photoList = model.getItemFeedData().getFeedPhotos();

        // Built after initGestureDetector so the adapter receives this bind's detector rather than
        // the previous one.
        FeedPicAdapter adapter = new FeedPicAdapter(model.getItemFeedData(), picClickAction, gestureDetector, model.getFeedPageType());
        contentView.getViewPagerFeedPic().setCommonViewPager(commonViewPager);
        contentView.getViewPagerFeedPic().setAdapter(adapter);
        contentView.getViewPagerFeedPic().setFeedPageType(model.getFeedPageType().ordinal());

        List<ItemFeedDataEntity.FeedWidthAndHeightInfo> feedWidthAndHeightInfoList = model.getItemFeedData().getFeedWidthAndHeightInfoList();
        // When the first size entry exists, the pager height is replaced by the maximum feed
        // height. The layout params are applied through post, so they run after this bind and
        // override the height set by adjustMediaSize above.
        if (CollectionUtils.hasNonEmptyFirst(feedWidthAndHeightInfoList)) {
            int screenW = FeedImageHeightCalculator.calculateMaxFeedHeight(feedWidthAndHeightInfoList);
            ViewGroup.LayoutParams layoutParams = contentView.getViewPagerFeedPic().getLayoutParams();
            layoutParams.height = screenW;
            contentView.getViewPagerFeedPic().post(() -> contentView.getViewPagerFeedPic().setLayoutParams(layoutParams));
        }

        // The page number and indicator appear only for photo-type feeds with more than one photo;
        // other feeds hide both.
        if (model.getItemFeedData().getFeedPhotos() != null && model.getItemFeedData().getFeedPhotos().size() > 1 && model.getItemFeedData().getFeedType() == FeedListType.FEED_PHOTO_TYPE.getValue()) {
            contentView.getTvPhotoPage().setVisibility(View.VISIBLE);
            // The page number is the index plus one over the adapter count, so index 0 with three
            // photos reads "1/3".
            contentView.getTvPhotoPage().setText(model.getItemFeedData().getFeedPhotoDisIndex() + 1 + "/" + adapter.getCount());
            contentView.getPagerIndicator().setVisibility(View.VISIBLE);
        } else {
            contentView.getPagerIndicator().setVisibility(View.GONE);
            contentView.getTvPhotoPage().setVisibility(View.GONE);
        }
        contentView.getPagerIndicator().bindViewPager(contentView.getViewPagerFeedPic());
        // Restores the indicator from values saved in the model. The listener below writes them
        // back, so a rebound item shows the indicator where it was left.
        contentView.getPagerIndicator().updateScrollState(model.getItemFeedData().getFeedPhotoDisIndex(), model.getLastPagerPosition(),
                model.getLeftFeedVisiblePosition(), model.getFeedIndicatorOffset());
        contentView.getPagerIndicator().setPagerSelectListener((position, lastPosition, leftVisiblePosition, offset) -> {
            model.setLeftFeedVisiblePosition(leftVisiblePosition);
            model.setLastPagerPosition(lastPosition);
            model.setFeedIndicatorOffset(offset);
        });
        // 切换图片时更新页码
        contentView.getViewPagerFeedPic().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Cancelling first is needed because the start method does nothing while a
                // countdown exists. Each page change therefore gives the page number a fresh full
                // timeout.
                cancelPageIndicatorTimer();
                startPageIndicatorTimer();
                contentView.getTvPhotoPage().setVisibility(View.VISIBLE);
                // For example, selecting position 2 of three pages shows "3/3".
                contentView.getTvPhotoPage().setText(position + 1 + "/" + adapter.getCount());
                ItemFeedDataEntity feedData = model.getItemFeedData();
                // The stored index is read later by the swipe intercept callback and by
                // buildLikeBody to choose the liked photo.
                feedData.setFeedPhotoDisIndex(position);//位置发生了改变

                Activity act = ContextHolder.getActivityFromView(contentView);
                // Only swipe-back activities are told the current page and page count.
                if (act instanceof BaseSwipeBackActivity) {
                    ((BaseSwipeBackActivity) act).getSwipeBackLayout().setChildPagePosition(position, adapter.getCount());
                }
            }
        });
        // Every touch dispatched to the pager is passed on with the current page count and
        // displayed index, so the swipe-back intercept decision follows the visible photo.
        contentView.getViewPagerFeedPic().setDispatchTouchEventCallback(event ->
                updateSwipeIntercept(event, adapter.getCount(), model.getItemFeedData().getFeedPhotoDisIndex()));

        // 商品推荐
        bindGoodsIntroduce(model);

        // 点过喜欢
        this.bindFollowUsers(model.getItemFeedData(), model.getItemFeedData().getFeedFollowUserInfo(), model.getFeedPageType().ordinal());

        // 标题和内容
        bindContentText(model, model.getItemFeedData());
    }

    private void bindContentText(ItemFeedContentModel model, ItemFeedDataEntity itemEntity) {
        // A null model or entity leaves the text views as they were.
        if (itemEntity == null || model == null) return;

        boolean isTitleNullable = TextUtils.isEmpty(itemEntity.getTitle());
        contentView.getTextFeedTitle().setVisibility(isTitleNullable ? View.GONE : View.VISIBLE);
        if (!isTitleNullable) {
            // The title is built while the selected flag still has its original value, so a
            // selected feed with empty content still shows the featured label before the flag is
            // cleared below.
            SpannableStringBuilder stringBuilder = buildTitleSpannable(itemEntity);
            if (stringBuilder != null) {
                contentView.getTextFeedTitle().setText(stringBuilder);
            }
        }

        // Clearing the flag on the entity persists, so later binds of the same entity see it as
        // not selected.
        if (TextUtils.isEmpty(itemEntity.getContent()) && itemEntity.isSelected()) {
            itemEntity.setSelected(false);
        }

        // After the clearing step, a selected entity always has content, so this is true exactly
        // when the content is empty.
        boolean isNicknameNullable = TextUtils.isEmpty(itemEntity.getContent()) && !itemEntity.isSelected();
        contentView.getTextFeedContent().setVisibility(isNicknameNullable ? View.GONE : View.VISIBLE);

        // The title space is hidden only when both the title and the content rows are hidden.
        if (isTitleNullable && isNicknameNullable) {
            contentView.getTitleSpace().setVisibility(View.GONE);
        }

        // Equivalent to the content being non-empty after the earlier clearing step.
        if (!TextUtils.isEmpty(itemEntity.getContent()) || itemEntity.isSelected()) {
            SpannableStringBuilder spanText = buildContentSpannable(itemEntity, model);
            // bindScheme must follow buildContentSpannable, because that call stores the scheme in
            // the model that bindScheme reads.
            bindScheme(model, itemEntity,spanText);
            contentView.getTextFeedContent().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 绑定流派
     * @param model
     * @param itemEntity
     * @param spanText
     */
    private void bindScheme(ItemFeedContentModel model, ItemFeedDataEntity itemEntity, SpannableStringBuilder spanText) {
        final String scheme = model.getScheme();
        //支持流派字段解析且不为空，则显示出自定义布局
        if (itemEntity.getUserOfficialFlag() == 1 && spanText != null && !TextUtils.isEmpty(scheme)
                && contentView.getLayoutScheme() != null) {//有引入的流派布局
            // The scheme layout shows only for entities whose official flag is 1, with built text,
            // a non-empty scheme and the layout present. Otherwise it is hidden, and a tap opens
            // the stored scheme.
            contentView.getLayoutScheme().setVisibility(View.VISIBLE);
            contentView.getLayoutScheme().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WepodLauncher.INSTANCE.openWepodDetail(view.getContext(), scheme);
                }
            });

        } else if (contentView.getLayoutScheme() != null) {
            contentView.getLayoutScheme().setVisibility(View.GONE);
        }
        try {
            // Expanding stores state 1 in the model, so a rebind passes 1 to setExpandableText and
            // the text stays expanded.
            contentView.getTextFeedContent().setExpandListener(new ExpandableTextView.ExpandListener() {
                @Override
                public void onExpand(ExpandableTextView view) {
                    model.setExpandState(1);
                }

                @Override
                public void onShrink(ExpandableTextView view) {
                }
            });
            contentView.getTextFeedContent().setShrinkEnabled(false);
            // The text is measured for the screen width minus 32 dp. For example, on a 1080 px
            // screen where 32 dp is 96 px, it is laid out for 984 px.
            contentView.getTextFeedContent().setExpandableText(spanText, ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32.0F), model.getExpandState());
        } catch (Exception e) {
            // If the expandable setup throws, the same spannable is set as plain text, so the
            // content still appears.
            e.printStackTrace();
            contentView.getTextFeedContent().setText(spanText);
        }

        // Taps do nothing when the content is empty. The first tap on collapsed expandable text
        // expands it, and later taps open comments with false.
        contentView.getTextFeedContent().setOnClickListener(v -> {
            if (!TextUtils.isEmpty(itemEntity.getContent())) {
                if (contentView.getTextFeedContent().canExpand() && model.getExpandState() == 0) {
                    model.setExpandState(1);
                    contentView.getTextFeedContent().expand();
                } else {
                    feedActionListener.onComment(itemEntity, false, model.getFeedPageType());
                }
            }
        });
    }

    private SpannableStringBuilder buildTitleSpannable(ItemFeedDataEntity itemEntity) {
        // A null title is treated as empty text.
        String title = TextUtils.isEmpty(itemEntity.getTitle()) ? "" : itemEntity.getTitle();
        // A selected feed gets a one-character slot and a tab before the title. For example, title
        // "Hi" becomes "1\tHi", and the label span below covers only index 0 to 1.
        final String titleSpaceText = itemEntity.isSelected() ? "1" + "\t" + title : title;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titleSpaceText);
        if (itemEntity.isSelected()) {
            FeaturedLabelSpan span = new FeaturedLabelSpan(contentView.getContext(), R.drawable.labe_video_featured_n);
            stringBuilder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    private SpannableStringBuilder buildContentSpannable(ItemFeedDataEntity itemEntity, ItemFeedContentModel model) {
        // Outside follow and city pages, the text is the nickname, a tab and the content; empty
        // content always gives empty text.
        String content = TextUtils.isEmpty(itemEntity.getContent()) ? "" : itemEntity.getNickName() + "\t" + itemEntity.getContent();
        boolean followOrCityPage = model.getFeedPageType() == FeedPageType.FOLLOW
                || model.getFeedPageType() == FeedPageType.CITY
                || model.getFeedPageType() == FeedPageType.CITY_SINGLE;
        if (followOrCityPage) {//关注页和城市页发布的内容，则不拼接昵称
            content = TextUtils.isEmpty(itemEntity.getContent()) ? "" : itemEntity.getContent();
        }
        if (itemEntity.getUserOfficialFlag() == 1) { // 流派内容显示特殊处理
            //只在包含有网址的情况下去生成下面的布局
            String url = BaiduUrlMatcher.findLastUrl(content);
            // The last URL found is removed everywhere it occurs in the text, since String.replace
            // replaces every occurrence.
            if (!TextUtils.isEmpty(url)) {
                content = content.replace(url, "");
            }

            // The scheme is stored even when no URL was found, so each bind overwrites any scheme
            // left from an earlier bind.
            model.setScheme(url);
            // 普通文本不要显示网址 显示在布局里面
        }
        // The last argument is false only on the subject page.
        SpannableStringBuilder spanText = FeedViewUtils.applyTopicSpans(contentView.getTextFeedContent(),
                content, itemEntity.getTopics(), itemEntity.getSpecialTopics(), model.getFeedPageType() != FeedPageType.SUBJECT);

        // At-friend spans are applied to the same text, with the plain content string passed along
        // with the spans built so far.
        spanText = FeedViewUtils.applyAtFriendSpansWithUbc(contentView.getTextFeedContent(),
                itemEntity.getTouchUserDetailList(),
                content,
                spanText,
                model.getFeedPageType(),
                model.isEmptyFollow(), itemEntity);

        // Names of special topics to mark with an icon; the search uses the current text of the
        // spannable.
        List<String> recoTopicNames = getRecoTopicNames(itemEntity.getSpecialTopics());

        // 为特殊主题加一个icon
        FeedViewUtils.insertTopicIcons(recoTopicNames, spanText, spanText.toString());

        if (!followOrCityPage) {//其他页发布的内容，生成昵称
            // The nickname span starts at offset 0, which matches only pages whose text begins
            // with the nickname and a tab.
            spanText = applyNicknameSpan(itemEntity, spanText, model);
        }

        return spanText;
    }

    /**
     * A null or empty list gives an immutable empty list. Otherwise only topics that should show
     * movement and have a non-empty name are kept, in their original order.
     */
    private List<String> getRecoTopicNames(List<RecChannelFeedResponse.RecoTopic> topics) {
        if (ObjectUtils.isEmpty(topics)) {//没有特殊主题，生成一个空的
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        for (RecChannelFeedResponse.RecoTopic recoTopic : topics) {
            if (recoTopic.shouldShowMovement() && ObjectUtils.isNotEmpty(recoTopic.getTopicName())) {//有特殊主题，生成一个对应的list
                result.add(recoTopic.getTopicName());
            }
        }
        return result;
    }

    private SpannableStringBuilder applyNicknameSpan(final ItemFeedDataEntity itemEntity, SpannableStringBuilder spanText, final ItemFeedContentModel model) {
        // Empty content means the text has no nickname prefix, so no span is added.
        if (!TextUtils.isEmpty(itemEntity.getContent())) {
            final int start = 0;
            // The bold and click spans cover the nickname plus the tab that follows it. They start
            // at 0, since the content text has no label slot. For example, a
            // nickname "abc" spans 0..4.
            spanText.setSpan(new StyleSpan(Typeface.BOLD), start, start + itemEntity.getNickName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The clickable span over the nickname logs an avatar click with the feed owner as
            // both user ids and opens that user's profile. The span is drawn in the dark color
            // without an underline.
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //昵称的用户详情引用
                    FlowUBCClick.avatarClick("remind", itemEntity.getFeedId(), itemEntity.getFeedType(), itemEntity.getUserId(), model.getFeedPageType().ordinal(), itemEntity.getUserId());
                    ProfileHelper.openProfile(widget.getContext(), itemEntity.getUserId(), model.getFeedPageType(), model.isEmptyFollow());
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setColor(ResourceUtils.getColor(R.color.dark));
                    textPaint.setUnderlineText(false);
                }
            }, start, start + itemEntity.getNickName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    private void bindFollowUsers(final ItemFeedDataEntity entity, final ItemFeedDataEntity.FeedFollowUserInfo dataList, int pageType) {
        // A null info object or an empty list hides the line and clears its text before returning.
        boolean canContinue = dataList != null && ObjectUtils.isNotEmpty(dataList.getList());
        contentView.getTextLikeExtractFineness().setVisibility(canContinue ? View.VISIBLE : View.GONE);
        if (!canContinue) {
            contentView.getTextLikeExtractFineness().setText("");
            return;
        }
        // Lifts any line limit the view may carry, so the whole follow-user text can show.
        contentView.getTextLikeExtractFineness().setMaxLines(Integer.MAX_VALUE);
        // Null users are skipped, and the rest are copied into new objects holding only user id
        // and nickname before they go to the helper.
        LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> userList = new LinkedList<>();
        if (dataList != null) {
            for (int i = 0; i < dataList.getList().size(); i++) {
                ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser feedFollowUser = dataList.getList().get(i);
                if (feedFollowUser != null) {
                    userList.add(new ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser(feedFollowUser.getUserId(), feedFollowUser.getNickName()));
                }
            }
            // When the helper returns null, the line is hidden and its text set to empty.
            SpannableStringBuilder spanStr = FeedFollowUserHelper.buildFollowUserText(true, ResourceUtils.getColor(R.color.dark), dataList.getDesc(), userList, entity, pageType);
            contentView.getTextLikeExtractFineness().setVisibility(spanStr != null ? View.VISIBLE : View.GONE);
            contentView.getTextLikeExtractFineness().setText(spanStr != null ? spanStr : "");
            contentView.getTextLikeExtractFineness().setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps LinkMovementMethod from tinting the tapped span.
            contentView.getTextLikeExtractFineness().setHighlightColor(ContextCompat.getColor(ContextHolder.getContext(), android.R.color.transparent));
        }
    }

    private void bindGoodsIntroduce(final ItemFeedContentModel model) {
        // The goods row shows only when the entity has at least one goods item.
        if (model != null && model.getItemFeedData() != null && model.getItemFeedData().getGoods() != null && model.getItemFeedData().getGoods().size() > 0) {
            contentView.getGoodsIntroduceLayout().setVisibility(View.VISIBLE);
            // The count line is hidden for exactly one item and shown for two or more.
            if (model.getItemFeedData().getGoods().size() == 1) {
                contentView.getGoodsIntroduceCount().setVisibility(View.GONE);
            } else {
                contentView.getGoodsIntroduceCount().setVisibility(View.VISIBLE);
            }
            // The row title always comes from the first goods item.
            ItemGoodsInfoData goodsData = model.getItemFeedData().getGoods().get(0);
            int goodsSize = model.getItemFeedData().getGoods().size();
            contentView.getGoodsIntroduceTitle().setText(goodsData.getGoodsTitle());
            // The count text is the string resource formatted with the number of goods.
            String content = String.format(ResourceUtils.getString(R.string.text_goods_introduce), goodsSize);
            contentView.getGoodsIntroduceTitle().setText(goodsData.getGoodsTitle());
            contentView.getGoodsIntroduceCount().setText(content);
            // A tap opens the goods list dialog, which checks the goods list again itself.
            contentView.getGoodsIntroduceLayout().setOnClickListener(v -> showGoodsListDialog(model));
        } else {
            contentView.getGoodsIntroduceLayout().setVisibility(View.GONE);
        }
    }

    final void showGoodsListDialog(ItemFeedContentModel model) {
        // Returns without logging or showing anything when there are no goods.
        if (model == null || model.getItemFeedData() == null || model.getItemFeedData().getGoods() == null || model.getItemFeedData().getGoods().size() <= 0)
            return;
        FlowUBCClick.goodsEntryClick("mark", model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType());
        View goodsListView = ViewUtils.inflateLayout(contentView.getContext(), R.layout.layout_dialog_goods_list);
        ImageView close = (ImageView) goodsListView.findViewById(R.id.image_close);
        PullRecyclerView pullRecyclerView = (PullRecyclerView) goodsListView.findViewById(R.id.recycler_goods);
        // Pull-to-refresh is disabled and load-more enabled on the goods list.
        pullRecyclerView.setCanRefresh(false);
        pullRecyclerView.setCanLoadMore(true);
        // Removing the item animator keeps notifyDataSetChanged from animating the rows.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.VERTICAL, false));
        pullRecyclerView.setPaddingLeft(ResourceUtils.getInteger2(R.integer.adapter_left_right_dis));
        RelationGoodsAdapter goodsAdapter = new RelationGoodsAdapter();
        goodsAdapter.setLayoutType(RelationGoodsAdapter.STYEL_TYPE.WARP_CONTENT.getType());

        pullRecyclerView.setAdapter(goodsAdapter);

        List<ItemGoodsInfoData> goodsInfoDataList = model.getItemFeedData().getGoods();
        if (goodsInfoDataList != null) {
            pullRecyclerView.setVisibility(View.VISIBLE);
            goodsAdapter.setData(goodsInfoDataList);
            goodsAdapter.notifyDataSetChanged();
        } else {
            pullRecyclerView.setVisibility(View.GONE);
        }

        // The dialog height is the app screen height times the fixed factor, truncated. For
        // example, a 1920 px screen gives 834 px.
        int dialogHeight = (int) (ViewUtils.getAppScreenHeight() * 0.43472907F);
        PopupDialog popupDialog = PopupDialog.showWithHeight(contentView.getContext(), goodsListView, dialogHeight, true);
        // Both the close button and a goods tap dismiss the dialog through the activity holding
        // the content view.
        close.setOnClickListener(v -> UserUtils.dismissDialogSafely(ContextHolder.getActivityFromView(contentView), popupDialog));
        goodsAdapter.setItemClickListener(goodsData -> {
            // A goods tap opens the details screen first, then logs the click, then dismisses the
            // dialog.
            GoodsDetailsActivity.Companion.launch(ContextHolder.getActivityFromView(contentView), goodsData, model.getItemFeedData(), "mark");
            FlowUBCClick.goodsDetailClick("mark", model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType());
            UserUtils.dismissDialogSafely(ContextHolder.getActivityFromView(contentView), popupDialog);
        });
    }

    /**
     * swipeback的拦截
     *
     * @param event 事件
     */
    void updateSwipeIntercept(MotionEvent event, int photoSize, int position) {
        Activity act = ContextHolder.getActivityFromView(contentView);
        // Interception is requested while the gesture is still in progress and the pager is not on
        // its first page. For example, ACTION_MOVE on position 1 gives true, while any event on
        // position 0 gives false, so the swipe-back layout may take the gesture there.
        boolean isIntercept = !(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && position != 0;
        // The flag is applied only inside a swipe-back activity and only when there are at least
        // two photos.
        if (act instanceof BaseSwipeBackActivity && photoSize > 1) {
            ((BaseSwipeBackActivity) act).getSwipeBackLayout().setPriorityChildIntercept(isIntercept);
        }
    }

    /**************************************** 图片位置 + 滑动等开始部分 *************************************************/

    /**
     * 开始指示器超时自动关闭的计时器
     */
    private void startPageIndicatorTimer() {
        // Does nothing while a countdown already exists, so callers cancel first to restart it.
        if (pageIndicatorSubscription == null) {
            // Ticks are produced on the io scheduler and delivered on the main thread, so the view
            // calls in onCompleted run on the UI thread.
            pageIndicatorSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(FEED_INDICATOR_TIMEOUT)
                    .map(tick -> FEED_INDICATOR_TIMEOUT - tick)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onNext(Long tick) {
                        }

                        // When the countdown completes, the page number fades out and is hidden.
                        @Override
                        public void onCompleted() {
                            contentView.getTvPhotoPage().startAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.anim_alpha_out));
                            contentView.getTvPhotoPage().setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 取消指示器超时自动关闭的计时器
     */
    private void cancelPageIndicatorTimer() {
        // The field is nulled even when the subscription had already finished, which allows a
        // later start.
        if (pageIndicatorSubscription != null && !pageIndicatorSubscription.isUnsubscribed()) {
            pageIndicatorSubscription.unsubscribe();
        }
        pageIndicatorSubscription = null;
    }
    /**************************************** 图片位置 + 滑动等结束部分 *************************************************/

    public View getFeedTextureView() {
        return contentView.getTextureViewFeed();
    }

    /**
     * A photo feed plays nothing but its page-indicator countdown, which is stopped here; with
     * resetZoom the zoom state of the feed view is cleared too.
     */
    public void stopPlayback(boolean resetZoom) {
        cancelPageIndicatorTimer();
        if (resetZoom) {
            resetZoomStatus();
        }
    }

    private void resetZoomStatus() {
        // NONE clears the zoom state, unlike the DRAG and DONE states set by updateZoomStatus.
        contentView.getTextureViewFeed().setZoomStatusType(FlowTextureView.ZoomStatusType.NONE);
    }

    /**
     * The detector built here is captured by the adapter in bindModel, and both handlers act on
     * the model given here.
     */
    private void initGestureDetector(final ItemFeedContentModel model) {
        gestureDetector = new GestureDetector(contentView.getContext(), new GestureAdapter() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {//商品标签
                // Assumes the pager's adapter is the FeedPicAdapter set in bindModel. A single tap
                // toggles brand tags on the current page when that page has a tag container.
                View currentView = ((FeedPicAdapter) contentView.getViewPagerFeedPic().getAdapter()).getCurrentView();
                DragTagContainerView tagContainerView = currentView == null ? null : (DragTagContainerView) currentView.findViewById(R.id.container_feed_brand_tag);
                if (tagContainerView != null) {
                    tagContainerView.toggleTags();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {//双击喜欢
                // The like animation plays on every double tap. likeFeed then sends a request only
                // when the feed is not yet liked.
                clearLikeAnimation();
                likeFeed(model, true);
                return true;
            }
        });
    }

    private void likeFeed(ItemFeedContentModel model, boolean isDoubleTap) {
        // Nothing is sent when the feed is already liked or has no id.
        if (!model.getItemFeedData().isFeedLikeFlag() && !TextUtils.isEmpty(model.getItemFeedData().getFeedId())) {
            if (isDoubleTap) {//双击喜欢
                // The outer check means the flag is false here, so a double tap always reports
                // "1".
                boolean isCoverLike = model.getItemFeedData().isFeedLikeFlag();
                FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "pic", isCoverLike ? "0" : "1", model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(), -1);
            }
            //若进行了双击操作则不显示双击指导
            homePageDataProvider.setShouldShowDoubleClickLikeGuide(false);
            // Persists that the double-tap guide should no longer show.
            homePageDataProvider.saveData();

            // 飞行动画
            likeFlyHelper.onLikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());

            // The fly animation has already run before the request is built, so the UI shows the
            // like before the server answers.
            final CommonPostBody body = buildLikeBody(model);
            FlowApplication.getHttpManager().getFeedService().likeTheFeed(body).enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object responseData) {
                    onLikeSuccess((FeedLikeResponse) responseData);
                }

                public void onLikeSuccess(final FeedLikeResponse response) {
                    if (likeCallback != null) {
                        // The server's cover-like flag from the response is passed to
                        // likeCallback.
                        likeCallback.call(model.getItemFeedData(), response.getData().isCoverLikeFlag());
                    }

                    // Other subscribers learn that this feed id was liked.
                    EventBus.getDefault().post(new DoubleClickLikeEvent(model.getItemFeedData().getFeedId(), true));

                    // The latest likers are cached with +1, against -1 used by the unlike path.
                    likeFlyHelper.cacheLikeData(model.getItemFeedData().getLikesLatest3(), model.getItemFeedData().getFeedId(), 1);
                    // 置为喜欢
                    ItemFeedDataEntity.Likers likers = model.getItemFeedData().getLikes();
                    // The liked flag is set only here, after success.
                    model.getItemFeedData().setFeedLikeFlag(true);
                    if (likers != null) {
                        // Shows the likers total as stored on the entity. This code does not
                        // change it.
                        contentView.getLikeCountText().setText(FormatUtils.formatCount(likers.getTotal()));
                    }

                    //统计信息补上
                    PageUserActionStatisticsData.PageType pageType = StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow());
                    // Statistics are skipped for page types that map to PAGE_NON.
                    if (pageType == PageUserActionStatisticsData.PageType.PAGE_NON) {
                        return;
                    }
                    int channelId = getStatisticsChannelId(model);
                    // Channel -1, from a missing tracker, selects the report without a channel.
                    if (channelId != -1) {
                        FeedStatsHelper.reportPageActionWithChannel(PageUserActionStatisticsData.ActionType.LIKE_ACTION, pageType, channelId);
                    } else {
                        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.LIKE_ACTION, pageType);
                    }
                }

                @Override
                public void failure(int errorCode) {
                    // After the base failure handling, the fly animation state is reverted with
                    // the unlike helper call.
                    super.failure(errorCode);
                    // 恢复
                    likeFlyHelper.onUnlikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
                }

            });
        }
    }

    final void unlikeFeed(final ItemFeedContentModel model) {
        // An empty feed id skips both the UI change and the request.
        if (!TextUtils.isEmpty(model.getItemFeedData().getFeedId())) {
            // 清空
            likeFlyHelper.onUnlikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());

            ItemFeedDataEntity.Likers likers = model.getItemFeedData().getLikes();
            model.getItemFeedData().setFeedLikeFlag(false);
            // With no likes left, the count text shows the "click like" string instead of a
            // number.
            if (likers != null && likers.getTotal() > 0) {
                contentView.getLikeCountText().setText(FormatUtils.formatCount(likers.getTotal()));
            } else {
                contentView.getLikeCountText().setText(ResourceUtils.getString(R.string.text_click_like));
            }

            CommonPostBody body = buildLikeBody(model);
            FlowApplication.getHttpManager().getFeedService().disLikeTheFeed(body).enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object responseData) {
                    onUnlikeSuccess((CommonResponse) responseData);
                }

                public void onUnlikeSuccess(final CommonResponse response) {
                    // On success, the latest likers are cached with -1.
                    likeFlyHelper.cacheLikeData(model.getItemFeedData().getLikesLatest3(), model.getItemFeedData().getFeedId(), -1);
                }
            });
        }
    }

    @NonNull
    private CommonPostBody buildLikeBody(ItemFeedContentModel model) {
        ItemFeedDataEntity itemFeedDataEntity = model.getItemFeedData();

        String feedId = itemFeedDataEntity.getFeedId();
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();

        String eid = getStatisticsFeedKey(model);
        LikeFeedRequest request = new LikeFeedRequest(currentUserId, feedId, eid);
        FeedPageType pageType = model.getFeedPageType();
        // Photo, channel and source are added only for follow, recommend and city pages with a
        // non-empty exposure id and a displayed index inside the photo list. For example, three
        // photos with index 2 qualifies, but index 3 does not, and a null list counts as size 0.
        boolean hasStatistics = (pageType == FeedPageType.FOLLOW || pageType == FeedPageType.RECOMMEND || pageType == FeedPageType.CITY)
                && CollectionUtils.nullToEmpty(itemFeedDataEntity.getFeedPhotos()).size() > itemFeedDataEntity.getFeedPhotoDisIndex()
                && !TextUtils.isEmpty(eid);
        if (hasStatistics) {
            request.setPhotoId(itemFeedDataEntity.getFeedPhotos().get(itemFeedDataEntity.getFeedPhotoDisIndex()).getPhoto());
            request.setChannelId(getStatisticsChannelId(model));
            request.setFrom(getFromPageValue(pageType));
        }

        return new CommonPostBody(request);
    }

    /**
     * Maps the three page types that reach buildLikeBody's statistics branch; any other type gives
     * 0.
     */
    private int getFromPageValue(FeedPageType pageType) {
        return pageType == FeedPageType.RECOMMEND ? FromPage.RECOMMEND_IN_PIC.getValue()
                : pageType == FeedPageType.CITY ? FromPage.CITY_NORMAL.getValue()
                : pageType == FeedPageType.FOLLOW ? FromPage.FOLLOW.getValue()
                : 0;
    }

    private String getStatisticsFeedKey(ItemFeedContentModel model) {
        String feedId = model.getItemFeedData().getFeedId();
        FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
        // Empty when the model has no exposure tracker, which also turns off the extra fields in
        // buildLikeBody.
        return statisticsHelper == null ? "" : statisticsHelper.getExposureEid(feedId);
    }

    final int getStatisticsChannelId(ItemFeedContentModel model) {
        String feedId = model.getItemFeedData().getFeedId();
        FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
        // -1 when the model has no tracker; callers use -1 to report without a channel.
        return statisticsHelper == null ? -1 : statisticsHelper.getExposureChannelId(feedId);
    }

    private void clearLikeAnimation() {
        // Plays the double-tap like animation on the layout given to the helper in the
        // constructor.
        likeAnimationHelper.playAnimation();
    }


    /**
     * 根据内容宽高计算出view的大小
     *
     * @param view     要调整大小的view
     * @param feedData 内容
     */
    private void adjustMediaSize(final View view, final ItemFeedDataEntity feedData) {
        // Only the first size entry is used, and a missing entry or zero values fall back to the
        // screen width.
        ItemFeedDataEntity.FeedWidthAndHeightInfo wandh = CollectionUtils.getFirstOrNull(feedData.getFeedWidthAndHeightInfoList());
        int[] adjustMediaSize = wandh != null ? ImageSizeUtils.calculateScaledSize(wandh.getWidth(), wandh.getHeight()) : null;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = adjustMediaSize != null && adjustMediaSize[0] != 0 ? adjustMediaSize[0] : ViewUtils.getAppScreenWidth();
        int height = adjustMediaSize != null && adjustMediaSize[1] != 0 ? adjustMediaSize[1] : ViewUtils.getAppScreenWidth();
        // Widths below the screen are stretched to the screen width with the height scaled to
        // match. For example, a scaled size of 720x960 on a 1080 px screen becomes 1080x1440. With
        // no size data the view becomes a screen-width square, and wider sizes are kept as they
        // are.
        layoutParams.width = width < ViewUtils.getAppScreenWidth() ? ViewUtils.getAppScreenWidth() : width;
        layoutParams.height = width < ViewUtils.getAppScreenWidth() ? (int) (height * 1.0f / width * ViewUtils.getAppScreenWidth()) : height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void unbind() {
        super.unbind();
        // bindModel adds a new page change listener on every bind, so clearing them here stops old
        // listeners from acting on an earlier model.
        contentView.getViewPagerFeedPic().clearOnPageChangeListeners();
        // Stops a running countdown so it cannot hide the page number after the item is unbound.
        cancelPageIndicatorTimer();
    }

}
