/*
 * Routes entries from picture walls, messages, subjects, favourites, recommendations and the music
 * wall into feed detail screens. Each static starter fills a bundle with the title, feed id,
 * paging tags, the FromPageType and usually a StatisticBean source type. Starters that receive a
 * full ItemFeedDataEntity pick FeedVideoDetailActivity for feed types 2 and 10 and
 * ItemFeedDetailActivity otherwise, and the id-only starters pick by comparing the title with the
 * video string. Only the recommend and music wall starters launch this activity itself, whose
 * onCreate installs a FeedDetailListPageFragment that receives touch, pause and finish.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.main.fragment.FeedDetailListPageFragment;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Feed点赞/评论/Feed流的进入列表页
 */
public class FeedDetailListPageActivity extends BaseSwipeBackActivity {

    /**
     * Item直接进入详情时，根据Feed类型进入对应详情页
     *
     * @param mContext content
     * @param requestTitle title
     * @param feedEntity entity
     * @param lastFeedId feedId
     * @param fromPageType pageType
     * @param requestPagenum pageNum
     */
    public static void startPictureWallDetail(Context mContext, String requestTitle, ItemFeedDataEntity feedEntity, long lastFeedId,
                                              FromPageType fromPageType, int requestPagenum) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedEntity.getFeedId());
        bundle.putLong("key_user_id", lastFeedId);
        bundle.putInt("key_picture_wall_request_pagenum", requestPagenum);
        bundle.putSerializable("key_from_page_type", fromPageType);
        // Feed types 2 and 10 open the video detail page, and every other type opens the item
        // detail page. Either way the page type is PICTURE_WALL.
        if (feedEntity.getFeedType() == 2 || feedEntity.getFeedType() == 10) {
            FeedVideoDetailActivity.start(mContext, feedEntity, FeedPageType.PICTURE_WALL);
        } else {
            ItemFeedDetailActivity.startItemFeedDetail(mContext, feedEntity, FeedPageType.PICTURE_WALL);
        }
    }

    /**
     * 消息-进入列表
     */
    public static void startFeedDetailList(Context mContext, String requestTitle, String feedId, long lastFeedId, FromPageType pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedId);
        bundle.putLong("key_user_id", lastFeedId);
        bundle.putSerializable("key_from_page_type", pageType);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        statisticBuilder.sourceType(22);
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());

        // BANNER entries open as CITY pages. Every other FromPageType, including null, opens as
        // MESSAGE.
        FeedPageType feedPageType = pageType == FromPageType.BANNER ? FeedPageType.CITY : FeedPageType.MESSAGE;
        // Without a feed entity there is no feed type, so the title decides. A title equal to the
        // text_video string opens the video page by id; anything else, including a null title,
        // opens the item page by id.
        if (TextUtils.equals(requestTitle, ResourceUtils.getString(R.string.text_video))) {
            FeedVideoDetailActivity.startWithFeedId(mContext, feedId, feedPageType);
        } else {
            ItemFeedDetailActivity.startItemFeedDetailById(mContext, feedId, feedPageType);
        }
    }

    public static void startLikeTipFeedDetail(Context mContext, String requestTitle, LikeTipHelper.LikeTipState likeTipModel, ItemFeedDataEntity feedEntity,
                                              long lastFeedId,
                                              FromPageType fromPageType, int requestPagenum) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        // The like tip state travels as its own JSON string and is put only when a state is given,
        // so for null the key is absent.
        if (likeTipModel != null) {
            String likeTipModelJsonData = likeTipModel.toJson();
            bundle.putString("key_like_tip_model", likeTipModelJsonData);
        }

        bundle.putString("key_feed_id", feedEntity.getFeedId());
        bundle.putLong("key_user_id", lastFeedId);
        bundle.putInt("key_picture_wall_request_pagenum", requestPagenum);
        bundle.putSerializable("key_from_page_type", fromPageType);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        statisticBuilder.sourceType(10);
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());
        // Uses the same type split as the picture wall starter: types 2 and 10 go to video detail
        // and the rest to item detail, both with PICTURE_WALL.
        if (feedEntity.getFeedType() == 2 ||
                feedEntity.getFeedType() == 10) {
            FeedVideoDetailActivity.start(mContext, feedEntity, FeedPageType.PICTURE_WALL);
        } else {
            ItemFeedDetailActivity.startItemFeedDetail(mContext, feedEntity, FeedPageType.PICTURE_WALL);
        }
    }

    /**
     * 受人@或评论时，跳转到评论详情
     *
     * @param mContext context
     * @param requestTitle title
     * @param feedId feedId
     * @param lastFeedId feedLastID
     * @param commentId commentId
     * @param fromPageType pageType
     */
    public static void startCommentFeedDetail(Context mContext, String requestTitle, boolean fromMessageItem, String feedId,
                                              long lastFeedId, String commentId, FromPageType fromPageType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_message_nt_comment_at", fromMessageItem);
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedId);
        bundle.putString("key_feed_comment_id", commentId);
        bundle.putLong("key_user_id", lastFeedId);
        bundle.putSerializable("key_from_page_type", fromPageType);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        statisticBuilder.sourceType(22);
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());
        // Picks the page by title as startFeedDetailList does, but always with MESSAGE as the page
        // type, whatever fromPageType is.
        if (TextUtils.equals(requestTitle, ResourceUtils.getString(R.string.text_video))) {
            FeedVideoDetailActivity.startWithFeedId(mContext, feedId, FeedPageType.MESSAGE);
        } else {
            ItemFeedDetailActivity.startItemFeedDetailById(mContext, feedId, FeedPageType.MESSAGE);
        }
    }

    /**
     * 来源专题详情/产品详情/地点详情的详情
     */
    public static void startSubjectFeedDetail(Context mContext, String requestTitle, ItemFeedDataEntity feedEntity, FromPageType fromPageType) {
        String feedId = feedEntity.getFeedId();
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedId);
        bundle.putSerializable("key_from_page_type", fromPageType);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        // SUBJECT_DETAIL is recorded as source 18 and RECOMMEND as 16. For any other origin, no
        // source type is set on the builder before build().
        if (fromPageType == FromPageType.SUBJECT_DETAIL) {
            statisticBuilder.sourceType(18);
        } else if (fromPageType == FromPageType.RECOMMEND) {
            statisticBuilder.sourceType(16);
        }
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());
        // The page type starts as BRAND_DETAIL and is overridden only for SUBJECT_DETAIL or
        // LOCATION_DETAIL, so RECOMMEND and BRAND_DETAIL both end as BRAND_DETAIL. The two ifs
        // cannot both match, so their order does not matter.
        FeedPageType feedPageType = FeedPageType.BRAND_DETAIL;
        if (fromPageType == FromPageType.SUBJECT_DETAIL) {
            feedPageType = FeedPageType.SUBJECT_DETAIL;
        }
        if (fromPageType == FromPageType.LOCATION_DETAIL) {
            feedPageType = FeedPageType.LOCATION_DETAIL;
        }
        if (feedEntity.getFeedType() == 2 ||
                feedEntity.getFeedType() == 10) {
            FeedVideoDetailActivity.start(mContext, feedEntity, feedPageType);
        } else {
            ItemFeedDetailActivity.startItemFeedDetail(mContext, feedEntity, feedPageType);
        }
    }

    /**
     * 来自首页收藏 点击feed进入对应详情
     *
     * @param mContext context
     * @param favoritesId 收藏ID
     * @param requestTitle title
     * @param feedDataEntity entity
     * @param current current
     * @param userId userId
     * @param fromPageType pageType
     */
    public static void startFavoritesFeedDetail(Context mContext, String favoritesId, String requestTitle, ItemFeedDataEntity feedDataEntity,
                                                int current, long userId, boolean isAlbum, FromPageType fromPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedDataEntity.getFeedId());
        bundle.putSerializable("key_from_page_type", fromPageType);
        // current is stored as "key_favorites_type", userId as "key_recommend_load_more_tag" and
        // isAlbum as "key_expand_feed_content".
        bundle.putInt("key_favorites_type", current);
        bundle.putLong("key_recommend_load_more_tag", userId);
        bundle.putString("key_favorites_id", favoritesId);
        bundle.putBoolean("key_expand_feed_content", isAlbum);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        if (fromPageType == FromPageType.SUBJECT_DETAIL) {
            statisticBuilder.sourceType(18);
        } else if (fromPageType == FromPageType.RECOMMEND) {
            statisticBuilder.sourceType(16);
        }
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());
        // Favourites always open with FAVORITES_DETAIL, whatever fromPageType is. Only the feed
        // type decides between the video page and the item page.
        if (feedDataEntity.getFeedType() == 2 ||
                feedDataEntity.getFeedType() == 10) {
            FeedVideoDetailActivity.start(mContext, feedDataEntity, FeedPageType.FAVORITES_DETAIL);
        } else {
            ItemFeedDetailActivity.startItemFeedDetail(mContext, feedDataEntity, FeedPageType.FAVORITES_DETAIL);
        }
    }

    public static void startRecommendFeedDetail(Context mContext, int channelId, String requestTitle, String feedId, FromPageType fromPageType,
                                                long userId, FeedExposureStatisticsData exposureStatisticsData) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedId);
        // The exposure data is flattened to a JSON string with the plain Gson, so the receiver
        // must parse it back. A null object becomes the JSON text null.
        bundle.putString("key_item_outside_exposure_data", JsonUtils.getPlainGson().toJson(exposureStatisticsData));
        bundle.putInt("key_channel_id", channelId);
        bundle.putLong("key_recommend_load_more_tag", userId);
        bundle.putSerializable("key_from_page_type", fromPageType);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        statisticBuilder.sourceType(16);
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());

        // Unlike the entity-based starters, this one opens the list page itself, which then hosts
        // FeedDetailListPageFragment.
        ActivityLauncher.startContextActivityWithBundle(mContext, FeedDetailListPageActivity.class, bundle);
    }

    /**
     * 进入音乐墙Feed列表
     */
    public static void startMusicWallFeedDetail(Context mContext, String requestTitle, StatisticBean statisticBean,
                                                String feedId, long nextPageTag, FromPageType fromPageType, boolean fromMusicWallPage) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedId);
        bundle.putLong("key_user_id", nextPageTag);
        bundle.putSerializable("key_from_page_type", fromPageType);

        // The caller's StatisticBean is stored unchanged instead of one being built here, and
        // nextPageTag goes under "key_user_id".
        bundle.putSerializable("params_name_source_type", statisticBean);
        bundle.putBoolean("key_from_music_wall_page", fromMusicWallPage);

        ActivityLauncher.startContextActivityWithBundle(mContext, FeedDetailListPageActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedDetailListPageFragment) Fragment.instantiate(this, FeedDetailListPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // As on the other list pages, ThreadUtils2.removeAllCallbacks runs on each pause, after
        // super.onPause.
        ThreadUtils2.removeAllCallbacks();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe-back state is passed along. A true result from the fragment keeps the event
        // from the activity's default dispatch.
        return ((FeedDetailListPageFragment) fragment).dispatchTouchEvent(ev, isSwipeBacking()) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // This page calls releaseResources rather than release, before super.finish, and skips it
        // when no fragment was assigned.
        if (fragment != null) {
            ((FeedDetailListPageFragment) fragment).releaseResources();
        }
        super.finish();
    }

    /** 用于区分来自何处 */
    public static enum FromPageType {
        /**
         * BANNER, SUBJECT_DETAIL, LOCATION_DETAIL and RECOMMEND change the page or source type the
         * starters choose. The value is also stored in each bundle with putSerializable.
         */
        RECOMMEND, PICTURE_WALL, VIDEO_WALL, MUSIC_DETAIL, ITEM_MESSAGE, SUBJECT_DETAIL, LOCATION_DETAIL,
        BRAND_DETAIL, FAVORITES_DETAIL, JPUSH_MESSAGE, BANNER, SEARCH_PRODUCTION
    }
}
