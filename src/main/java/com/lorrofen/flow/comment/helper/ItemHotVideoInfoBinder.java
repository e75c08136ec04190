/*
 * Fills one hot-video info row from an ItemHotVideoInfoModel and wires its like, dislike, collect,
 * watch-later and share buttons. bindData writes the description line, title, counters and icons,
 * then calls bindClickListeners, whose handlers change the same ItemFeedDataEntity that was bound.
 * The handlers send requests through the FeedVideoRepository held in a field, update the entity
 * and icons in their callbacks, and post EventBus events so other screens can follow the change.
 * Like and dislike exclude each other: turning one on first clears the other on the entity and in
 * the view. collectCallback must be set before a collect or share tap needs it.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.ZanCaiEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoInfoModel;
import com.lorrofen.flow.video.mvp.view.ItemHotVideoPlayInfoView;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

public class ItemHotVideoInfoBinder {
    /**
     * Replaced by a fresh repository on every bindData that passes its guard; the click handlers
     * read this field when tapped, so they use the repository from the most recent bind of this
     * binder.
     */
    FeedVideoRepository actionHelper;
    /**
     * Gets the feed id when a not-yet-collected item's collect button is tapped, and is handed to
     * the share builder as its text callback; may be null, in which case a collect tap only
     * reports statistics.
     */
    Action1<String> collectCallback;

    public void setCollectCallback(Action1<String> collectCallback) {
        this.collectCallback = collectCallback;
    }

    /**
     * Nothing in the view is touched when the item feed or its video part is null, so a recycled
     * view keeps whatever its earlier bind set, listeners included.
     */
    public void bindData(final ItemHotVideoPlayInfoView view, final ItemHotVideoInfoModel model) {
        if (model.getItemFeed() != null && model.getItemFeed().getFeedVod() != null) {
            actionHelper = new FeedVideoRepository();
            final ItemFeedDataEntity noticeFeed = model.getItemFeed();
            // The description is built from up to three parts, each skipped on its own: nickname
            // with a trailing separator, view count, then a separator and relative time, giving
            // for example "nick · <count>次观看 · <time>"; with no nickname it starts at the count.
            StringBuilder stringBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(noticeFeed.getNickName())) {
                stringBuilder.append(noticeFeed.getNickName()).append(" · ");
            }
            // Zero is kept, so a feed with no views still shows a formatted count; only negative
            // values drop the part.
            if (noticeFeed.getPageView() >= 0) {
                stringBuilder.append(FormatUtils.formatCount(noticeFeed.getPageView())).append("次观看 ");
            }
            if (noticeFeed.getCreatedTime() >= 0) {
                stringBuilder.append("· ").append(TimeFormatUtils.formatRelativeTime(noticeFeed.getCreatedTime()));
            }
            view.getTvDesc().setText(stringBuilder.toString());
            // Title is hidden when content is empty and shown otherwise, so a recycled view
            // does not keep the visibility from an earlier bind.
            if (StringUtils.isEmpty((CharSequence) noticeFeed.getContent())) {
                view.getTvTitle().setVisibility(View.GONE);
            } else {
                view.getTvTitle().setVisibility(View.VISIBLE);
            }
            view.getTvTitle().setText(noticeFeed.getContent());
            // The counter comes from likes.getTotal(), which the like and dislike handlers later
            // adjust in place on the entity.
            view.getViewZan().setTvOperate(FormatUtils.formatCount(noticeFeed.getLikes().getTotal()));
            view.getViewZan().setImgOperate(noticeFeed.isFeedLikeFlag() ? view.getContext().getResources().getDrawable(R.drawable.icon_video_has_like) : view.getContext().getResources().getDrawable(R.drawable.icon_video_like));
            // Shared with the dislike handler so the dislike icon is chosen by a single rule.
            updateDislikeState(view, noticeFeed);
            view.getViewCollect().setImgOperate(noticeFeed.isFeedCollectFlag() ? view.getContext().getResources().getDrawable(R.drawable.icon_video_has_collect) : view.getContext().getResources().getDrawable(R.drawable.icon_video_un_collect));
            view.getViewNextTitle().setVisibility(model.isHasRecommend() ? View.VISIBLE : View.GONE);
            // The expand toggle appears only when the video has non-empty information text.
            view.getViewVideoDesc().setVisibility(!StringUtils.isNotEmpty(noticeFeed.getFeedVod().getInformation()) ? View.GONE : View.VISIBLE);
            // The toggle's rotation doubles as the expanded state: 180 means the description text
            // is visible, 0 means hidden; it is synced here to the text view's current visibility,
            // which the tap handler then flips.
            view.getViewVideoDesc().setRotation(view.getTvVideoDesc().getVisibility() == View.VISIBLE ? 180 : 0);
            view.getTvVideoDesc().setText(noticeFeed.getFeedVod().getInformation());
            //设置各种点击事件
            bindClickListeners(view, noticeFeed);
        }
    }

    private void bindClickListeners(final ItemHotVideoPlayInfoView view, final ItemFeedDataEntity entity) {
        //视频介绍展开和收起
        view.getViewVideoDesc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any rotation above zero is read as expanded, so a tap collapses it and resets
                // rotation to 0; otherwise it expands and rotates to 180.
                if (view.getViewVideoDesc().getRotation() > 0) {
                    view.getTvVideoDesc().setVisibility(View.GONE);
                    view.getViewVideoDesc().setRotation(0);
                } else {
                    view.getTvVideoDesc().setVisibility(View.VISIBLE);
                    view.getViewVideoDesc().setRotation(180);
                }

            }
        });
        //赞
        view.getViewZan().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getViewZan().setImgOperate(entity.isFeedLikeFlag() ? view.getContext().getResources().getDrawable(R.drawable.icon_video_has_like) : view.getContext().getResources().getDrawable(R.drawable.icon_video_like));
                // A liked feed is unliked through the repository; only a true result changes the
                // entity and counter.
                if (entity.isFeedLikeFlag()) {
                    actionHelper.dislikeFeed(entity.getFeedId(), new Action1() {
                        @Override
                        public void call(Object resultFlag) {
                            Boolean result = (Boolean) resultFlag;
                            if (result) {
                                EventBus.getDefault().post(new ZanCaiEvent(2, entity.getFeedId()));
                                entity.setFeedLikeFlag(false);
                                // The count is clamped at zero: a total of 3 shows and stores 2, a
                                // total of 0 stays 0; the same clamped value is written to the
                                // entity on the next line.
                                view.getViewZan().setTvOperate(FormatUtils.formatCount(entity.getLikes().getTotal() - 1 >= 0 ? entity.getLikes().getTotal() - 1 : 0));
                                entity.getLikes().setTotal(entity.getLikes().getTotal() - 1 >= 0 ? entity.getLikes().getTotal() - 1 : 0);
                                // Removes the current user's id as a Long object, so
                                // List.remove(Object) is used rather than removal by index.
                                entity.getLikes().getList().remove(Long.valueOf(FlowApplication.getUserInfoDataProvider().getCurrentUserId()));
                            }
                            // On success the icon becomes the not-liked image; on failure it is
                            // put back to the liked image.
                            view.getViewZan().setImgOperate(result ? view.getContext().getResources().getDrawable(R.drawable.icon_video_like) : view.getContext().getResources().getDrawable(R.drawable.icon_video_has_like));
                        }
                    });
                } else {

                    // A dislike is cleared locally and its event posted before the like request
                    // starts, whether or not that request later succeeds.
                    if (entity.isFeedDisLikeFlag()) {
                        entity.setFeedDisLikeFlag(false);
                        updateDislikeState(view, entity);
                        EventBus.getDefault().post(new ZanCaiEvent(4, entity.getFeedId()));
                    }
                    actionHelper.likeFeed(entity.getFeedId(), new Action1() {
                        @Override
                        public void call(Object resultFlag) {
                            Boolean result = (Boolean) resultFlag;
                            if (result) {
                                EventBus.getDefault().post(new ZanCaiEvent(1, entity.getFeedId()));
                                // Guards against counting twice: if the entity is already marked
                                // liked when the success callback runs, the event is still posted
                                // but the count and list are left alone.
                                if (entity.isFeedLikeFlag()) {
                                    return;
                                }
                                entity.setFeedLikeFlag(true);
                                // The new count is shown and stored as total + 1, and the user id
                                // is added to the likes list.
                                view.getViewZan().setTvOperate(FormatUtils.formatCount(entity.getLikes().getTotal() + 1));
                                entity.getLikes().setTotal(entity.getLikes().getTotal() + 1);
                                entity.getLikes().getList().add(Long.valueOf(FlowApplication.getUserInfoDataProvider().getCurrentUserId()));
                            }
                            view.getViewZan().setImgOperate(result ? view.getContext().getResources().getDrawable(R.drawable.icon_video_has_like) : view.getContext().getResources().getDrawable(R.drawable.icon_video_like));

                        }
                    });
                    // Reported at tap time, independent of the request result.
                    StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.LIKE, entity);
                }
            }
        });

        //踩
        view.getViewCai().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing a dislike sends the feed id, the video progress cast to int and the
                // constant 1; the callback ignores its argument and always clears the flag and
                // icon.
                if (entity.isFeedDisLikeFlag()) {
                    actionHelper.cancelDislike(entity.getFeedId(), (int) entity.getFeedVod().getProgress(), 1, new Action1() {
                        @Override
                        public void call(Object o) {
                            entity.setFeedDisLikeFlag(false);
                            updateDislikeState(view, entity);
                            EventBus.getDefault().post(new ZanCaiEvent(4, entity.getFeedId()));
                        }
                    });
                } else {
                    // A like is removed locally before the dislike request is sent: the count
                    // drops by one only when that stays non-negative, the user id is removed and
                    // the unlike event is posted.
                    if (entity.isFeedLikeFlag()) {
                        entity.setFeedLikeFlag(false);
                        if (entity.getLikes().getTotal() - 1 >= 0) {
                            view.getViewZan().setTvOperate(FormatUtils.formatCount(entity.getLikes().getTotal() - 1));
                            entity.getLikes().setTotal(entity.getLikes().getTotal() - 1);
                        }
                        entity.getLikes().getList().remove(Long.valueOf(FlowApplication.getUserInfoDataProvider().getCurrentUserId()));
                        view.getViewZan().setImgOperate(view.getContext().getResources().getDrawable(R.drawable.icon_video_like));
                        EventBus.getDefault().post(new ZanCaiEvent(2, entity.getFeedId()));
                    }
                    // Same arguments as the cancel request; its callback marks the entity disliked
                    // and posts event code 3 without checking the result object.
                    actionHelper.submitDislike(entity.getFeedId(), (int) entity.getFeedVod().getProgress(), 1, new Action1() {
                        @Override
                        public void call(Object o) {
                            entity.setFeedDisLikeFlag(true);
                            updateDislikeState(view, entity);
                            EventBus.getDefault().post(new ZanCaiEvent(3, entity.getFeedId()));
                        }
                    });
                    StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.DISLIKE, entity);
                }
            }
        });

        //收藏
        view.getViewCollect().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-collected item goes through UserUtils.collectToFavorites, and
                // OperationCollectionEvent(false) is posted only when the result is true; a
                // not-collected item is handed to collectCallback instead.
                if (entity.isFeedCollectFlag()) {
                    UserUtils.collectToFavorites(entity.getFeedId(), "", new Action1() {
                        @Override
                        public void call(Object resultFlag) {
                            if ((Boolean) resultFlag) {
                                OperationCollectionEvent event = new OperationCollectionEvent(false);
                                event.setFeedId(entity.getFeedId());
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
                } else {
                    if (collectCallback != null) {
                        collectCallback.call(entity.getFeedId());
                    }
                    StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.COLLECT, entity);
                }
            }
        });

        //稍后播放
        view.getViewLater().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the feed for later viewing and reports the action; no result is awaited.
                actionHelper.recordAfterView(entity.getFeedId());
                StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.AFTER_LOOK, entity);
            }
        });

        //分享
        view.getViewShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick flags are ignored, so a quick double tap opens
                // the dialog at most once.
                if (!ClickUtils.isFastClick()) {
                    Activity activity = ContextHolder.getActivity();
                    // The dialog needs a live activity, so nothing is shown when ContextHolder has
                    // none or it is finishing.
                    if (activity != null && !activity.isFinishing()) {
                        final FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(activity, entity, FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
                        builder.setShareCount(5);
                        FeedExposureStatisticsData itemOutsideExposureData = entity.getItemOutsideExposureData();
                        // The exposure eid is passed as feed extra when exposure data exists,
                        // otherwise null.
                        builder.setFeedExtra(itemOutsideExposureData == null ? null : itemOutsideExposureData.getEid()).setShareType(FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
                        builder.setOnTextCallback(collectCallback).setOnViewCallback(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                // Choosing the watch-later option in the share dialog records the
                                // feed the same way the watch-later button does.
                                actionHelper.recordAfterView(entity.getFeedId());
                            }
                        });
                        ShareController.newInstance().showShareDialog(null, builder.build(), null);
                    }
                }
            }
        });
    }

    /**
     * Chooses the dislike icon from the entity's dislike flag; called at bind time and after every
     * local or server-confirmed dislike change so icon and flag stay in step.
     */
    final void updateDislikeState(ItemHotVideoPlayInfoView view, final ItemFeedDataEntity entity) {
        view.getViewCai().setImgOperate(entity.isFeedDisLikeFlag() ? view.getContext().getResources().getDrawable(R.drawable.icon_video_has_not_like) : view.getContext().getResources().getDrawable(R.drawable.icon_dont_like));
    }
}
