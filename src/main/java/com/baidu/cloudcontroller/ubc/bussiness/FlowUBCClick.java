/*
 * Builds and sends click events for feed, search, goods and tab interactions. Each method creates
 * a fresh FlowUBCModel and fills page, type, value and ext fields. It then turns the model into
 * JSON with format() and passes it to the FlowUBCManager singleton under a fixed event id. Several
 * ids are shared, and value or ext.type tells those events apart. formatFeedData and formatFeedTab
 * are helpers that fill ext for the feed methods. The only state kept between calls is the three
 * public static fields, which avatarClick overwrites.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCExt;
import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import org.json.JSONObject;

/**
 * Feed流列表点击 ubc .
 */
public class FlowUBCClick implements FlowUBCParams {
    private static final String TAG = "FlowUBCClick";

    /**
     * These hold the pos, fid and ftype of the most recent avatarClick. Each avatarClick call
     * overwrites all three, and no other method in this class writes them.
     */
    public static String feedId;
    public static String fromPos;
    public static int feedType;

    /**
     * The page and value are hard-coded here, and only the caller's uk varies between events.
     */
    public static void creatorClick(String uk) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.page = "my";
        ubcModel.type = "click";
        ubcModel.value = "create";
        ubcModel.ext.userid = uk;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1593", jsonObject);
    }

    // 查找好友
    public static void findFriendsClick(String uk) {
        // This shares event id 1863 with eventRecoTabClick and eventMainTabClick, but it is sent
        // through FlowUBCManager's own onEvent rather than through getManager().
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.page = "city";
        ubcModel.type = "click";
        ubcModel.value = "friend";
        ubcModel.ext.userid = uk;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1863", jsonObject);
    }

    public static void saveVideoClick(String uk,
                                      String fid,
                                      int ftype,
                                      long cuk) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.page = "detail";
        ubcModel.type = "click";
        ubcModel.value = "save";
        ubcModel.ext.userid = uk;
        ubcModel.ext.feed_id = fid;
        // Numbers are sent as text: ftype 2 and cuk 12345 become "2" and "12345".
        ubcModel.ext.feed_type = String.valueOf(ftype);
        ubcModel.ext.profile_id = String.valueOf(cuk);
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1633", jsonObject);
    }

    /**
     * The three goods methods share event id 1745 and differ only in ext.type, plus ext.ecom in
     * goodsLinkClick. None of them sets value.
     */
    public static void goodsEntryClick(String page, String feed_id, int feed_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.page = page;
        ubcModel.type = "click";
        ubcModel.ext.feed_id = feed_id;
        ubcModel.ext.feed_type = String.valueOf(feed_type);
        ubcModel.ext.type = "goods_enter_clk";
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1745", jsonObject);
    }

    public static void goodsDetailClick(String page, String feed_id, int feed_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.page = page;
        ubcModel.type = "click";
        ubcModel.ext.feed_id = feed_id;
        ubcModel.ext.feed_type = String.valueOf(feed_type);
        ubcModel.ext.type = "goods_detail_clk";
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1745", jsonObject);
    }

    public static void goodsLinkClick(String page, String feed_id, int feed_type, String ecom) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.page = page;
        ubcModel.type = "click";
        ubcModel.ext.feed_id = feed_id;
        ubcModel.ext.feed_type = String.valueOf(feed_type);
        ubcModel.ext.type = "goods_link_clk";
        ubcModel.ext.ecom = ecom;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1745", jsonObject);
    }

    /**
     * searchClick and listEnterClick share event id 1754, and ext.type separates entering search
     * from picking a list item.
     */
    public static void searchClick() {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = "reco";
        ubcModel.ext.type = "search_enter_clk";
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1754", jsonObject);
    }

    public static void listEnterClick(String item) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = "search";
        ubcModel.ext.type = "list_enter_clk";
        ubcModel.ext.item = item;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1754", jsonObject);
    }

    public static void locationClick(String page,
                                     String fid,
                                     int ftype,
                                     long cuk,
                                     int tab_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = page;
        ubcModel.value = "location";
        // ext.tab comes from this class's formatFeedTab, so an unmapped tab_type yields "detail"
        // rather than an empty string.
        ubcModel.ext.tab = formatFeedTab(tab_type);
        formatFeedData(ubcModel.ext, fid, ftype, cuk);
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1745", jsonObject);
    }

    public static void avatarClick(String pos,
                                   String fid,
                                   int ftype,
                                   long cuk,
                                   int tab_type,
                                   long itemId) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        // page and ext.tab get the same mapped name, so tab_type 2 sets both to "city_detail".
        ubcModel.page = formatFeedTab(tab_type);
        ubcModel.value = "profile_name";
        ubcModel.ext.pos = pos;
        ubcModel.ext.tab = formatFeedTab(tab_type);
        ubcModel.ext.item = String.valueOf(itemId);
        formatFeedData(ubcModel.ext, fid, ftype, cuk);

        JSONObject jsonObject = ubcModel.format();
        // The shared statics are updated before the event is sent, so they already hold this
        // click's pos, ftype and fid while onEvent runs.
        fromPos = pos;
        feedType = ftype;
        feedId = fid;
        FlowUBCManager.getInstance().onEvent("1503", jsonObject);
    }


    /**
     * Fills the three feed fields of ext in place, converting the numeric type and profile id with
     * String.valueOf. A null feed_id is stored as it is.
     */
    public static void formatFeedData(FlowUBCExt ext, String feed_id, int feed_type,
                                      long profile_id) {
        ext.feed_id = feed_id;
        ext.feed_type = String.valueOf(feed_type);
        ext.profile_id = String.valueOf(profile_id);
    }

    /**
     * Checks 0, 2, 1 and 18 in turn, and any other code, such as 5 or -1, falls through to
     * "detail". FlowUBCFeedDetail.formatFeedTab returns "" for those codes instead.
     */
    public static String formatFeedTab(int tab_type) {
        return (
                (tab_type == 0) ? "reco_detail" :
                        (tab_type == 2) ? "city_detail" :
                                (tab_type == 1) ? "mark" :
                                        (tab_type == 18) ? "city" :
                                                "detail"

        );
    }

    /**
     * The numeric tag is sent as text, so 3 becomes "3". Like the next two methods, the event goes
     * through getManager().onEvent.
     */
    public static void eventRecoTabClick(int tag) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = "reco";
        ubcModel.ext.tag = String.valueOf(tag);
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().getManager().onEvent("1863", jsonObject);
    }

    /**
     * The tab argument becomes page directly, with no mapping.
     */
    public static void eventMainTabClick(String tab) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = tab;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().getManager().onEvent("1863", jsonObject);
    }

    public static void eventSchoolEntryClick() {
        // This local constant supplies value, and no ext fields are set for this event.
        final String VALUE_CAMPUS_ENTER = "campus_enter";         // 高校入口点击
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = "city";
        ubcModel.value = VALUE_CAMPUS_ENTER;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().getManager().onEvent("1745", jsonObject);
    }
}
