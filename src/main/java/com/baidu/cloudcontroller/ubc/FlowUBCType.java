/*
 * Type strings for log records, together with a few key names.
 */
package com.baidu.cloudcontroller.ubc;

public interface FlowUBCType {

    String UBC_TYPE_ACCESS = "access";

    String UBC_TYPE_CLICK = "click";

    String UBC_TYPE_READ = "read";

    String UBC_TYPE_FAILED = "failed";

    String UBC_TYPE_SUCCESS = "success";

    String UBC_TYPE_LOADING = "loading";

    String LIST_ENTER_CLICK = "list_enter_clk";

    String SEARCH_CLICK = "search_enter_clk";

    /**
     * The two KEY_FROM strings match the prepage field of FlowUBCExt and the source field of
     * FlowUBCModel.
     */
    String KEY_FROM_PRE_PAGE = "prepage";

    String KEY_FROM_SOURCE = "source";

    String KEY_SHARE_DIRECT = "direct";

    String GOODS_ENTER_CLK = "goods_enter_clk";

    String GOODS_LINK_CLK = "goods_link_clk";

    String GOODS_DETAIL_CLK = "goods_detail_clk";

    /**
     * Holds the string "1", not a number, so it must be compared as text.
     */
    String UBC_STREAM_TYPE = "1";

    String UBC_TYPE_COLD = "cold";  //冷启动
    String UBC_TYPE_DISPLAY = "display";  //display：绘制成功时查询
    String UBC_TYPE_SHOW = "show";  //footer绘制成功时查询（视频播放广告、封面图）
    String UBC_TYPE_START = "start";  //播放触发 (视频量发刷新广告、封面图)
    /**
     * "done" is also used by FlowUBCValue's UBC_VALUE_DONE and UBC_VALUE_PROFILE_DONE.
     */
    String UBC_TYPE_DONE = "done";  //完成 (视频量发刷新广告、封面图)
    String UBC_TYPE_WARM = "warm";  //热启动
    String UBC_TYPE_PROGRESS = "playpgrs";  //播放中
}
