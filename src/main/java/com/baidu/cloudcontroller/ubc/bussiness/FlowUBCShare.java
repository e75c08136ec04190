/*
 * Reports share-panel events under "1673". eventShow and eventClick fill a FlowUBCModel with feed,
 * profile and user ids plus a tab name from formatFeedTab, and eventH5Direct records arrivals from
 * an H5 page with tab fixed to other. The string constants give callers the source, feed type and
 * item codes. The INDEX_PAGE_ values are page indexes, and formatFeedTab recognises two of them.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import org.json.JSONObject;

/**
 * 分享统计
 */

public class FlowUBCShare implements FlowUBCParams {

    /**
     * logTag
     */
    private static final String TAG = "FlowUBCShare";

    /**
     * share 来源
     * feed流
     */
    public static final String SHARE_SOURCE_FEED = "feed";
    /**
     * extend 来源
     */
    public static final String SHARE_SOURCE_EXTEND = "extend";
    /**
     * user 来源
     * 个人信息页
     */
    public static final String SHARE_SOURCE_USER = "user";
    /**
     * feed类型
     * 1 图片
     */
    public static final String FEED_PICTURE_TYPE = "1";
    /**
     * feed类型
     * 2 视频
     */
    public static final String FEED_VIDEO_TYPE = "2";
    /**
     * feed类型
     * 10 互动视频
     */
    public static final String FEED_INTERACTION_VIDEO_TYPE = "10";
    /**
     * 分享item: 普通
     */
    public static final String ITEM_NORMAL = "0";
    /**
     * 分享item: 图片
     */
    public static final String ITEM_PICTURE = "1";


    /**
     * 我的
     */
    public static final int INDEX_PAGE_MY = 30;
    /**
     * 标签tag页
     */
    public static final int INDEX_PAGE_TAG = 31;
    /**
     * 他人
     */
    public static final int INDEX_PAGE_OTHER = 32;

    public static void eventShow(String source, String feedId, String profileId, String feedType, long userId, int index) {

        FlowUBCModel flowUBCModel = new FlowUBCModel();
        flowUBCModel.page = "share";
        flowUBCModel.type = "show";
        flowUBCModel.source = source;

        flowUBCModel.ext.feed_id = feedId;
        flowUBCModel.ext.profile_id = profileId;
        flowUBCModel.ext.feed_type = feedType;
        flowUBCModel.ext.userid =String.valueOf(userId);
        // The index goes through formatFeedTab. For example, INDEX_PAGE_MY (30) gives my, while
        // INDEX_PAGE_OTHER (32) has no branch and falls back to other.
        flowUBCModel.ext.tab = formatFeedTab(index);

        JSONObject jObject = flowUBCModel.format();
        FlowUBCManager.getInstance().onEvent("1673", jObject);
    }

    public static void eventClick(String source, String value, String feedId, String profileId, String feedType,
                                  String item, long userId, int index) {

        FlowUBCModel flowUBCModel = new FlowUBCModel();
        flowUBCModel.page = "share";
        flowUBCModel.type = "click";
        flowUBCModel.source = source;
        flowUBCModel.value = value;

        flowUBCModel.ext.feed_id = feedId;
        flowUBCModel.ext.profile_id = profileId;
        flowUBCModel.ext.feed_type = feedType;
        // item is stored as given; ITEM_NORMAL and ITEM_PICTURE are the codes this class defines
        // for it.
        flowUBCModel.ext.item = item;
        flowUBCModel.ext.userid =String.valueOf(userId);
        flowUBCModel.ext.tab = formatFeedTab(index);

        JSONObject jObject = flowUBCModel.format();
        FlowUBCManager.getInstance().onEvent("1673", jObject);
    }

    public static void eventH5Direct(String value, long profileId) {

        FlowUBCModel flowUBCModel = new FlowUBCModel();
        flowUBCModel.page = "share";
        flowUBCModel.type = "direct";
        flowUBCModel.value = value;

        // The long profile id is converted with String.valueOf, so 0 is sent as "0".
        flowUBCModel.ext.profile_id = String.valueOf(profileId);
        //H5页面直达, tab固定为"other"
        flowUBCModel.ext.tab = "other";

        JSONObject jObject = flowUBCModel.format();
        FlowUBCManager.getInstance().onEvent("1673", jObject);
    }
    /**
     * Checks the index against a fixed chain: 0 reco_detail, 1 mark, 2 city_detail, 30 my, 13
     * collect, 15 location, 31 label, and 6 or 14 topic. Anything else, such as 32 or -1, returns
     * other. FlowUBCPageShow.formatFeedTab instead maps 1 to an empty string.
     */
    public static String formatFeedTab(int tab) {
        String index = "other";
        if (tab == 0) {
            index = "reco_detail";
        } else if (tab == 1) {
            index = "mark";
        } else if (tab == 2) {
            index = "city_detail";
        } else if (tab == INDEX_PAGE_MY) {
            index = "my";
        } else if (tab == 13) {
            index = "collect";
        } else if (tab == 15) {
            index = "location";
        } else if (tab == INDEX_PAGE_TAG) {
            index = "label";
        } else if (tab == 6 || tab == 14) {
            index = "topic";
        }
        return index;
    }
}
