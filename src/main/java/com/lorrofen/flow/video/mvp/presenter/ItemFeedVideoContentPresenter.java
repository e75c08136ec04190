/*
 * Binds one video post in a feed list to its row view: the place line, brand tags, a sized video
 * player with cover, like, comment and share buttons, liker avatars, linked goods, followed users,
 * and the title and body text. bind() drives each step in a fixed order; the gesture detector it
 * builds first takes taps from the player, the cover and the background, turning double taps into
 * likes and single taps into the video detail page. Like and unlike update the row at once, then
 * call the feed service. The mute flag lives in QQWMultiVideoManager and is shared by all players.
 * Orientation handling, recycling and release free the player and pause its download.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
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
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.main.helper.FeedLikeViewHelper;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.share.ShareHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity;
import com.lorrofen.flow.tool.adapter.RelationGoodsAdapter;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.MediaUtils;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedVideoContentView;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.utils.OrientationUtils;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Presenter tying ItemFeedVideoContentView to ItemFeedVideoContentModel; the three boolean fields
 * below hold this row's playback and full-screen state between callbacks.
 */
public class ItemFeedVideoContentPresenter extends BasePresenter<ItemFeedVideoContentView, ItemFeedVideoContentModel> {
    /**
     * Built once in the constructor around the view's like-animation layout, and played on each
     * double tap.
     */
    private final LikeAnimator likeAnimationHelper;
    /**
     * Bound at construction to the view's like button, total, liker and avatar-wall views;
     * likeFeed and cancelLike call it before their request, and it caches the latest likers after
     * success.
     */
    private final FeedLikeViewHelper feedLikeHelper;
    private final FeedVideoRepository videoUrlHelper;
    /**
     * Called only after a like request succeeds, with the feed and the cover-like flag from the
     * response.
     */
    private Action2<ItemFeedDataEntity, Boolean> likeCallback;
    /**
     * Handed as-is to ShareHelper when the share button is tapped.
     */
    Action2<String, Boolean> shareFilter;
    /**
     * Opens the comment list; the comment layout passes true, while a tap on already expanded body
     * text passes false.
     */
    com.lorrofen.flow.listener.FeedItemListener itemListener;
    /**
     * Set back to false by releaseOrientation.
     */
    protected boolean isVideoPlaying;
    /**
     * Starts true and is set true again in setupVideoPlayer when auto-play is off, so a row never
     * counts as playing before it starts.
     */
    protected boolean isPaused = true;
    /**
     * Gates both onConfigurationChanged and onBackPressed; while false, rotation and back presses
     * are left to the host.
     */
    protected boolean isFullScreen;
    /**
     * Created by initOrientation, turned on by refreshMuteIcon, and set to null by
     * releaseOrientation and release, so every use checks for null first.
     */
    protected OrientationUtils orientationUtils;
    /**
     * Rebuilt on each bind around the current model, so taps always act on the post most recently
     * bound.
     */
    GestureDetector gestureDetector;
    /**
     * Released in release() only if it is set and not yet released.
     */
    StandardFlowVideoPlayer standardVideoPlayer;
    private Activity activity;
    /**
     * Passed to ShareHelper as the removal listener for the share sheet.
     */
    com.lorrofen.flow.listener.FeedRemovalListener feedActionListener;
    private ItemFeedVideoContentModel currentModel;
    /**
     * Read only inside setupVideoPlayer, so it must be set before bind() to reach the player.
     */
    private com.lorrofen.flow.listener.Callback2<String> firstFrameListener;
    /**
     * Invoked with the player on a UI tap, when MediaUtils.isTallVideo returns false for the
     * video's size.
     */
    Action1<View> onVideoReady;
    private Action1<View> onTouchCallback;
    /**
     * Given to ShareHelper as its action callback.
     */
    Action1<String> commentCallback;

    public void setLikeCallback(Action2<ItemFeedDataEntity, Boolean> likeCallback) {
        this.likeCallback = likeCallback;
    }

    public void setItemListener(com.lorrofen.flow.listener.FeedItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setShareFilter(Action2<String, Boolean> shareFilter) {
        this.shareFilter = shareFilter;
    }

    public void setFeedActionListener(com.lorrofen.flow.listener.FeedRemovalListener feedActionListener) {
        this.feedActionListener = feedActionListener;
    }

    /**
     * Read when the player is tapped, not at bind time, so it can be replaced at any time.
     */
    public void setOnVideoReady(Action1<View> onVideoReady) {
        this.onVideoReady = onVideoReady;
    }

    public void setOnTouchCallback(Action1<View> onTouchCallback) {
        this.onTouchCallback = onTouchCallback;
    }

    public void setCommentCallback(Action1<String> commentCallback) {
        this.commentCallback = commentCallback;
    }

    /**
     * The like helpers capture the view's sub-views here, so the view must already hold its layout
     * when the presenter is created.
     */
    public ItemFeedVideoContentPresenter(ItemFeedVideoContentView itemFeedVideoContentView, Activity activity) {
        super(itemFeedVideoContentView);
        this.activity = activity;
        videoUrlHelper = new FeedVideoRepository();
        likeAnimationHelper = new LikeAnimator(itemFeedVideoContentView.getLikeAnimationLayout());
        feedLikeHelper = new FeedLikeViewHelper(itemFeedVideoContentView.getContext(), itemFeedVideoContentView.getLayoutFlyLike(),
                itemFeedVideoContentView.getImageLikeButton(), itemFeedVideoContentView.getLikeTotalView(),
                itemFeedVideoContentView.getLayoutLessLikeView(), itemFeedVideoContentView.getAvatarWallLayout());
    }

    /**
     * Steps run in this order: place line, gestures, tags, player, background, player callbacks,
     * like, comments, share, likers, zoom, goods, followed users, then text.
     */
    @Override
    public void bind(ItemFeedVideoContentModel model) {
        currentModel = model;
        RecyclerViewUtils.enableFullSpan(view);
        // An empty or null place name clears the text and hides the whole address row.
        boolean hasPlaceName = !TextUtils.isEmpty(model.getItemFeedData().getPlaceName());
        view.getTextFeedAddressInfo().setText(hasPlaceName ? model.getItemFeedData().getPlaceName() : "");
        view.getFeedAddressLayout().setVisibility(hasPlaceName ? View.VISIBLE : View.GONE);
        // The click source depends on the page: CITY_SINGLE logs "city", FOLLOW logs "mark", and
        // every other page logs an empty string, before the location page opens.
        view.getFeedAddressLayout().setOnClickListener(v -> {
            String source = "";
            if (model.getFeedPageType() == FeedPageType.CITY_SINGLE) {
                source = "city";
            } else if (model.getFeedPageType() == FeedPageType.FOLLOW) {
                source = "mark";
            }
            FlowUBCClick.locationClick(source, model.getItemFeedData().getFeedId(),
                    model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(),
                    model.getFeedPageType().ordinal());
            LocationDetailActivity.startLocationDetail(model.getItemFeedData().getPlaceId(), model.getItemFeedData().getPlaceName());
        });

        ItemFeedDataEntity entity = model.getItemFeedData();

        // The gesture detector is built first, so the player and cover listeners added below
        // forward touches to the detector for this model.
        setupGestureDetector(model);
        bindBrandTags(model);
        setupVideoPlayer(entity.getFeedId(), entity);
        bindVideoBackground(entity.getFeedVod());
        bindVideoCallbacks(model);
        bindLikeButton(model);
        bindComments(model);
        bindShareButton(model);
        // Runs after bindLikeButton, so the helper's avatar and total views reflect the same like
        // state the button shows.
        feedLikeHelper.bindLikes(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
        PinchZoomHelper.markZoomable(view.getVideoFeedPlayer());
        bindGoods(model);
        bindFollowUsers(model.getItemFeedData(), model.getItemFeedData().getFeedFollowUserInfo(), model.getFeedPageType().ordinal());
        // Text binding runs last, as it may clear the entity's selected flag, which no earlier
        // step reads.
        bindTitleAndContent(model, model.getItemFeedData());
    }

    /**
     * Does nothing if either argument is null. The title is built before the selected flag can be
     * cleared, so a featured post with empty content still shows its label in the title.
     */
    private void bindTitleAndContent(ItemFeedVideoContentModel model, ItemFeedDataEntity entity) {
        if ((entity != null) && (model != null)) {
            boolean hasTitle = !TextUtils.isEmpty(entity.getTitle());
            view.getTextFeedTitle().setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            if (hasTitle) {
                SpannableStringBuilder titleSpan = buildTitle(entity);
                if (titleSpan != null) {
                    view.getTextFeedTitle().setText(titleSpan);
                }
            }
            // After this step, a selected entity always has content. For example, title "x", no
            // content, selected: the title gets the label and the flag is cleared; the body is
            // hidden; and the spacer stays visible because a title exists.
            if (TextUtils.isEmpty(entity.getContent()) && entity.isSelected()) {
                entity.setSelected(false);
            }
            boolean hideContent = TextUtils.isEmpty(entity.getContent()) && !entity.isSelected();
            view.getTextFeedContent().setVisibility(hideContent ? View.GONE : View.VISIBLE);
            // The spacer is hidden only when both title and body are absent.
            if (!hasTitle && hideContent) {
                view.getTitleSpace().setVisibility(View.GONE);
            }
            // Once the flag is cleared above, this test is true only when there is content.
            if ((!TextUtils.isEmpty(entity.getContent())) || entity.isSelected()) {
                SpannableStringBuilder contentSpan = buildContentText(entity, model);
                bindExpandableContent(model, entity, contentSpan);
                view.getTextFeedContent().setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * The expand state lives on the model, so a recycled row bound to the same model keeps the
     * body open; onExpand stores 1, and 0 means still collapsed.
     */
    private void bindExpandableContent(ItemFeedVideoContentModel model, ItemFeedDataEntity entity, SpannableStringBuilder contentSpan) {
        try {
            view.getTextFeedContent().setExpandListener(new ExpandableTextView.ExpandListener() {
                @Override
                public void onExpand(ExpandableTextView view) {
                    model.setExpandState(1);
                }

                @Override
                public void onShrink(ExpandableTextView view) {
                }
            });
            // With shrinking turned off, text once expanded stays expanded.
            view.getTextFeedContent().setShrinkEnabled(false);
            // The text is laid out to the screen width minus 32 dp, matching the row's side
            // padding, together with the saved expand state.
            view.getTextFeedContent().setContentText(contentSpan,
                ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32.0F),
                model.getExpandState());
        } catch (Exception e) {
            e.printStackTrace();
            view.getTextFeedContent().setText(contentSpan);
        }
        view.getTextFeedContent().setOnClickListener(v -> {
            // Taps on a body with no content do nothing.
            if (!TextUtils.isEmpty(entity.getContent())) {
                // the first tap on collapsed text expands it, later taps open the comments
                if (view.getTextFeedContent().isShrunk() && model.getExpandState() == 0) {
                    model.setExpandState(1);
                    view.getTextFeedContent().expand();
                } else {
                    itemListener.openComment(entity, false, model.getFeedPageType());
                }
            }
        });
    }

    /**
     * A featured post gets a one-character slot and a tab before its title, and FeaturedLabelSpan
     * draws the label over index 0 to 1. For example, "Dinner" becomes "1\tDinner" with the label
     * covering only the "1". EXCLUSIVE_EXCLUSIVE keeps the label from spreading to text inserted
     * at its edges.
     */
    private SpannableStringBuilder buildTitle(ItemFeedDataEntity entity) {
        String title = TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle();
        if (entity.isSelected()) {
            title = "1" + '\t' + title;
        }
        SpannableStringBuilder titleSpan = new SpannableStringBuilder(title);
        if (entity.isSelected()) {
            titleSpan.setSpan(new FeaturedLabelSpan(view.getContext(), R.drawable.labe_video_featured_n), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return titleSpan;
    }

    /**
     * On most pages the body reads "nickname\tcontent"; FOLLOW and CITY pages show only the
     * content, and empty content yields an empty string. Topic spans come first, then at-friend
     * spans on top of them, then topic icons.
     */
    private SpannableStringBuilder buildContentText(ItemFeedDataEntity entity, ItemFeedVideoContentModel model) {
        String nickNameStr = TextUtils.isEmpty(entity.getContent()) ? "" : entity.getNickName() + '\t' + entity.getContent();
        boolean isSpecialPage = (model.getFeedPageType() == FeedPageType.FOLLOW || model.getFeedPageType() == FeedPageType.CITY);
        if (isSpecialPage) {
            nickNameStr = TextUtils.isEmpty(entity.getContent()) ? "" : entity.getContent();
        }

        SpannableStringBuilder spaContent = FeedViewUtils.applyTopicSpans(view.getTextFeedContent(),
                nickNameStr, entity.getTopics(), entity.getSpecialTopics(),
                model.getFeedPageType() != FeedPageType.SUBJECT);

        SpannableStringBuilder contentSpan = FeedViewUtils.applyAtFriendSpansWithUbc(view.getTextFeedContent(),
                entity.getTouchUserDetailList(), nickNameStr,
                spaContent, model.getFeedPageType(), model.isEmptyFollow(), entity);
        FeedViewUtils.insertTopicIcons(extractTopicNames(entity.getSpecialTopics()), contentSpan, contentSpan.toString());

        // The nickname span is added only when the nickname prefix was put in the text above, so
        // the range below never falls on content text.
        if (!isSpecialPage) {
            contentSpan = addNicknameSpan(entity, contentSpan, model);
        }

        return contentSpan;
    }

    /**
     * A null or empty list gives an immutable empty list. Otherwise it keeps, in order, only
     * topics that allow movement and have a non-blank name.
     */
    private List<String> extractTopicNames(List<RecChannelFeedResponse.RecoTopic> topics) {
        List<String> names;
        if (ObjectUtils.isEmpty(topics)) {
            names = Collections.emptyList();
        } else {
            names = new ArrayList<>();
            for (RecChannelFeedResponse.RecoTopic topic : topics) {
                if (topic.shouldShowMovement() && ObjectUtils.hasText(topic.getTopicName())) {
                    names.add(topic.getTopicName());
                }
            }
        }
        return names;
    }

    private SpannableStringBuilder addNicknameSpan(ItemFeedDataEntity entity, SpannableStringBuilder contentSpan, ItemFeedVideoContentModel model) {
        if (!TextUtils.isEmpty(entity.getContent())) {
            // The offset is 0, since the content text has no label slot; the bold and clickable
            // range covers the nickname plus the following tab. For example, nickname "ann" gives
            // range 0 to 4.
            int offset = 0;
            contentSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), offset,
                    offset + entity.getNickName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Tapping the nickname logs an avatar click with source "remind" and opens the
            // author's profile. updateDrawState keeps the dark color and removes the underline, so
            // the name looks like bold text, not a link.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FlowUBCClick.avatarClick("remind", entity.getFeedId(),
                            entity.getFeedType(), entity.getUserId(), model.getFeedPageType().ordinal(), entity.getUserId());
                    ProfileHelper.openProfile(widget.getContext(), entity.getUserId(), model.getFeedPageType(), model.isEmptyFollow());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ResourceUtils.getColor(R.color.dark));
                    ds.setUnderlineText(false);
                }
            };
            contentSpan.setSpan(clickableSpan, offset, offset + entity.getNickName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return contentSpan;
    }

    /**
     * The row shows only when the info and its list are non-empty. Null entries are skipped and
     * each user is copied into a new object with just id and nickname before the helper builds the
     * text.
     */
    private void bindFollowUsers(ItemFeedDataEntity entity, ItemFeedDataEntity.FeedFollowUserInfo followUserInfo, int feedPageTypeOrdinal) {
        boolean hasFollowUsers = followUserInfo != null && ObjectUtils.isNotEmpty(followUserInfo.getList());
        view.getTextLikeExtractFineness().setVisibility(hasFollowUsers ? View.VISIBLE : View.GONE);
        if (!hasFollowUsers) {
            view.getTextLikeExtractFineness().setText("");
        } else {
            // The line limit is lifted so a long list of names is never cut off.
            view.getTextLikeExtractFineness().setMaxLines(Integer.MAX_VALUE);
            LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> users = new LinkedList<>();
            if (followUserInfo != null) {
                for (int i = 0; i < followUserInfo.getList().size(); i++) {
                    ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser user = followUserInfo.getList().get(i);
                    if (user != null) {
                        users.add(new ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser(user.getUserId(), user.getNickName()));
                    }
                }
                SpannableStringBuilder followSpan = FeedFollowUserHelper.buildFollowUserText(true,
                        ResourceUtils.getColor(R.color.dark), followUserInfo.getDesc(), users, entity, feedPageTypeOrdinal);
                // A null result from the builder hides the row even when users exist.
                view.getTextLikeExtractFineness().setVisibility(followSpan == null ? View.GONE : View.VISIBLE);
                view.getTextLikeExtractFineness().setText(followSpan == null ? "" : followSpan);
                view.getTextLikeExtractFineness().setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight keeps LinkMovementMethod from tinting a tapped name.
                view.getTextLikeExtractFineness().setHighlightColor(
                        ContextCompat.getColor(ContextHolder.getContext(), android.R.color.transparent));
            }
        }
    }

    /**
     * A null model, data or list, or an empty list, hides the goods row. One item shows its title
     * with no count; two or more also show a count. For example, three items format
     * R.string.text_goods_introduce with 3.
     */
    private void bindGoods(ItemFeedVideoContentModel model) {
        if (model == null || model.getItemFeedData() == null || model.getItemFeedData().getGoods() == null
                || model.getItemFeedData().getGoods().size() <= 0) {
            view.getGoodsIntroduceLayout().setVisibility(View.GONE);
        } else {
            view.getGoodsIntroduceLayout().setVisibility(View.VISIBLE);
            if (model.getItemFeedData().getGoods().size() == 1) {
                view.getGoodsIntroduceCount().setVisibility(View.GONE);
            } else {
                view.getGoodsIntroduceCount().setVisibility(View.VISIBLE);
            }

            ItemGoodsInfoData goodsInfo = model.getItemFeedData().getGoods().get(0);
            int goodsCount = model.getItemFeedData().getGoods().size();
            view.getGoodsIntroduceTitle().setText(goodsInfo.getGoodsTitle());
            String goodsName = ResourceUtils.getString(R.string.text_goods_introduce);
            String goodsDataNumberText = String.format(goodsName, goodsCount);
            view.getGoodsIntroduceTitle().setText(goodsInfo.getGoodsTitle());
            view.getGoodsIntroduceCount().setText(goodsDataNumberText);
            view.getGoodsIntroduceLayout().setOnClickListener(v -> showGoodsDialog(model));
        }
    }

    /**
     * 显示商品数据详情弹框
     *
     */
    void showGoodsDialog(ItemFeedVideoContentModel model) {
        // Repeats the bind-time check, since the list can change between bind and the tap.
        if (model == null || model.getItemFeedData() == null || model.getItemFeedData().getGoods() == null
                || model.getItemFeedData().getGoods().size() <= 0) {
            return;
        }
        FlowUBCClick.goodsEntryClick("mark", model.getItemFeedData().getFeedId(),
                model.getItemFeedData().getFeedType());
        View goodsView = ViewUtils.inflateLayout(view.getContext(), R.layout.layout_dialog_goods_list);
        ImageView imageViewClose = (ImageView) goodsView.findViewById(R.id.image_close);
        final PullRecyclerView goodsRecyclerView = (PullRecyclerView) goodsView.findViewById(R.id.recycler_goods);

        // Pull-to-refresh is off; load-more is left on.
        goodsRecyclerView.setCanRefresh(false);
        goodsRecyclerView.setCanLoadMore(true);
        // A null item animator stops change animations from flashing when notifyDataSetChanged
        // runs.
        goodsRecyclerView.getRecyclerView().setItemAnimator(null);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.VERTICAL, false));
        goodsRecyclerView.setPaddingLeft(ResourceUtils.getInteger2(R.integer.adapter_left_right_dis));
        RelationGoodsAdapter relationGoodsAdapter = new RelationGoodsAdapter();
        relationGoodsAdapter.setLayoutType(RelationGoodsAdapter.STYEL_TYPE.WARP_CONTENT.getType());
        goodsRecyclerView.setAdapter(relationGoodsAdapter);
        List<ItemGoodsInfoData> goods = model.getItemFeedData().getGoods();
        if (goods != null) {
            goodsRecyclerView.setVisibility(View.VISIBLE);
            relationGoodsAdapter.setData(goods);
            relationGoodsAdapter.notifyDataSetChanged();
        } else {
            goodsRecyclerView.setVisibility(View.GONE);
        }
        // The sheet height is a fixed fraction of screen height, truncated to int; a 1920 px tall
        // screen gives 834 px.
        int peakHeight = (int) (ViewUtils.getAppScreenHeight() * 0.43472907f);
        PopupDialog popupDialog = PopupDialog.showWithHeight(view.getContext(),
                goodsView, peakHeight, true);
        imageViewClose.setOnClickListener(v -> popupDialog.dismiss());
        // Choosing an item opens its detail page with source "mark", logs the click, then closes
        // the sheet through UserUtils with the row's activity.
        relationGoodsAdapter.setItemClickListener(goodsInfo -> {
            GoodsDetailsActivity.Companion.launch(ContextHolder.getActivityFromView(view), goodsInfo, model.getItemFeedData(), "mark");
            FlowUBCClick.goodsDetailClick("mark", model.getItemFeedData().getFeedId(),
                    model.getItemFeedData().getFeedType());
            UserUtils.dismissDialogSafely(ContextHolder.getActivityFromView(view), popupDialog);
        });
    }

    /**
     * Reuses the player already in the holder if one has the player id. Otherwise it creates one
     * that fills the frame, centered, at child index 1. Android rejects that index unless the
     * frame already has at least one child. The new player is registered on the view, so later
     * calls see it.
     */
    public void attachVideoPlayer(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        FlowFeedVideoPlayer videoPlayer = (FlowFeedVideoPlayer) holder.itemView.findViewById(R.id.feed_video_player);
        if (videoPlayer == null) {
            videoPlayer = new FlowFeedVideoPlayer(view.getContext());
            videoPlayer.setId(R.id.feed_video_player);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            view.getFrameLayoutVideoFeed().addView(videoPlayer, 1, layoutParams);
            view.setVideoFeedPlayer(videoPlayer);
        }
        // The list position is stored on the player each time, even when reused, and
        // openFeedDetail reads it back.
        view.getVideoFeedPlayer().setPlayPosition(position);
    }

    /**
     * A recycled row frees its player surface and pauses the download for its video key, so
     * off-screen rows stop decoding and fetching.
     */
    @Override
    public void onViewRecycled(BaseRecycleAdapter.BaseViewHolder holder) {
        if (!view.getVideoFeedPlayer().isRelease()) {
            // The surface-release flag is set before release() so the release frees the surface
            // too.
            view.getVideoFeedPlayer().setNeedReleaseSurface(true);
            view.getVideoFeedPlayer().release();
        }
        DownloadTask oldTask = FlowApplication.getDownloadManager().getTask(
                view.getVideoFeedPlayer().getVideoKey());
        if (oldTask != null) {
            oldTask.pause();
        }
    }

    /**
     * A true argument passes 1 to setIsLand and false passes 0.
     */
    void initOrientation(StandardFlowVideoPlayer videoPlayer, boolean portrait) {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(portrait ? 1 : 0);
    }

    /**
     * A double tap plays the heart animation and likes with the double-tap source; returning true
     * consumes it. A single tap fires only once the double-tap timeout has passed without a second
     * tap, then opens the detail page.
     */
    private void setupGestureDetector(final ItemFeedVideoContentModel model) {
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                playLikeAnimation();
                likeFeed(model, true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                openFeedDetail(model.getItemFeedData());
                return true;
            }
        });
    }

    /**
     * Only feed types 2 and 10 open anything. The current play time is saved into the feed's video
     * data first, so the detail page can resume there. The page type is always FOLLOW, with the
     * player's list position.
     */
    void openFeedDetail(ItemFeedDataEntity entity) {
        boolean isVideo = entity.getFeedType() == 2 || entity.getFeedType() == 10;
        if (isVideo) {
            entity.getFeedVod().setCurrentPosition(view.getVideoFeedPlayer().getCurrentPositionWhenPlaying());
            int painterPosition = view.getVideoFeedPlayer().getPlayPosition();
            FeedVideoDetailActivity.startWithPosition(view.getContext(), entity, FeedPageType.FOLLOW, painterPosition);
        }
    }

    /**
     * Tags are set at once, but binding is posted, so it runs on a later main-thread pass and not
     * during bind. A tag tap opens that brand's feed by name; a long press does nothing.
     */
    private void bindBrandTags(ItemFeedVideoContentModel model) {
        List<ItemFeedDataEntity.BrandTag> brandTags = model.getItemFeedData().getFeedVod().getBrands();
        view.getBrandTagContainer().showBreath();
        view.getBrandTagContainer().setTagModels(brandTags);
        view.getBrandTagContainer().post(() -> view.getBrandTagContainer().bindTags(false, true,
                new DragTagViewGroup.TagClickListener() {
                    @Override
                    public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
                        SimplePageNavigator.openBrandFeedDetail(tag.getBrandName());
                    }

                    @Override
                    public void onTagLongPress(DragTagViewGroup group) {
                    }
                }));
    }

    final void playLikeAnimation() {
        likeAnimationHelper.playAnimation();
    }

    private void bindShareButton(ItemFeedVideoContentModel model) {
        view.getImageShareButton().setImageResource(R.drawable.icon_share);
        view.getImageShareButton().setOnClickListener(v -> {
            // ignore rapid repeated clicks
            if (!ClickUtils.isFastDoubleClick()) {
                // Share needs a live activity; without one, or while it is finishing, the tap is
                // ignored.
                Activity currentActivity = ContextHolder.getActivityFromView(view);
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    FeedExposureTracker tracker = model.getStatisticsHelper();
                    // Without a tracker the exposure id is an empty string.
                    String exposureEid = tracker != null ? tracker.getExposureEid(model.getItemFeedData().getFeedId()) : "";
                    ItemFeedDataEntity entity = model.getItemFeedData();
                    ShareHelper.ShareParams shareParams = ShareHelper.ShareParams.builder().activity(currentActivity)
                            .feedData(model.getItemFeedData()).feedId(entity.getFeedId())
                            .userId(entity.getUserId()).shareFilter(shareFilter).privateShow(entity.isPrivateShow())
                            .feedRemovalListener(feedActionListener)
                            .shareContent(new ShareHelper.ShareContent(entity.getContent()))
                            .forbidDownload(entity.isForbidDownload()).exposureEid(exposureEid).feedData(entity)
                            .actionCallback(commentCallback).source("bottom").pageType(FeedPageType.FOLLOW.ordinal())
                            .onShareSuccess(unused -> StatisticsReporter.reportShare(
                                    StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()),
                                    getStatisticsPosition(model)))
                            .pageType(model.getFeedPageType().ordinal()).build();
                    ShareHelper.getInstance().share(currentActivity, shareParams);
                }
            }
        });
    }

    /**
     * Taps on the comment area pass true to openComment; the count shows only when above 0,
     * formatted by FormatUtils, and is left as it was when the feed data is null.
     */
    private void bindComments(ItemFeedVideoContentModel model) {
        view.getCommentLayout().setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.openComment(model.getItemFeedData(), true, model.getFeedPageType());
            }
        });
        ItemFeedDataEntity mData = model.getItemFeedData();
        if (mData != null) {
            ItemFeedDataEntity.Comments comments = mData.getComments();
            if (comments != null && comments.getTotal() > 0) {
                view.getCommentCountText().setText(FormatUtils.formatCount(comments.getTotal()));
                view.getCommentCountText().setVisibility(View.VISIBLE);
            } else {
                view.getCommentCountText().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The icon and count follow the like flag and total. The click reads the flag at tap time, so
     * the same listener toggles between like and unlike.
     */
    private void bindLikeButton(ItemFeedVideoContentModel model) {
        ItemFeedDataEntity mData = model.getItemFeedData();
        view.getImageLikeButton().setImageResource(mData.isFeedLikeFlag() ? R.drawable.icon_feed_like_select
            : R.drawable.icon_feed_like);
        ItemFeedDataEntity.Likers likes = model.getItemFeedData().getLikes();
        if (likes != null && likes.getTotal() > 0) {
            view.getLikeCountText().setText(FormatUtils.formatCount(likes.getTotal()));
            view.getLikeCountText().setVisibility(View.VISIBLE);
        } else {
            view.getLikeCountText().setVisibility(View.GONE);
        }
        view.getLikeLayout().setOnClickListener(v -> {
            if (mData.isFeedLikeFlag()) {
                cancelLike(model);
            } else {
                likeFeed(model, false);
            }
        });
    }

    /**
     * Needs a feed id. It logs source "btn" with "0", then updates the UI before the request: the
     * helper, the flag, and the count text, which falls back to the "click like" string when the
     * total is 0 or missing.
     */
    final void cancelLike(ItemFeedVideoContentModel model) {
        if (!TextUtils.isEmpty(model.getItemFeedData().getFeedId())) {
            FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "btn", "0",
                    model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType(),
                    model.getItemFeedData().getUserId(), -1);
            feedLikeHelper.onUnlikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
            ItemFeedDataEntity.Likers likes = model.getItemFeedData().getLikes();
            model.getItemFeedData().setFeedLikeFlag(false);
            if (likes != null && likes.getTotal() > 0) {
                view.getLikeCountText().setText(FormatUtils.formatCount(likes.getTotal()));
            } else {
                view.getLikeCountText().setText(ResourceUtils.getString(R.string.text_click_like));
            }
            CommonPostBody commonPostBody = buildLikeBody(model);
            FlowApplication.getHttpManager().getFeedService().disLikeTheFeed(commonPostBody)
                    .enqueue(new RepeatLoginResponseListener<CommonResponse>() {

                        // On success the latest three likers are cached with -1 for this feed.
                        @Override
                        public void success(CommonResponse response) {
                            feedLikeHelper.cacheLikeData(model.getItemFeedData().getLikesLatest3(),
                                    model.feedId(), -1);
                        }
                    });
        }
    }

    /**
     * Each UI tap toggles the brand tags. The player's own double-tap callback likes the same way
     * as the detector. Raw touches go to the gesture detector, whose result is returned as the
     * listener's result.
     */
    private void bindVideoCallbacks(ItemFeedVideoContentModel model) {
        ItemFeedDataEntity entity = model.getItemFeedData();
        view.getVideoFeedPlayer().setOnClickUiToggleCallBack(unused -> {
            ItemFeedDataEntity.FeedVod feedVod = entity.getFeedVod();
            view.getBrandTagContainer().toggleTags();
            // On a UI tap the brand tags toggle, and the ready callback fires only for videos
            // taller than 1.25 times their width.
            if (!MediaUtils.isTallVideo(feedVod.getWidth(), feedVod.getHeight()) && onVideoReady != null) {
                onVideoReady.call(view.getVideoFeedPlayer());
            }
        });
        view.getVideoFeedPlayer().setOnTouchDoubleUpCallBack(unused -> {
            playLikeAnimation();
            likeFeed(model, true);
        });
        view.getVideoFeedPlayer().setVideoPlayerOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * Every touch goes to the detector, and true is always returned, so the background consumes
     * touches and views beneath get none. The background is set visible and black.
     */
    private void bindVideoBackground(ItemFeedDataEntity.FeedVod vod) {
        ImageView backgroundImage = view.getVideoFeedPlayer().getVideoBackground();
        backgroundImage.setOnTouchListener((v, event) -> {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        });
        backgroundImage.setVisibility(View.VISIBLE);
        backgroundImage.setBackgroundColor(ResourceUtils.getColor(R.color.black_131314));
    }

    /**
     * Cover touches go to the detector the same way as the background's. The cover is
     * center-cropped from the 720 CDN style URL, and the same ImageView is returned to serve as
     * the thumbnail.
     */
    private ImageView loadCoverImage(ItemFeedDataEntity.FeedVod vod, ImageView ivCover) {
        ivCover.setOnTouchListener((v, event) -> {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        });
        String coverUrl = buildCoverUrl(vod.getCover());
        ImageLoadUtils.loadImage(ivCover, coverUrl,
            ImageLoadUtils.withDefaults(new RequestOptions().transform(new CenterCrop())));
        return ivCover;
    }

    private String buildCoverUrl(String cover) {
        return CdnUrlBuilder.buildUrl(
            FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
            ResourceUtils.toStringSafe(cover), FlowCDNFileStyle.CDN_STYLE_720, false);
    }
    /**
     * Sizes against screen width W: a ratio of 1.77 or more gives a frame height of W / 1.77; a
     * ratio of 0.75 or less gives W / 0.75; anything between gives a W by W square. For W = 1080,
     * a 1920x1080 video gives a frame 610 tall with the video scaled to 1080x607. A 720x1280 video
     * gives a frame 1440 tall with the video scaled to 810x1440.
     */
    private void setupVideoPlayer(String feedId, ItemFeedDataEntity entity) {
        ItemFeedDataEntity.FeedVod vod = entity.getFeedVod();
        FlowFeedVideoPlayer videoPlayer = view.getVideoFeedPlayer();
        videoPlayer.setOnFirstFrame(this.firstFrameListener);
        videoPlayer.setThumbImageView(loadCoverImage(vod, new ImageView(videoPlayer.getContext())));
        videoPlayer.setCrop(false);
        // A zero height with a non-zero width makes the ratio infinite, so the wide branch applies
        // with a scaled height of 0. Zero for both gives NaN, which fails both tests and falls to
        // the square branch.
        float whRatio = vod.getWidth() * 1f / vod.getHeight();
        float height;
        if (whRatio >= 1.77F) {
            height = ViewUtils.getAppScreenWidth() / 1.77F;
            videoPlayer.setScaleWidth(ViewUtils.getAppScreenWidth());
            videoPlayer.setScaleHeight((int) (ViewUtils.getAppScreenWidth() / whRatio));
        } else if (whRatio <= 0.75F) {
            height = ViewUtils.getAppScreenWidth() / 0.75F;
            videoPlayer.setScaleWidth((int) (whRatio * height));
            videoPlayer.setScaleHeight((int) height);
        } else {
            height = ViewUtils.getAppScreenWidth();
            videoPlayer.setScaleWidth(ViewUtils.getAppScreenWidth());
            videoPlayer.setScaleHeight(ViewUtils.getAppScreenWidth());
        }

        // The player and its frame both get width W and the computed height, so the frame wraps
        // the player exactly.
        ViewGroup.LayoutParams vlp = videoPlayer.getLayoutParams();
        vlp.width = ViewUtils.getAppScreenWidth();
        vlp.height = (int) height;
        videoPlayer.setLayoutParams(vlp);

        ViewGroup.LayoutParams flp = this.view.getFrameLayoutVideoFeed().getLayoutParams();
        flp.width = ViewUtils.getAppScreenWidth();
        flp.height = (int) height;
        this.view.getFrameLayoutVideoFeed().setLayoutParams(flp);

        videoPlayer.setFeedId(feedId);
        // The key set here is the one onViewRecycled later uses to find and pause this video's
        // download task.
        videoPlayer.setVideoKey(FeedVideoRepository.getFeedVideoPath(entity));
        videoPlayer.setUp(FeedVideoRepository.getFeedVideoUrl(entity));
        // The player starts at the volume its video manager already holds.
        videoPlayer.setVolume(videoPlayer.getVideoManager().getVolume());
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setPlayTag("ItemFeedVideoContentPresenter");
        videoPlayer.setAutoFullWithSize(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        // The mute state is process-wide in QQWMultiVideoManager, so every player bound here starts
        // with the user's last choice; it is applied again below after the callbacks are set.
        videoPlayer.getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedDetail(entity);
            }
        });
        // The callback object receives this presenter and the player.
        videoPlayer.setVideoCallBack(new ItemFeedVideoPlayerCallback(this, videoPlayer));
        // The watch-complete event is reported only for a Boolean true; null or false is ignored.
        videoPlayer.setOnCompletionListener(completed -> {
            if (completed != null && completed) {
                StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, entity);
            }
        });
        videoPlayer.getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());
        // Both voice icons are set from the shared mute flag so they match the state just applied.
        videoPlayer.getVoiceView().setImageResource(QQWMultiVideoManager.getLocalNeedMute() ? R.drawable.icon_voice_off: R.drawable.icon_voice_on);
        videoPlayer.getmLoadingVoiceImage().setImageResource(!QQWMultiVideoManager.getLocalNeedMute() ? R.drawable.icon_voice_on: R.drawable.icon_voice_off);
        // Both voice buttons restart the control auto-hide timer before toggling, so the controls
        // stay up after a tap.
        videoPlayer.getVoiceView().setOnClickListener(v -> {
            videoPlayer.startDismissControlViewTimer();
            toggleMute(videoPlayer);
        });
        videoPlayer.getmLoadingVoiceView().setOnClickListener(v -> {
            videoPlayer.startDismissControlViewTimer();
            toggleMute(videoPlayer);
        });
        // The duration is truncated to an int.
        videoPlayer.setVideoDuration((int) entity.getFeedVod().getDuration());
        videoPlayer.getLastView().setVisibility(View.GONE);
        videoPlayer.getNextView().setVisibility(View.GONE);
        // The bottom bar and progress bar are hidden, and the bar is also made transparent.
        videoPlayer.getBottomContainer().setAlpha(0);
        videoPlayer.getBottomContainer().setVisibility(View.GONE);
        videoPlayer.getBottomProgressBar().setVisibility(View.GONE);
        // When auto-play is off, the video is paused, the loading view hidden and the start button
        // shown; that button opens the detail page and does not play in place.
        if (!GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
            videoPlayer.onVideoPause();
            isPaused = true;
            videoPlayer.getmLoadingView().setVisibility(View.GONE);
            videoPlayer.getStartButton().setVisibility(View.VISIBLE);
            videoPlayer.getStartButton().setOnClickListener(v -> openFeedDetail(entity));
        }
    }

    /**
     * Flips the shared mute flag along with this player's manager and both of its icons. Other
     * rows keep their old icons until refreshMuteIcon runs on them.
     */
    void toggleMute(FlowFeedVideoPlayer videoPlayer) {
        if (QQWMultiVideoManager.getLocalNeedMute()) {
            videoPlayer.getVideoManager().setNeedMute(false);
            QQWMultiVideoManager.setLocalNeedMute(false);
            videoPlayer.getVoiceView().setImageResource(R.drawable.icon_voice_on);
            videoPlayer.getmLoadingVoiceImage().setImageResource(R.drawable.icon_voice_on);
        } else {
            videoPlayer.getVideoManager().setNeedMute(true);
            QQWMultiVideoManager.setLocalNeedMute(true);
            videoPlayer.getVoiceView().setImageResource(R.drawable.icon_voice_off);
            videoPlayer.getmLoadingVoiceImage().setImageResource(R.drawable.icon_voice_off);
        }
    }

    /**
     * 刷新mute图标
     */
    public void refreshMuteIcon(FlowFeedVideoPlayer videoPlayer) {
        // Syncs both voice icons with the shared mute flag, for example after another row changed
        // it, and turns on orientation handling if it was created.
        videoPlayer.getVoiceView().setImageResource(QQWMultiVideoManager.getLocalNeedMute() ? R.drawable.icon_voice_off
            : R.drawable.icon_voice_on);
        videoPlayer.getmLoadingVoiceImage().setImageResource(!QQWMultiVideoManager.getLocalNeedMute() ? R.drawable.icon_voice_on
            : R.drawable.icon_voice_off);
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
        }
    }

    final void returnToPortrait() {
        if (orientationUtils != null) {
            // Does nothing until initOrientation has run.
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Disables before releasing the listener, then clears the field, so a second call does nothing
     * to orientation; the playing flag is reset either way.
     */
    public void releaseOrientation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isVideoPlaying = false;
    }

    /**
     * Acts only when the post is not yet liked and has a feed id, so repeated double taps send
     * nothing more. It logs source "video" for a double tap and "btn" for the button, then updates
     * the helper, flag and count before the request.
     */
    public void likeFeed(final ItemFeedVideoContentModel feedEntity, final boolean isDoubleSelect) {
        ItemFeedDataEntity entity = feedEntity.getItemFeedData();
        if (!entity.isFeedLikeFlag() && !TextUtils.isEmpty(entity.getFeedId())) {
            if (isDoubleSelect) {
                if (entity.isFeedLikeFlag()) {
                    FlowUBCFeedDetail.eventLike(feedEntity.getFeedPageType().ordinal(), "video", "0",
                            feedEntity.getItemFeedData().getFeedId(), feedEntity.getItemFeedData().getFeedType(),
                            feedEntity.getItemFeedData().getUserId(), -1);
                } else {
                    FlowUBCFeedDetail.eventLike(feedEntity.getFeedPageType().ordinal(), "video", "1",
                            feedEntity.getItemFeedData().getFeedId(), feedEntity.getItemFeedData().getFeedType(),
                            feedEntity.getItemFeedData().getUserId(), -1);
                }
            } else {
                FlowUBCFeedDetail.eventLike(feedEntity.getFeedPageType().ordinal(), "btn", "1",
                        feedEntity.getItemFeedData().getFeedId(), feedEntity.getItemFeedData().getFeedType(),
                        feedEntity.getItemFeedData().getUserId(), -1);
            }
            feedLikeHelper.onLikeClick(feedEntity.getItemFeedData(), feedEntity.getFeedPageType(), feedEntity.isEmptyFollow());
            ItemFeedDataEntity.Likers likes = feedEntity.getItemFeedData().getLikes();
            feedEntity.getItemFeedData().setFeedLikeFlag(true);
            if (likes != null) {
                view.getLikeCountText().setText(FormatUtils.formatCount(likes.getTotal()));
            }
            CommonPostBody commonPostBody = buildLikeBody(feedEntity);
            FlowApplication.getHttpManager().getFeedService().likeTheFeed(commonPostBody)
                    .enqueue(new RepeatLoginResponseListener<FeedLikeResponse>() {

                        // On success it calls the like callback with the cover-like flag and posts
                        // a DoubleClickLikeEvent so other screens can sync. It then caches the
                        // latest three likers with +1 and reports the like with its page type and
                        // position.
                        @Override
                        public void success(FeedLikeResponse response) {
                            if (likeCallback != null) {
                                likeCallback.call(feedEntity.getItemFeedData(), response.getData().isCoverLikeFlag());
                            }
                            EventBus.getDefault().post(new DoubleClickLikeEvent(
                                feedEntity.getItemFeedData().getFeedId(), true));
                            feedLikeHelper.cacheLikeData(feedEntity.getItemFeedData().getLikesLatest3(),
                                    feedEntity.feedId(), 1);
                            StatisticsReporter.reportLike(StatisticsReporter.toPageType(
                                    feedEntity.getFeedPageType(), feedEntity.isEmptyFollow()),
                                    getStatisticsPosition(feedEntity));
                        }

                        // On failure the helper is given an unlike, so the like views roll back.
                        @Override
                        public void failure(int code) {
                            super.failure(code);
                            feedLikeHelper.onUnlikeClick(feedEntity.getItemFeedData(), feedEntity.getFeedPageType(), feedEntity.isEmptyFollow());
                        }
                    });
        }
    }

    @NonNull
    private CommonPostBody buildLikeBody(ItemFeedVideoContentModel feedEntity) {
        String feedId = feedEntity.getItemFeedData().getFeedId();
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        LikeFeedRequest likeFeedRequest = new LikeFeedRequest(currentUserId, feedId, buildStatisticsTag(feedEntity));
        return new CommonPostBody(likeFeedRequest);
    }

    /**
     * Returns the tracker's exposure id for the feed, or an empty string without a tracker.
     */
    private String buildStatisticsTag(ItemFeedVideoContentModel feedEntity) {
        String feedId = feedEntity.getItemFeedData().getFeedId();
        FeedExposureTracker tracker = feedEntity.getStatisticsHelper();
        return tracker == null ? "" : tracker.getExposureEid(feedId);
    }

    /**
     * Returns the tracker's exposure channel id for the feed, or -1 without a tracker.
     */
    final int getStatisticsPosition(ItemFeedVideoContentModel feedEntity) {
        String feedId = feedEntity.getItemFeedData().getFeedId();
        FeedExposureTracker tracker = feedEntity.getStatisticsHelper();
        return tracker == null ? -1 : tracker.getExposureChannelId(feedId);
    }

    @Override
    public void release() {
        getVideoPlayer().getCurrentPlayer().release();
        if (standardVideoPlayer != null && !standardVideoPlayer.isRelease()) {
            standardVideoPlayer.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        super.release();
    }

    public FlowFeedVideoPlayer getVideoPlayer() {
        return view.getVideoFeedPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded to the player only in full screen and while the player is still live.
        if (isFullScreen && view.getVideoFeedPlayer() != null && !view.getVideoFeedPlayer().isRelease()) {
            view.getVideoFeedPlayer().onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when in full screen and the manager leaves full-screen for this
        // player's key; outside full screen the manager is never called.
        return isFullScreen && QQWMultiVideoManager
            .backFromWindowFull(activity, view.getVideoFeedPlayer().getKey());
    }

    /**
     * Takes effect on the next bind, when setupVideoPlayer passes it to the player.
     */
    public void setFirstFrameListener(com.lorrofen.flow.listener.Callback2<String> firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }
}
