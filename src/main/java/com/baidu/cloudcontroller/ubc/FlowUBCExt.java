/*
 * Extra fields for one logged event, serialized inside FlowUBCModel. The constructor copies seven
 * identity values from the FlowUBCManager singleton; the rest are left for the caller to fill in.
 * Each value is a snapshot taken when the object is built, so later setter calls on the manager
 * don't reach an object that already exists.
 */
package com.baidu.cloudcontroller.ubc;

import com.baidu.cloudcontroller.ubc.data.VideoExt;

import java.util.ArrayList;

public class FlowUBCExt {

    public String tag;

    public String action;

    public String type;

    public String session_id;

    public String deviceid;

    public String pasteboard;

    public String im;

    public String oa;

    public String idfrom;

    public String userid;

    public String entry; // 来源

    public String item; // 所在信息流中的位置

    public String prepage; // 上一页面名称

    public String subpage; // 当前分页页面名称

    public String pos;

    public String is_first;

    public String num;

    // 视频出错代码
    public int errorCode;

    public String vtime;
    public String status; // 是否发布成功，未传表示成功

    // 话题扩展关键字
    public ArrayList<String> tree_id;

    public String is_indraft; // 是否来自草稿箱:1-站内来自草稿箱，0-站外，空-均不是

    public String step; // 发布流程的流程步骤（从1开始，1-拍摄/选择视频、2-进入编辑页、3-进入发布页、4-点击发布）

    public String invoke; // 发布流程的流程出口（跳出流程是change-切换拍摄中的视角、email-退出到外部页面去、back-点击返回键退出、done-正常发布）

    public String is_goods; // 是否为带货内容 默认0

    public String tab; // 1单，2双，详情页精选上报

    public String autoplay; // 1自动播放，未传代表不是自动播放，全屏页点唤起播放不传

    public String ecom;  // 带货类型：电商 or 自营

    /**
     * Being an int, it reads 0 when never set, the same as an explicit 0.
     */
    public int first_feed;  // 每次信息流加载，若位置 index=0，且输入连接有重合，则该 id=1，同时透传至详情页，feedsdetail，跨页传递，有就上报

    public String feed_id;  // 透传到二级页面

    public String feed_type; // *非首页的二级页面的外链入的外链标识，再透传二级页面

    public String profile_id; // 相同作用

    public String scheme; // 唤起来源埋点scheme

    public VideoExt videoExt;

    public String time; //某个过程的时间

    /**
     * FlowUBCModel creates one of these per model, so each model gets the manager values current
     * at its own construction.
     */
    public FlowUBCExt() {
        // The manager's values must be set before this runs, or they are copied as null;
        // session_id stays null until FlowUBCManager.init has been called.
        FlowUBCManager manager = FlowUBCManager.getInstance();
        session_id = manager.getSessionId();
        deviceid = manager.getOldDeviceId();
        pasteboard = manager.getPasteboard();
        im = manager.getIMEI();
        oa = manager.getOAID();
        idfrom = manager.getIdFrom();
        userid = manager.getUserId();

    }

}
