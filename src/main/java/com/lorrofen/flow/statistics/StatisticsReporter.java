/*
 * Routes the app's statistics events to the server by two paths. Follow-source events are wrapped
 * in a record tagged with an integer event code (1 for exposure, 2 for click, 3 for bean lists, 4
 * to 9 for the text and counted variants) and passed to a shared list statistic to execute. Other
 * events are serialized to JSON into a StatisticsType constant's value. reportStatistics then
 * reads that value back, may remap feed-action data to the video feed type, and uploads it as a
 * single type/value pair. Because the value lives on the enum constant, setValue must come
 * directly before the reporting call that reads it.
 */
package com.lorrofen.flow.statistics;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.statistics.CommonStatisticsRequest;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData.ActionType;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData.PageType;
import com.lorrofen.flow.data.model.statistics.VideoViewStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FollowManager;

import java.util.Collections;
import java.util.List;

/**
 * 统计上报接口(详见 {@link FlowStatistic})
 *
 */

@SuppressWarnings("unused")
public class StatisticsReporter {

    /**
     * @param sourceType     来源给到服务器做数据分析
     */
    public static void reportExposure(long followSourceId, int sourceType) {
        // Event code 1 marks exposure. This short record form carries only the id, the code and
        // the source type.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSourceId,
                1,
                sourceType));
    }

    /**
     * @param sourceType     来源给到服务器做数据分析
     * @param orderPosition  针对统一来源下的推荐位的顺序
     * @param parentType     父推荐位置来源,代表push等特殊情况
     * @param pushTag        push的tag标识符
     */
    public static void reportExposureDetail(long followSourceId, int sourceType, int orderPosition, int parentType, String pushTag) {
        // Uses the same exposure code as reportExposure, with position, parent type and push tag
        // added to the record.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSourceId,
                1,
                sourceType,
                orderPosition,
                parentType,
                pushTag));
    }

    /**
     * @param sourceType     来源给到服务器做数据分析
     */
    public static void reportClick(long followSourceId, int sourceType) {
        // Event code 2 marks a click.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSourceId,
                2,
                sourceType));
    }

    /**
     * @param sourceType     来源给到服务器做数据分析
     * @param orderPosition  针对统一来源下的推荐位的顺序
     * @param parentType     父推荐位置来源,代表push等特殊情况
     * @param pushTag        push的tag标识符
     */
    public static void reportClickDetail(long followSourceId, int sourceType, int orderPosition, int parentType, String pushTag) {
        // Click counterpart of reportExposureDetail, using code 2 in the same six-argument record
        // form.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSourceId,
                2,
                sourceType,
                orderPosition,
                parentType,
                pushTag));
    }

    /**
     * @param sourceType         来源给到服务器做数据分析
     * @param orderPosition      针对统一来源下的推荐位的顺序
     */
    public static void reportExposureList(List<Long> followSourceIdList, int sourceType, int orderPosition) {
        // Sent with event type 1, the exposure code used by the other exposure reporters.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(FollowManager.toFollowSourceBeans(followSourceIdList),
                1,
                sourceType,
                orderPosition));
    }

    /**
     * Reports only when isOwner is true, so a non-owner view sends nothing. viewState is
     * dereferenced on that path and must then be non-null.
     */
    public static void reportVideoView(String videoId, VideoViewStatisticsData.ViewState viewState, boolean isOwner) {
        if (isOwner) {
            VideoViewStatisticsData data = new VideoViewStatisticsData(videoId, viewState.getValue());
            StatisticsType.VIDEO_VIEW.setValue(JsonUtils.getPlainGson().toJson(data));
            reportStatistics(StatisticsType.VIDEO_VIEW);
        }
    }

    /**
     * Maps a feed page to the page type used for action reports. A null feed page, or any page not
     * listed in the switch, yields PAGE_NON. For VIDEO and FOLLOW the empty-follow flag wins:
     * VIDEO with isEmptyFollow true gives EMPTY_FOLLOW. RECOMMEND, CITY and SCHOOL ignore the
     * flag.
     */
    public static PageType toPageType(FeedPageType feedPageType, boolean isEmptyFollow) {
        PageType pageType = PageType.PAGE_NON;
        if (null == feedPageType) {
            return pageType;
        }
        switch (feedPageType) {
            case VIDEO:
                pageType = isEmptyFollow ? PageType.EMPTY_FOLLOW : PageType.VIDEO;
                break;
            case RECOMMEND:
                pageType = PageType.RECOMMEND;
                break;
            case FOLLOW:
                pageType = isEmptyFollow ? PageType.EMPTY_FOLLOW : PageType.FOLLOW;
                break;
            case CITY:
                pageType = PageType.CITY;
                break;
            case SCHOOL:
                pageType = PageType.PAGE_SCHOOL_FEED;
                break;
            default:
                break;
        }

        return pageType;
    }

    public static void reportShare(PageType pageType) {
        // -1 is the sentinel for no channel, so this overload reports without a source channel.
        reportShare(pageType, -1);
    }

    public static void reportShare(PageType pageType, int sourceFrom) {
        // PAGE_NON sends nothing, so a page that toPageType could not map is dropped here.
        if (pageType != PageType.PAGE_NON) {
            if (sourceFrom == -1) {
                FeedStatsHelper.reportPageAction(ActionType.SHARE, pageType);
            } else {
                FeedStatsHelper.reportPageActionWithChannel(ActionType.SHARE, pageType, sourceFrom);
            }
        }
    }

    /**
     * Unlike reportShare, this method makes no PAGE_NON check, so an unmapped page is still
     * reported. -1 again selects the report without a channel.
     */
    public static void reportLike(PageType pageType, int sourceFrom) {
        if (sourceFrom == -1) {
            FeedStatsHelper.reportPageAction(ActionType.LIKE_ACTION, pageType);
        } else {
            FeedStatsHelper.reportPageActionWithChannel(ActionType.LIKE_ACTION, pageType, sourceFrom);
        }
    }

    public static void reportStatistics(StatisticsType statisticsType) {
        reportStatistics(statisticsType, null);
    }

    /**
     * Uploads one type/value pair built from the constant's current value. An empty or null value
     * returns before any request is made, and the callback is then never called. The callback runs
     * only on the success path of the enqueued request, so a failed upload leaves it uncalled.
     */
    public static void reportStatistics(StatisticsType statisticsType, final Callback2<Void> callback) {
        if (TextUtils.isEmpty(statisticsType.getValue())) {
            return;
        }

        CommonStatisticsRequest.KV kv = new CommonStatisticsRequest.KV();
        // This must run before the type and value are read. For long-video feed actions it swaps
        // FEED_ACTION for VIDEO_FEED_ACTION and fills that constant's value.
        statisticsType = resolveStatisticsType(statisticsType);
        kv.setType(statisticsType.getType());
        kv.setValue(statisticsType.getValue());
        List<CommonStatisticsRequest.KV> list = Collections.singletonList(kv);

        CommonPostBody postBody = new CommonPostBody(new CommonStatisticsRequest(list));
        FlowApplication.getHttpManager().getReportService().uploadStatistics(postBody).enqueue(new ResponseCallback<CommonResponse>(false) {
            @Override
            public void success(CommonResponse response) {
                if (null != callback) {
                    callback.call(null);
                }
            }
        });
    }

    /**
     * Sends the caller's pairs as given, without the FEED_ACTION remapping that reportStatistics
     * applies. A null or empty list returns without calling the callback.
     */
    public static void reportStatisticsList(List<CommonStatisticsRequest.KV> kvList, final Callback2<Void> callback) {
        if (CollectionUtils.isEmpty(kvList)) {
            return;
        }

        CommonPostBody postBody = new CommonPostBody(new CommonStatisticsRequest(kvList));
        FlowApplication.getHttpManager().getReportService().uploadStatistics(postBody).enqueue(new ResponseCallback<CommonResponse>(false) {
            @Override
            public void success(CommonResponse response) {
                if (null != callback) {
                    callback.call(null);
                }
            }
        });
    }

    /**
     * Reads the exposure data held by the feed item, so the item must be non-null. If the item has
     * no such data, nothing is sent. The data object is changed in place: WATCH_COMPLETE stamps
     * its end time, and every action overwrites its action code. Unlike the overload that takes
     * the data directly, this one leaves the from value unmapped.
     */
    public static void reportVideoFeedAction(FeedExposureStatisticsData.VideoActions action, ItemFeedDataEntity itemFeedDataEntity) {
        FeedExposureStatisticsData data = itemFeedDataEntity.getItemOutsideExposureData();
        if (data != null) {
            if (action == FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE) {
                data.setEndTs(System.currentTimeMillis());
            }
            data.setAction(action.getValue());
            StatisticsType.VIDEO_FEED_ACTION.setValue(JsonUtils.getExcludingGson().toJson(data));
            reportStatistics(StatisticsType.VIDEO_FEED_ACTION);
        }
    }

    public static void reportVideoFeedAction(FeedExposureStatisticsData.VideoActions action, FeedExposureStatisticsData data) {
        if (data != null) {
            if (action == FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE) {
                data.setEndTs(System.currentTimeMillis());
            }
            // Remaps the follow page and the normal city page to their long-video page codes
            // before serializing. Other from values pass through unchanged.
            data.setFrom(resolveFromPage(data));
            data.setAction(action.getValue());
            StatisticsType.VIDEO_FEED_ACTION.setValue(JsonUtils.getExcludingGson().toJson(data));
            reportStatistics(StatisticsType.VIDEO_FEED_ACTION);
        }
    }

    /**
     * 针对关注来源打点
     */
    public static void reportFollowSourceExposure(List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeanList,
                                                  int sourceType,
                                                  int orderPosition) {
        // A null or empty bean list sends nothing. A non-empty list goes out under event code 3.
        if (!ObjectUtils.isEmpty2(followSourceBeanList)) {
            FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSourceBeanList,
                    3,
                    sourceType,
                    orderPosition));
        }
    }

    /**
     * 针对关注来源打点
     */
    public static void reportFollowSourceClick(List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeanList,
                                               int sourceType,
                                               int orderPosition,
                                               int parentType) {
        if (!ObjectUtils.isEmpty2(followSourceBeanList)) {
            // Uses the same code 3 as the exposure variant. The two methods differ in the record
            // constructor used, and this one also takes parentType.
            FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSourceBeanList,
                    3,
                    sourceType,
                    orderPosition,
                    parentType));
        }
    }

    public static void reportEventWithText(long followSource, int sourceType, String text) {
        // Event code 4, carrying a free text field.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                4, sourceType, text));
    }

    // 判断来源类型是否属于固定的特殊类型
    public static boolean isSpecialType(int type) {
        // Returns true only for the 13 listed codes. For example, 4 and 52 are special, while 5
        // and 40 are not.
        return type == 33
                || type == 34
                || type == 35
                || type == 36
                || type == 37
                || type == 38
                || type == 39
                || type == 4
                || type == 49
                || type == 48
                || type == 31
                || type == 32
                || type == 52;
    }

    public static void reportEventWithTextAlt(long followSource, int sourceType, String text) {
        // Code 5 with text. reportEventWithTextIndexed uses the same code with a position added.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                5, sourceType, text));
    }

    public static void reportEventWithTextIndexed(long followSource, int sourceType, int orderPosition, String text) {
        // A fixed -1 is passed ahead of orderPosition, in the same six-argument record form the
        // detail reporters use.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                5, sourceType, -1, orderPosition, text));
    }

    public static void reportEventWithTextSecondary(long followSource, int sourceType, String text) {
        // Code 6 with text. reportEventCounted shares code 6 but sends no text.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                6, sourceType, text));
    }

    public static void reportEventCounted(long followSource, int sourceType, int orderPosition) {
        // Places -1 the same way as the indexed text variant, but in the five-argument record
        // form.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                6, sourceType, -1, orderPosition));
    }

    public static void reportEventCountedText(long followSource, int sourceType, int orderPosition, String text) {
        // Code 7, using the -1 and orderPosition layout of the indexed variants plus text.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                7, sourceType, -1, orderPosition, text));
    }

    public static void reportEventTyped(long followSource, int sourceType) {
        // Code 8 in the short three-argument form.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute( new FollowSourceStatistics.FollowSourceRecord(followSource,
                8, sourceType));
    }

    public static void reportEventTypedAlt(long followSource, int sourceType) {
        // Code 9 in the short three-argument form.
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new FollowSourceStatistics.FollowSourceRecord(followSource,
                9, sourceType));
    }


    /**
     * 映射对应的statisticsType并且进行对应的数据填充动作
     */

    private static StatisticsType resolveStatisticsType(StatisticsType statisticsType) {
        // Only FEED_ACTION is inspected. Every other type is returned unchanged.
        if (statisticsType == StatisticsType.FEED_ACTION) {
            FeedExposureStatisticsData data = JsonUtils.getPlainGson()
                    .fromJson(statisticsType.getValue(), FeedExposureStatisticsData.class);
            // Remapping needs parsed data that is a long video with action code 1. For example, a
            // long-video item with action 2 keeps FEED_ACTION and its original JSON.
            if (data != null && data.isLongVideoType() && data.getAction() == 1) {

                data.setAction(FeedExposureStatisticsData.VideoActions.EXPOSURE.getValue());
                data.setFrom(resolveFromPage(data));
                // The remapped JSON goes into VIDEO_FEED_ACTION, while FEED_ACTION keeps its
                // original value. The excluding serializer is used here, as in the other video
                // feed reports.
                StatisticsType.VIDEO_FEED_ACTION.setValue(JsonUtils.getExcludingGson().toJson(data));
                statisticsType = StatisticsType.VIDEO_FEED_ACTION;
            }
        }
        return statisticsType;
    }

    @SuppressWarnings("WeakerAccess")
    static int resolveFromPage(FeedExposureStatisticsData data) {
        int from = data.getFrom();
        if (from == FromPage.FOLLOW.getValue()) {
            from = FromPage.LONG_VIDEO_IN_FOLLOW.getValue();
        } else if (from == FromPage.CITY_NORMAL.getValue()) {
            from = FromPage.LONG_VIDEO_IN_CITY.getValue();
        }
        return from;
    }

}
