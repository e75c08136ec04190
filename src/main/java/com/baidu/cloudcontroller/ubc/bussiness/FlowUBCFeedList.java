/*
 * Sends read (exposure) and access events for items in feed lists. Each method fills a
 * FlowUBCModel with type, page and a pic or video value. It copies the optional int fields into
 * ext only when they differ from INVALID_VALUE and fills the feed fields through
 * FlowUBCFeedDetail.formatFeedData. The JSON goes to FlowUBCManager under event id 1487 for reads
 * and 1489 for accesses. The seven-argument overloads keep static lists of the fids already
 * reported and drop repeats. The overloads that also take tab, is_indraft and action send every
 * call and neither read nor update those lists.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Feed流列表点击 ubc .
 */
public class FlowUBCFeedList implements FlowUBCParams {
    private static final String TAG = "FlowUBCFeedList";
    /**
     * Holds the fids already sent by the deduplicating eventListItemShow. This class only adds
     * entries and never removes them, so that overload reports each fid at most once while the
     * class stays loaded.
     */
    private static final ArrayList<String> sShowList = new ArrayList<>();
    /**
     * Plays the same role for eventListItemAccess. The two lists are independent, so one fid can
     * be reported once as shown and once as accessed.
     */
    private static final ArrayList<String> sAccessList = new ArrayList<>();
    private static final int TYPE_PIC = 1;
    private static final int TYPE_VIDEO = 2;
    public static final String ACTION_DOWN = "down";
    public static final String ACTION_UP = "up";
    /**
     * Passing -1 as tag, is_goods or autoplay leaves the matching ext field unset, while 0 is
     * still sent as "0".
     */
    public static final int INVALID_VALUE = -1;


    /**
     * Feed 曝光
     *
     * @param page      推荐页、关注页
     * @param fid       帖子Id
     * @param ftype     帖子类型
     * @param cuk       用户id
     */
    public static void eventListItemShow(String page, String fid, int ftype, long cuk,
                                         int tag, int is_goods, int autoplay) {
        // contains scans every fid seen so far. The fid is added only after onEvent returns, so if
        // sending throws, the same fid can be reported on a later call.
        if (!sShowList.contains(fid)) {
            FlowUBCModel ubcModel = new FlowUBCModel();
            ubcModel.type = "read";
            ubcModel.page = page;
            // Only ftype 1 counts as a picture, and every other value, 2 or not, is labelled
            // "video".
            ubcModel.value = (TYPE_PIC == ftype) ? "pic" : "video";
            if (tag != INVALID_VALUE) {
                ubcModel.ext.tag = String.valueOf(tag);
            }
            if (is_goods != INVALID_VALUE) {
                ubcModel.ext.is_goods = String.valueOf(is_goods);
            }
            if (autoplay != INVALID_VALUE) {
                ubcModel.ext.autoplay = String.valueOf(autoplay);
            }
            FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
            JSONObject jsonObject = ubcModel.format();
            FlowUBCManager.getInstance().onEvent("1487", jsonObject);
            sShowList.add(fid);
        }
    }

    public static void eventListItemShow(String page, String fid, int ftype, long cuk,
                                         String tab,
                                         String is_indraft,
                                         String action,
                                         int tag, int is_goods, int autoplay) {
        // There is no duplicate check here and sShowList is not updated, so the deduplicating
        // overload can still report the same fid later.
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "read";
        ubcModel.page = page;
        ubcModel.value = (TYPE_PIC == ftype) ? "pic" : "video";
        ubcModel.ext.tab = tab;
        ubcModel.ext.is_indraft = is_indraft;
        ubcModel.ext.action = action;
        if (tag != INVALID_VALUE) {
            ubcModel.ext.tag = String.valueOf(tag);
        }
        if (is_goods != INVALID_VALUE) {
            ubcModel.ext.is_goods = String.valueOf(is_goods);
        }
        if (autoplay != INVALID_VALUE) {
            ubcModel.ext.autoplay = String.valueOf(autoplay);
        }
        FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1487", jsonObject);
    }

    /**
     * Feed 访问
     *
     * @param page      推荐页、关注页
     * @param fid       帖子Id
     * @param ftype     帖子类型
     * @param cuk       用户id
     */
    public static void eventListItemAccess(String page, String fid, int ftype, long cuk,
                                           int tag, int is_goods, int autoplay) {
        if (!sAccessList.contains(fid)) {
            FlowUBCModel ubcModel = new FlowUBCModel();
            ubcModel.type = "access";
            ubcModel.page = page;
            ubcModel.value = (TYPE_PIC == ftype) ? "pic" : "video";
            // is_indraft is fixed to "0" in this overload, while the overload below takes it from
            // the caller.
            ubcModel.ext.is_indraft = "0";      //是否草稿
            if (tag != INVALID_VALUE) {
                ubcModel.ext.tag = String.valueOf(tag);
            }
            if (is_goods != INVALID_VALUE) {
                ubcModel.ext.is_goods = String.valueOf(is_goods);
            }
            if (autoplay != INVALID_VALUE) {
                ubcModel.ext.autoplay = String.valueOf(autoplay);
            }
            FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
            JSONObject jsonObject = ubcModel.format();
            FlowUBCManager.getInstance().onEvent("1489", jsonObject);
            sAccessList.add(fid);
        }
    }

    public static void eventListItemAccess(String page, String fid, int ftype, long cuk,
                                           String tab,
                                           String is_indraft,
                                           String action,
                                           int tag, int is_goods, int autoplay) {
        // This sends every call, like the non-deduplicating eventListItemShow, and does not record
        // the fid in sAccessList.
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "access";
        ubcModel.page = page;
        ubcModel.value = (TYPE_PIC == ftype) ? "pic" : "video";
        ubcModel.ext.tab = tab;
        ubcModel.ext.is_indraft = is_indraft;
        ubcModel.ext.action = action;
        if (tag != INVALID_VALUE) {
            ubcModel.ext.tag = String.valueOf(tag);
        }
        if (is_goods != INVALID_VALUE) {
            ubcModel.ext.is_goods = String.valueOf(is_goods);
        }
        if (autoplay != INVALID_VALUE) {
            ubcModel.ext.autoplay = String.valueOf(autoplay);
        }
        FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1489", jsonObject);
    }
}
