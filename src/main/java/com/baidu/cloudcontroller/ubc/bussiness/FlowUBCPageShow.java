/*
 * Sends page-display tracking events under "1501". Each method fills a new FlowUBCModel, formats
 * it, and passes the JSON to FlowUBCManager.getInstance().getManager().onEvent. That is a
 * different call route from the sibling classes, which call onEvent on the instance directly.
 * eventRecoTabShow and recoTabDataClear share a static list of tag IDs, so each recommendation
 * tag's display is reported once until the list is cleared. formatFeedTab turns a feed type into
 * the tab name used by eventVideoEndShow.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;
import com.lorrofen.flow.common.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 页面信息打点
 * 涉及1501 打点id
 */

public class FlowUBCPageShow implements FlowUBCParams {

    /**
     * logTag
     */
    private static final String TAG = "FlowUBCPageShow";

    /**
     * 推荐模块已上报 type为display 的分类记录
     * 避免重复打点
     */
    private static final List<Integer> mRecoChannelShowList = new CopyOnWriteArrayList<>();

    /**
     * show: 各个二级页面
     */
    public static void eventShow(String page) {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = page;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

    /**
     *
     * @param page    页面
     * @param prepage 前一页面
     */
    public static void eventShow(String page, String prepage) {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = page;
        flowUBCModels.ext.prepage = prepage;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

    /**
     * userId is converted with String.valueOf, so an id of 0 is sent as "0" rather than omitted.
     */
    public static void eventProFileShow(String page, long userId) {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = page;
        flowUBCModels.ext.profile_id = String.valueOf(userId);

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

    /**
     * 视频结束页展示
     *
     * @param preAtion
     */
    public static void eventVideoEndShow(String preAtion, long userID, int feedType) {
        // userID becomes a string and feedType goes through formatFeedTab. For example, feedType 2
        // reports tab city_detail, while an unmapped type such as 1 reports an empty string.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "page_end";
        flowUBCModels.ext.prepage = preAtion;
        flowUBCModels.ext.userid = String.valueOf(userID);
        flowUBCModels.ext.tab = formatFeedTab(feedType);
        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

    /**
     * 推荐tab展示
     * 限制ID, 减少打点数量
     *
     * @param tagID
     */
    public static void eventRecoTabShow(int tagID) {
        // contains autoboxes tagID and compares by value, so calling eventRecoTabShow(5) twice
        // sends one event. The ID is added only after the event is sent, and later calls for it
        // are skipped until recoTabDataClear empties the list.
        if (!mRecoChannelShowList.contains(tagID)) {
            FlowUBCModel flowUBCModels = new FlowUBCModel();
            flowUBCModels.type = "display";
            flowUBCModels.page = "reco";
            flowUBCModels.ext.tag = String.valueOf(tagID);
            JSONObject jObject = flowUBCModels.format();
            FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
            mRecoChannelShowList.add(tagID);
        }
    }

    /**
     * 清除推荐界面分类show记录
     */
    public static void recoTabDataClear() {
        // Emptying the list lets every tag be reported again on its next eventRecoTabShow call.
        if (!CollectionUtils.isEmpty(mRecoChannelShowList)) {
            mRecoChannelShowList.clear();
        }
    }

    /**
     * 主tab show
     *
     * @param page
     */
    public static void eventMainTabShow(String page) {
        // Produces the same event as the one-argument eventShow: type show with the given page and
        // nothing else set.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = page;
        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }


    /**
     * Maps 0 to reco_detail and 2 to city_detail; every other value, including negatives, gives an
     * empty string. FlowUBCShare.formatFeedTab uses a wider table and falls back to other instead.
     */
    public static String formatFeedTab(int feedType) {
        String tab = "";
        if (feedType == 0) {
            tab = "reco_detail";
        } else if (feedType == 2) {
            tab = "city_detail";
        }
        return tab;
    }

    /**
     * 话题详情页
     * @param source 话题上一个页面
     */
    public static void subjectDetailShow(String source) {
        // Only source is set beyond type and page; no ext fields are assigned.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "topic_detail";
        flowUBCModels.source = source;
        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

    /**
     * 发现好友界面打点
     */
    public static void findFriendsShow(String userid) {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "friend";
        flowUBCModels.ext.userid =userid;
        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

    /**
     * 可能认识的人界面滑动展示
     *
     * @param profileId profileid
     */
    public static void cardSlideShow(String profileId) {
        // Type display with value card is used for a card shown while sliding. The profile id
        // passed in is stored in ext.userid, not ext.profile_id.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "display";
        flowUBCModels.page = "friend";
        flowUBCModels.value = "card";
        flowUBCModels.ext.userid = profileId;
        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().getManager().onEvent("1501", jObject);
    }

}
