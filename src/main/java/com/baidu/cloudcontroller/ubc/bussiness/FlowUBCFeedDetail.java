/*
 * Builds and sends click events raised on feed detail screens: likes, comments, profile taps, the
 * like list, follows and favorites. Each event method fills a fresh FlowUBCModel and copies the
 * feed id, type and profile id into ext through formatFeedData. It maps integer tab or page codes
 * to names, converts the model with format(), and passes the JSON to the FlowUBCManager singleton
 * under an event id chosen per action. The POS_ and STATUS_ constants hold strings callers can
 * pass as pos and status. No state is kept between calls, and FlowUBCFeedList and
 * FlowUBCFeedVideoDetail reuse formatFeedData.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCExt;
import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import org.json.JSONObject;

/**
 * Feed详情页点击 ubc .
 */
public class FlowUBCFeedDetail implements FlowUBCParams {
    private static final String TAG = "FlowUBCFeedDetail";


    // 点赞
    public static final String POS_PIC = "pic";                   //首页推荐列表图片
    public static final String POS_VIDEO = "video";               //首页推荐列表视频
    public static final String POS_BOTTOM = "bottom";             //图片或者视频，评论浮层底部点赞
    public static final String POS_BTN = "btn";                   //图片或者视频，评论浮层发送后"赞"按钮
    public static final String POS_REPLY_COMMENT = "reply_comment";  //评论点击回复后浮层点赞
    public static final String POS_DETAIL_COMMENT = "detail_comment"; //视频详情页的点赞
    public static final String POS_QUICK_COMMENT = "quick_comment";  //视频详情页，点击评论浮层中赞按钮
    public static final String POS_BTN_COMMENT = "btn_comment";      //视频详情页，点击评论浮层中发送之后
    public static final String POS_PROFILE = "profile";              //我的
    public static final String POS_COMMENT = "comment";              //视频详情页
    public static final String POS_LIKE = "like";                    //图片或者视频列表中，点赞列表点赞
    public static final String POS_LIKE_PROFILE = "like_profile";    //图片或者视频列表中，点赞列表中点头像进入个人页
    public static final String POS_TOP = "top";                      //高赞列表点赞
    public static final String POS_VIDEO_END = "video_end";          //视频播放完成页面点赞
    /**
     * The status argument is copied unchanged into ext.status by eventLike, eventFollow and
     * eventFavorite.
     */
    public static final String STATUS_LIKE = "1";               //点赞
    public static final String STATUS_UNLIKE = "0";             //取消点赞
    public static final String POS_SHARE = "share";                  //分享菜单
    public static final String FOLLOW_LIKE = "follow_like";
    public static final String FOLLOW_REMIND = "remind";
    public static final String COMMENT_WISE = "comment_wise";

    /**
     * This overload takes page as a string and always sets ext.tab, so a tab_type of -1 yields an
     * empty tab rather than leaving the field unset.
     */
    public static void eventLike(String page, String pos, String status,
                                 String fid, int ftype,
                                 long cuk,
                                 int tab_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = page;
        ubcModel.value = "like";
        ubcModel.ext.pos = pos;
        ubcModel.ext.status = status;
        ubcModel.ext.tab = formatFeedTab(tab_type);
        formatFeedData(ubcModel.ext, fid, ftype, cuk);

        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1502", jsonObject);
    }

    /**
     * This overload maps pageType through formatFeedPage and skips ext.tab when tab is -1. For
     * example, pageType 18 with tab 0 gives page "city" and tab "reco_detail", while pageType 0
     * gives an empty page.
     */
    public static void eventLike(int pageType, String pos, String status,
                                 String fid, int ftype,
                                 long cuk,
                                 int tab) {

        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = formatFeedPage(pageType);
        ubcModel.value = "like";
        ubcModel.ext.pos = pos;
        ubcModel.ext.status = status;
        if (tab != -1) {
            ubcModel.ext.tab = formatFeedTab(tab);
        }
        formatFeedData(ubcModel.ext, fid, ftype, cuk);

        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1502", jsonObject);
    }

    /**
     * This is sent as event 1594, and a tab_type of -1 leaves ext.tab unset instead of setting it
     * to "".
     */
    public static void eventComment(String page, String pos, String fid, int ftype,
                                    long cuk,
                                    int tab_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = page;
        ubcModel.value = "comment";
        ubcModel.ext.pos = pos;
        if (tab_type != -1) {
            ubcModel.ext.tab = formatFeedTab(tab_type);
        }
        formatFeedData(ubcModel.ext, fid, ftype, cuk);

        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1594", jsonObject);
    }

    /**
     * page and ext.tab both come from formatFeedTab(tab_type), so an unmapped code sets both to
     * "". This uses event id 1503 like FlowUBCClick.avatarClick, but it leaves FlowUBCClick's
     * static fields untouched.
     */
    public static void eventProfile(String pos, String fid, int ftype, long cuk,
                                    long itemId,
                                    int tab_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";

        ubcModel.page = formatFeedTab(tab_type);
        ubcModel.value = "profile_name";
        formatFeedData(ubcModel.ext, fid, ftype, cuk);


        ubcModel.ext.item = String.valueOf(itemId);
        ubcModel.ext.pos = pos;
        ubcModel.ext.tab = formatFeedTab(tab_type);

        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1503", jsonObject);
    }

    /**
     * Sent as event 1506 with page and value fixed, so only the feed fields vary.
     */
    public static void eventEnterLikeList(String fid, int ftype, long cuk) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = "detail";
        ubcModel.value = "profile_more";
        formatFeedData(ubcModel.ext, fid, ftype, cuk);
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1506", jsonObject);
    }

    /**
     * prepage is copied unchanged into ext.prepage. The tab is always set, so -1 gives an empty
     * tab.
     */
    public static void eventFollow(String page, String pos, String prepage,
                                   String fid, int ftype,
                                   long cuk,
                                   String status, int tab_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = page;
        ubcModel.value = "follow";

        formatFeedData(ubcModel.ext, fid, ftype, cuk);

        ubcModel.ext.pos = pos;
        ubcModel.ext.status = status;
        ubcModel.ext.tab = formatFeedTab(tab_type);
        ubcModel.ext.prepage = prepage;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1504", jsonObject);
    }

    /**
     * This has the same shape as eventFollow without prepage, but ext.tab stays unset when
     * tab_type is -1.
     */
    public static void eventFavorite(String page, String pos,
                                     String fid, int ftype,
                                     long cuk,
                                     String status,
                                     int tab_type) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        ubcModel.type = "click";
        ubcModel.page = page;
        ubcModel.value = "favorite";
        formatFeedData(ubcModel.ext, fid, ftype, cuk);
        ubcModel.ext.pos = pos;
        ubcModel.ext.status = status;
        if (tab_type != -1) {
            ubcModel.ext.tab = formatFeedTab(tab_type);
        }
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("1505", jsonObject);

    }


    /**
     * Writes feed_id and the string forms of feed_type and profile_id into ext in place. For
     * example, ("f1", 2, 99) sets "f1", "2" and "99".
     */
    public static void formatFeedData(FlowUBCExt ext, String feed_id, int feed_type,
                                      long profile_id) {
        ext.feed_id = feed_id;
        ext.feed_type = String.valueOf(feed_type);
        ext.profile_id = String.valueOf(profile_id);
    }

    /**
     * Codes 0, 2, 1 and 18 map to tab names, and any other code, including -1, returns "".
     */
    public static String formatFeedTab(int tab_type) {
        String tab = "";
        if (tab_type == 0) {
            tab = "reco_detail";
        } else if (tab_type == 2) {
            tab = "city_detail";
        } else if (tab_type == 1) {
            tab = "mark";
        } else if (tab_type == 18) {
            tab = "city";
        }
        return tab;
    }

    /**
     * A coarser mapping for page names: 1 gives "mark", both 2 and 18 give "city", and every other
     * code, including 0, gives "".
     */
    public static String formatFeedPage(int tab_type) {
        String tab = "";
        if (tab_type == 1) {
            tab = "mark";
        } else if (tab_type == 2 || tab_type == 18) {
            tab = "city";
        }
        return tab;
    }

}
