/*
 * Sends video playback events for the detail page through two nested classes.
 * FlowUBCFeedVideoDetailStart sends a start event (id 1596) once per videoId and remembers the ids
 * it has seen in a per-instance list. FlowUBCFeedVideoDetailDone sends play-progress and done
 * events under id 1597, told apart by type. Both of its event methods derive ext.step from the
 * length of tree_id, and its needRecord compares a progress value against 90.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Feed视频详情页 ubc .
 */
public class FlowUBCFeedVideoDetail implements FlowUBCParams {
    private static final String TAG = "FlowUBCFeedVideoDetail";
    /**
     * These are the strings callers can pass as is_first to eventStart.
     */
    public static final String IS_FIRST = "1"; // 第一次播放
    public static final String NO_FIRST = "0"; // 非第一次播放

    // 视频播放start
    public static class FlowUBCFeedVideoDetailStart {
        /**
         * A videoId of "-1" is deduplicated like any other, so only the first start with it is
         * sent per instance.
         */
        public static final String DEFAULT_VIDEO = "-1"; //视频默认id
        /**
         * The list is per instance, not static, so a new instance starts empty and will report the
         * same videos again.
         */
        private ArrayList<String> mList = new ArrayList<>();

        /**
         * @param videoId 用于判断是否第一次点击的视频id.
         */
        public void eventStart(String fid, int ftype, long cuk, String is_first,
                               String videoId,
                               String tab,
                               String is_indraft,
                               String entry) {
            // Deduplication keys on videoId rather than fid, and the id is added only after
            // onEvent returns.
            if (!mList.contains(videoId)) {
                FlowUBCModel ubcModel = new FlowUBCModel();
                ubcModel.type = "start";
                ubcModel.page = "detail";
                ubcModel.ext.is_first = is_first;
                ubcModel.ext.tab = tab;
                ubcModel.ext.is_indraft = is_indraft;
                ubcModel.ext.entry = entry;
                FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
                JSONObject jsonObject = ubcModel.format();
                FlowUBCManager.getInstance().onEvent("1596", jsonObject);
                mList.add(videoId);
            }
        }
    }

    // 视频播放done
    public static class FlowUBCFeedVideoDetailDone {

        private static final int VIDEO_PROGRESS_RECORD = 90;

        /**
         * The test is strictly greater, so 90 returns false and 91 returns true.
         */
        public boolean needRecord(int progress) {
            return progress > VIDEO_PROGRESS_RECORD;
        }

        public void eventPlayProgress(String fid, int ftype,
                                      long cuk,
                                      ArrayList<String> tree_id,
                                      String tab,
                                      String is_indraft,
                                      String vtime,
                                      String time,
                                      String entry) {
            FlowUBCModel ubcModel = new FlowUBCModel();
            ubcModel.type = "playpgrs";
            ubcModel.page = "detail";
            ubcModel.ext.tree_id = tree_id;
            // step counts the tree_id entries: three entries give "3", an empty list gives "0",
            // and a null list gives "1".
            ubcModel.ext.step = tree_id == null ? "1" : String.valueOf(tree_id.size());
            ubcModel.ext.tab = tab;
            ubcModel.ext.is_indraft = is_indraft;
            ubcModel.ext.vtime = vtime;
            ubcModel.ext.time = time;
            ubcModel.ext.entry = entry;
            FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
            JSONObject jsonObject = ubcModel.format();
            FlowUBCManager.getInstance().onEvent("1597", jsonObject);

        }


        /**
         * Sends the same fields as eventPlayProgress without vtime and time, with type "done".
         */
        public void eventDone(String fid, int ftype,
                              long cuk,
                              ArrayList<String> tree_id,
                              String tab,
                              String is_indraft,
                              String entry) {
            FlowUBCModel ubcModel = new FlowUBCModel();
            ubcModel.type = "done";
            ubcModel.page = "detail";
            ubcModel.ext.tree_id = tree_id;
            ubcModel.ext.step = tree_id == null ? "1" : String.valueOf(tree_id.size());
            ubcModel.ext.tab = tab;
            ubcModel.ext.is_indraft = is_indraft;
            ubcModel.ext.entry = entry;
            FlowUBCFeedDetail.formatFeedData(ubcModel.ext, fid, ftype, cuk);
            JSONObject jsonObject = ubcModel.format();
            FlowUBCManager.getInstance().onEvent("1597", jsonObject);
        }


    }

}
