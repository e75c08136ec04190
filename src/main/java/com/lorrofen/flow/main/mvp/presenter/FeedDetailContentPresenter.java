/*
 * Fills an ItemFeedDetailContentView with one feed item: the comment count, title, body text,
 * topic line, publish time, follow-user line, like button with likers, and a horizontal strip of
 * related goods. bind is the entry point and calls the private bind helpers in a fixed order.
 * buildContentText must run before bindScheme, because it stores the extracted scheme on the
 * model, which bindScheme then reads. setSourcePage must be called before bind, since bindScheme
 * reads it during binding. The like callback and pageType are read only when a click happens. A
 * like click flips the entity's flag locally before any response arrives, then redraws the button
 * and likers and notifies likeCallback.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.WepodLauncher;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.FeedTotalLikeInfoActivity;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.main.helper.BaiduUrlMatcher;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailContentModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailContentView;
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity;
import com.lorrofen.flow.tool.adapter.RelationGoodsAdapter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class FeedDetailContentPresenter extends BasePresenter<ItemFeedDetailContentView, ItemFeedDetailContentModel> {
    /**
     * Replaced with a new adapter on every bindGoodsList call, so items never carry over from an
     * earlier bind.
     */
    private RelationGoodsAdapter goodsAdapter;
    private PullRecyclerView goodsRecycler;
    /**
     * Compared with "ItemFeedDetailFragment" in bindScheme to decide whether the expandable
     * content text is forbidden; null counts as not that page.
     */
    private String sourcePage;
    /**
     * Assigned during bind and read later by the click handlers for event ordinals, so a click
     * before the first bind would find it null.
     */
    FeedPageType pageType;
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Optional; called with the entity after each like toggle, once the flag and likers are
     * already updated.
     */
    Callback2<ItemFeedDataEntity> likeCallback;

    public void setLikeCallback(Callback2<ItemFeedDataEntity> likeCallback) {
        this.likeCallback = likeCallback;
    }

    public FeedDetailContentPresenter(ItemFeedDetailContentView itemFeedDetailContentView) {
        super(itemFeedDetailContentView);
    }

    @Override
    public void bind(final ItemFeedDetailContentModel model) {
        final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        // Runs only when comments exist, so a reused view keeps its old text when comments are
        // null; a total of 0 passes an empty string, so the label shows no number, while 5 passes
        // "5".
        if (itemFeedData.getComments() != null) {
            int commentTotal = itemFeedData.getComments().getTotal();
            String text = ResourceUtils.getFormattedString(R.string.text_comment_size, commentTotal == 0 ? "" : String.valueOf(commentTotal));
            contentView.getTextCommentTotal().setText(text);
        }
        String itemFeedTitle = itemFeedData.getTitle();
        contentView.getTextFeedTitle().setVisibility(TextUtils.isEmpty(itemFeedTitle) ? View.GONE : View.VISIBLE);
        contentView.getTextFeedTitle().setText(ResourceUtils.toStringSafe(itemFeedTitle));


        String tempFeedContent = itemFeedData.getContent();
        // This visibility is provisional: buildContentText recomputes it after topic tags and any
        // scheme URL are stripped, and that later value wins.
        contentView.getTextFeedContent().setVisibility(TextUtils.isEmpty(tempFeedContent) && !itemFeedData.isSelected() ? View.GONE : View.VISIBLE);
        // bindScheme sets the forbidden state again from sourcePage, so this value only holds
        // until then.
        contentView.getTextFeedContent().setForbidden(true);
        // Must stay before bindScheme, which reads model.getScheme() that buildContentText sets
        // for official authors.
        SpannableStringBuilder contentSpan = buildContentText(itemFeedData,model);
        bindScheme(model, itemFeedData, contentSpan);
        contentView.getTextFeedContent().setMovementMethod(LinkMovementMethod.getInstance());


        // Builds "#name " for each topic, so topics [a, b] give "#a #b " with a trailing space;
        // null topics give an empty string.
        StringBuilder tempFeedTopics = new StringBuilder();
        List<String> topics = itemFeedData.getTopics();
        for (String tempTopic : CollectionUtils.nullToEmpty(topics)) {
            tempFeedTopics.append("#").append(tempTopic).append(" ");
        }
        contentView.getTextFeedTopic().setVisibility(CollectionUtils.isEmpty(topics) ? View.GONE : View.VISIBLE);
        contentView.getTextFeedTopic().setForbidden(true);
        // The final flag is true on every page type except SUBJECT.
        SpannableStringBuilder topicSpan =  FeedViewUtils.applyTopicSpans(contentView.getTextFeedTopic(), tempFeedTopics.toString(), topics, itemFeedData.getSpecialTopics(), model.getFeedPageType() != FeedPageType.SUBJECT);
        List<String> movementTopicNames = collectTopicNames(itemFeedData.getSpecialTopics());
        // Plain text is captured before insertTopicIcons changes topicSpan, so icon placement can
        // use the original character positions.
        String source = topicSpan.toString();
        FeedViewUtils.insertTopicIcons(movementTopicNames, topicSpan,source);
        contentView.getTextFeedTopic().setText(topicSpan);
        contentView.getTextFeedTopic().setMovementMethod(LinkMovementMethod.getInstance());


        String feedPublishTime = TimeUtils.formatPublishTime(itemFeedData.getCreatedTime(), System.currentTimeMillis());
        contentView.getTextFeedPublishTime().setText(feedPublishTime);
        // Shown when the item asks for a create time, on the FOLLOW page, or on the SCHOOL page
        // when the item is at most three days old; hidden otherwise.
        contentView.getTextFeedPublishTime().setVisibility((itemFeedData.isShowCreateTime() || model.getFeedPageType() == FeedPageType.FOLLOW || (model.getFeedPageType() == FeedPageType.SCHOOL && !isOlderThanThreeDays(itemFeedData))) ? View.VISIBLE : View.GONE);
        bindFollowUsers(itemFeedData, itemFeedData.getFeedFollowUserInfo(), model.getFeedPageType().ordinal());
        // Set after bindFollowUsers, which gets the ordinal directly, but before any listener that
        // reads the field at click time.
        pageType = model.getFeedPageType();
        bindLikeButton(itemFeedData);
        // The avatar wall is only set up when the latest-likers list is non-null; otherwise it
        // keeps whatever setup it had before.
        if(itemFeedData.getLikesLatest3() != null){
            contentView.getAvatarWallLayout().setShowAvatarBorder(false);
            contentView.getAvatarWallLayout().setItemAvatarSize(23);
            contentView.getAvatarWallLayout().setTranslationX(26);
            contentView.getAvatarWallLayout().setLikes(itemFeedData.getLikesLatest3(), new Callback2() {
                @Override
                public void call(Object value) {
                    // The wall passes the tapped user's id as a Long; the cast throws
                    // ClassCastException on any other type.
                    Long userId = (Long) value;
                    ProfileHelper.openProfile(contentView.getContext(), userId,model.getFeedPageType() ,false);
                    FlowUBCFeedDetail.eventProfile("comment",itemFeedData.getFeedId(),itemFeedData.getFeedType(), itemFeedData.getUserId(),  itemFeedData.getUserId(),pageType.ordinal());
                }
            });
        }
        // The 1000 ms interval keeps repeated taps from opening the like list more than once
        // within a second.
        FeedViewUtils.setIntervalClickListener(contentView.getTextLikeTotal(), 1000L, new Action1() {
            @Override
            public void call(Object data) {
                FlowUBCFeedDetail.eventEnterLikeList(itemFeedData.getFeedId(), itemFeedData.getFeedType(), itemFeedData.getUserId());
                FeedTotalLikeInfoActivity.startFeedTotalLikeInfo(contentView.getContext(), itemFeedData.getFeedId());
            }
        });
        bindGoodsList(model);
    }
    /**
     * Turns pull-to-refresh off and load-more on, with no item animator, and shows the goods only
     * when the list is non-null; an empty but non-null list still leaves the strip visible.
     */
    private void bindGoodsList(ItemFeedDetailContentModel model) {
        goodsRecycler = contentView.getRecyclerViewFeedGoodsItem();
        goodsRecycler.setCanRefresh(false);
        goodsRecycler.setCanLoadMore(true);

        goodsRecycler.getRecyclerView().setItemAnimator(null);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(contentView.getContext(),LinearLayoutManager.HORIZONTAL, false));
        goodsRecycler.setPaddingLeftAndRight(ResourceUtils.getInteger2(R.integer.adapter_left_right_dis));
        goodsAdapter = new RelationGoodsAdapter();
        goodsAdapter.setLayoutType(RelationGoodsAdapter.STYEL_TYPE.WARP_CONTENT.getType());
        goodsRecycler.setAdapter(goodsAdapter);
        List<ItemGoodsInfoData> goods = model.getItemFeedData().getGoods();
        if(goods != null) {
            goodsRecycler.setVisibility(View.VISIBLE);
            goodsAdapter.setData(goods);
            goodsAdapter.notifyDataSetChanged();
        }else{
            goodsRecycler.setVisibility(View.GONE);
        }

        // Each tapped item opens its goods details with the source tag "mark" and logs a click
        // event for the feed.
        goodsAdapter.setItemClickListener(new Callback2() {
            @Override
            public void call(Object value) {
                ItemGoodsInfoData itemGoodsInfoData = (ItemGoodsInfoData) value;
                GoodsDetailsActivity.Companion.launch(ContextHolder.getActivityFromView(contentView), itemGoodsInfoData, model.getItemFeedData(), "mark");
                FlowUBCClick.goodsEntryClick("detail", model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType());
            }
        });
    }
    /**
     * Draws the initial state without changing the likers, then handles clicks at most once per
     * second. The flag is read before the request, so the event logs "0" for an unlike and "1" for
     * a like.
     */
    private void bindLikeButton(final ItemFeedDataEntity entity) {
        bindLikeState(contentView.getTextLikeButton(), entity, false);
        FeedViewUtils.setIntervalClickListener(contentView.getTextLikeButton(), 1000L, new Action1() {
            @Override
            public void call(Object data) {
                boolean isLiked = entity.isFeedLikeFlag();
                FlowUBCFeedDetail.eventLike("detail","profile",isLiked?"0":"1",entity.getFeedId(), entity.getFeedType(),entity.getUserId(), pageType.ordinal());
                // The request result only drives the DoubleClickLikeEvent broadcast; for a like,
                // nothing is posted when the result is null.
                if (isLiked) {
                    UserUtils.dislikeFeed(entity, new Callback2() {
                        @Override
                        public void call(Object data) {
                            EventBus.getDefault().post(new DoubleClickLikeEvent(entity.getFeedId(), false));
                        }
                    });


                } else {
                    UserUtils.likeFeed(entity, new Callback2() {
                        @Override
                        public void call(Object data) {
                            FeedLikeResponse.FeedLikeData result = (FeedLikeResponse.FeedLikeData) data;
                            if (result != null) {
                                EventBus.getDefault().post(new DoubleClickLikeEvent(entity.getFeedId(), true));
                            }
                        }
                    });
                }
                // This toggle is optimistic and does not wait for the network callbacks. It must
                // come before bindLikeState(..., true), because updateLikers reads the new flag to
                // choose between +1 and -1.
                entity.setFeedLikeFlag(!entity.isFeedLikeFlag());
                bindLikeState(contentView.getTextLikeButton(), entity, true);
                if (likeCallback != null) {
                    likeCallback.call(entity);
                }
            }
        });
    }

    /**
     * A missing Likers is replaced by a new instance for display. The like container is hidden
     * when the total is zero or below, and the button's colour, background and icon follow the
     * like flag.
     */
    private void bindLikeState(TextView textLike, ItemFeedDataEntity entity, boolean needUpdateLikers) {
        ItemFeedDataEntity.Likers likers = entity.getLikes();
        if (likers == null) {
            likers = new ItemFeedDataEntity.Likers();
        }
        if (needUpdateLikers) {
            updateLikers(entity, likers);
        }
        contentView.getLayoutLikeContainer().setVisibility(likers.getTotal() <= 0 ? View.GONE : View.VISIBLE);
        contentView.getTextLikeTotal().setText(FormatUtils.formatCount(likers.getTotal()));
        boolean isLiked = entity.isFeedLikeFlag();
        textLike.setTextColor(ResourceUtils.getColor(isLiked ? R.color.flow_front_k : R.color.flow_front_d));
        textLike.setBackgroundResource(isLiked ? R.drawable.orange_rectangle_feed_like : R.drawable.rectangle_feed_like);
        textLike.setCompoundDrawables(ResourceUtils.getDrawable(isLiked ? R.drawable.icon_white_feed_like : R.drawable.icon_comment_unlike), null, null, null);
    }

    /**
     * Changes the like count by one in the direction of the current flag: a total of 4 becomes 5
     * after a like and 3 after an unlike. It also adds or removes the current user's id and writes
     * the likers back to the entity, so a like on an item with no Likers attaches a new one.
     */
    private void updateLikers(ItemFeedDataEntity entity, ItemFeedDataEntity.Likers likers) {
        if (likers == null) {
            likers = new ItemFeedDataEntity.Likers();
        }
        boolean isLiked = entity.isFeedLikeFlag();
        int newLikeTotal = isLiked ? likers.getTotal() + 1 : likers.getTotal() - 1;

        List<Long> likerUsers = CollectionUtils.nullToEmpty(likers.getList());
        if (isLiked) {
            likerUsers.add(UserUtils.getCurrentUserId2());
        } else {
            // The argument is a Long, so List.remove(Object) runs and removes the first equal id,
            // not the element at an index.
            likerUsers.remove(UserUtils.getCurrentUserId2());
        }

        likers.setTotal(newLikeTotal);
        likers.setList(likerUsers);
        entity.setLikes(likers);
    }
    /**
     * The line is shown only when the info has a non-empty user list. Each non-null user is copied
     * into a new FeedFollowUser carrying just the id and nickname, and null entries are skipped.
     * FeedFollowUserHelper builds the clickable text, and a null result hides the view again.
     */
    private void bindFollowUsers(ItemFeedDataEntity itemFeedDataEntity, ItemFeedDataEntity.FeedFollowUserInfo feedFollowUserInfo, int feedPageType) {
        boolean needUpdateFollowUser = feedFollowUserInfo != null && ObjectUtils.isNotEmpty(feedFollowUserInfo.getList()) ;
        contentView.getTextBisConnection().setVisibility(needUpdateFollowUser ? View.VISIBLE : View.GONE);
        if (!needUpdateFollowUser) {
            contentView.getTextBisConnection().setText("");
            return;
        }
        // Removes any earlier line limit so the full follow text can show.
        contentView.getTextBisConnection().setMaxLines(Integer.MAX_VALUE);

        LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> filterList = new LinkedList<>();
        List<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> feedFollowUsers = feedFollowUserInfo == null ? null : feedFollowUserInfo.getList();
        if (feedFollowUsers != null) {
            for (int i = 0; i < feedFollowUsers.size(); i++) {
                ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser feedFollowUser = feedFollowUsers.get(i);
                if (feedFollowUser == null) {
                    continue;
                }
                ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser newFeedFollowUser = new ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser(feedFollowUser.getUserId(), feedFollowUser.getNickName());
                filterList.add(newFeedFollowUser);
            }
        }

        String followDesc = feedFollowUserInfo == null ? "" : feedFollowUserInfo.getDesc();
        SpannableStringBuilder followUserText = FeedFollowUserHelper.buildFollowUserText(true, ResourceUtils.getColor(R.color.dark), followDesc, filterList, itemFeedDataEntity, feedPageType);
        contentView.getTextBisConnection().setVisibility(followUserText != null ? View.VISIBLE : View.GONE);
        contentView.getTextBisConnection().setText(followUserText == null ? "" : followUserText);
        contentView.getTextBisConnection().setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps link taps from painting a coloured background over the
        // text.
        contentView.getTextBisConnection().setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
    }
    private void bindScheme(final ItemFeedDetailContentModel model, final ItemFeedDataEntity  entity,SpannableStringBuilder contentSpan) {
        final String scheme = model.getScheme();
        // The scheme entry shows only for an official author (flag 1) with a non-empty scheme, a
        // built content span and a layout present in the view.
        if (contentSpan != null && entity.getUserOfficialFlag() == 1  && !TextUtils.isEmpty(scheme) && contentView.getLayoutScheme() != null) {
            contentView.getLayoutScheme().setVisibility(View.VISIBLE);
            contentView.getLayoutScheme().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WepodLauncher.INSTANCE.openWepodDetail(v.getContext(), scheme);
                }
            });
        } else {
            if (contentView.getLayoutScheme() != null) {
                contentView.getLayoutScheme().setVisibility(View.GONE);
            }
        }
        try {
            contentView.getTextFeedContent().setExpandListener(new ExpandableTextView.ExpandListener() {
                @Override
                public void onExpand(ExpandableTextView textView) {
                }

                @Override
                public void onShrink(ExpandableTextView textView) {
                }
            });
            // Shrinking is turned off, so once expanded the text stays open. The layout width
            // passed to setContent is the screen width minus 32 dp.
            contentView.getTextFeedContent().setShrinkEnabled(false);
            boolean isDetailPage = TextUtils.equals(sourcePage, "ItemFeedDetailFragment");
            contentView.getTextFeedContent().setForbidden(isDetailPage);
            contentView.getTextFeedContent().setContent(contentSpan, ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32.0F), 0);
        } catch (Exception e) {
            e.printStackTrace();
            contentView.getTextFeedContent().setText(contentSpan);
        }
        contentView.getTextFeedContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands only once per model: state 0 means not yet expanded, and setting it to 1
                // blocks later taps from expanding again.
                if (!TextUtils.isEmpty(entity.getContent()) && contentView.getTextFeedContent().canExpand() && model.getExpandState() == 0) {
                    model.setExpandState(1);
                    contentView.getTextFeedContent().expand();
                }
            }
        });
    }
    /**
     * Topic tags are stripped first. For official authors the last matched URL is then removed
     * (String.replace drops every occurrence) and stored on the model, and even an empty result is
     * stored, replacing any earlier scheme. For other authors the model's scheme is left as it
     * was.
     */
    private SpannableStringBuilder buildContentText(ItemFeedDataEntity  entity, ItemFeedDetailContentModel model) {
        String feedContent = TextUtils.isEmpty(entity.getContent()) ? "" : entity.getContent();
        feedContent =  stripTopicTags(feedContent,entity.getTopics());
        String scheme = "";
        if (entity.getUserOfficialFlag() == 1){
            scheme =   BaiduUrlMatcher.findLastUrl(feedContent);
            if (!TextUtils.isEmpty(scheme)){
                feedContent = feedContent.replace(scheme, "");
            }
            model.setScheme(scheme);
        }
        contentView.getTextFeedContent().setVisibility(TextUtils.isEmpty(feedContent) && !entity.isSelected() ? View.GONE : View.VISIBLE);
        int selectedLabelEnd = 0;
        if (entity.isSelected()) {
            // The leading character is covered by the featured label icon span
            feedContent = "1\t" + feedContent;
            selectedLabelEnd = 1;
        }
        SpannableStringBuilder preContent = new SpannableStringBuilder(feedContent);
        // The mention spans are applied to the prefixed text, so their offsets already allow for
        // the two-character prefix on selected items.
        SpannableStringBuilder contentSpan = FeedViewUtils.applyAtFriendSpans(contentView.getTextFeedContent(), entity.getTouchUserDetailList(), feedContent, preContent, model.getFeedPageType(),false);
        if (entity.isSelected()) {
            FeaturedLabelSpan bgSpan = new FeaturedLabelSpan(contentView.getContext(), R.drawable.labe_video_featured_n);
            contentSpan.setSpan(bgSpan, 0, selectedLabelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return contentSpan;
    }
    /**
     * Collects each "#" run of non-whitespace characters whose name, with every '#' removed, is in
     * topics, then removes the first remaining occurrence of each and trims the ends. For example,
     * "nice #trip" with topics [trip] becomes "nice". Tags that appear twice are collected twice,
     * so both are removed, and "#a#b" matches a topic named "ab".
     */
    private String stripTopicTags(String topic, List<String> topics) {
        if (TextUtils.isEmpty(topic)) {
            return "";
        }
        Pattern topicTagPattern = Pattern.compile("#[^\\s]+");
        Matcher matcher = topicTagPattern.matcher(topic);
        List<String> allTopicRawStrings = new ArrayList<>();
        while (matcher.find()) {
            String rawTopicTag = matcher.group();
            String topicName = rawTopicTag.replace("#", "");
            if (CollectionUtils.nullToEmpty(topics).contains(topicName)) {
                allTopicRawStrings.add(rawTopicTag);
            }
        }
        String newTopic = topic;
        for (String rawTopicTag : CollectionUtils.nullToEmpty(allTopicRawStrings)) {
            // Pattern.quote makes characters in the tag match literally instead of as regex
            // syntax.
            newTopic = newTopic.replaceFirst(Pattern.quote(rawTopicTag), "").trim();
        }
        return newTopic;
    }
    private boolean isOlderThanThreeDays(ItemFeedDataEntity itemFeedDataEntity) {
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int; the subtraction itself
        // is done in long.
        return System.currentTimeMillis() - itemFeedDataEntity.getCreatedTime() > 3 * 24 * 60 * 60 * 1000;
    }
    private List<String> collectTopicNames(List<RecChannelFeedResponse.RecoTopic> topics) {
        // A null or empty input returns an empty list from Collections.emptyList() without
        // looping; otherwise it keeps the non-empty names of topics that report
        // shouldShowMovement.
        List<String> topicNames = ObjectUtils.isEmpty(topics) ? Collections.emptyList() : new ArrayList<String>();
        if (ObjectUtils.isEmpty(topics)) {
            return topicNames;
        }
        for (RecChannelFeedResponse.RecoTopic topic : topics) {
            if (!topic.shouldShowMovement()) {
                continue;
            }
            if (ObjectUtils.isNotEmpty(topic.getTopicName())) {
                topicNames.add(topic.getTopicName());
            }
        }
        return topicNames;
    }
}
