package com.baidu.cloudcontroller.ubc.performance;

import android.os.SystemClock;

import com.baidu.cloudcontroller.ubc.FlowUBCId;
import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.data.DurationStatisticsData;
import com.lorrofen.flow.common.NetworkUtils;

/**
 * 核心流程耗时：从打开Feed(feedStart)到首张图片加载完成(feedEnd)，结束时上报一次耗时
 */
public class FlowUBCCoreProcess {

    private static DurationStatisticsData sFeedData;

    private static long sFeedStartTime;

    public static synchronized void feedStart(DurationStatisticsData data) {
        sFeedData = data;
        sFeedStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * 没有进行中的feedStart时不上报；每次feedStart只上报一次
     *
     * @param isFirst 1表示加载完成的是第一张图片
     */
    public static synchronized void feedEnd(int isFirst) {
        if (sFeedData == null) {
            return;
        }
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "performance";
        ubcModel.value = "feed_load";
        ubcModel.ext.userid = sFeedData.getUserId();
        ubcModel.ext.feed_id = sFeedData.getFeedId();
        ubcModel.ext.feed_type = sFeedData.getFeedType();
        ubcModel.ext.prepage = sFeedData.getPrepage();
        ubcModel.ext.is_first = String.valueOf(isFirst);
        ubcModel.ext.vtime = String.valueOf(SystemClock.elapsedRealtime() - sFeedStartTime);
        sFeedData = null;
        FlowUBCManager.getInstance().onEvent(FlowUBCId.UBC_ID_DURATION, ubcModel.format());
    }

    /**
     * 视频开始播放时上报一次：页面、feed、来源（1表示可滑动）、所在tab、网络类型和是否命中缓存
     */
    public static void startPlayVideoReport(String page, String feedId, String feedType, int source, String tab,
                                            int networkType, boolean hasCache) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "performance";
        ubcModel.value = "video_play";
        ubcModel.page = page;
        ubcModel.ext.feed_id = feedId;
        ubcModel.ext.feed_type = feedType;
        ubcModel.ext.entry = String.valueOf(source);
        ubcModel.ext.tab = tab;
        ubcModel.ext.type = NetworkUtils.NetworkType.getNetworkName(networkType);
        ubcModel.ext.status = hasCache ? "1" : "0";
        FlowUBCManager.getInstance().onEvent(FlowUBCId.UBC_ID_LOADING_VIDEO, ubcModel.format());
    }
}
