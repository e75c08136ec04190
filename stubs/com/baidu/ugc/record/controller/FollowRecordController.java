// Stand-in for the recording engine's "record along with a video" controller; only its callback
// type is named by RecordManager.setFollowRecord. No engine runs here, so it is never called.
package com.baidu.ugc.record.controller;

public class FollowRecordController {

    public interface FollowRecordCallBack {
    }
}
