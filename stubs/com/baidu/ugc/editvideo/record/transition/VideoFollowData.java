// Stand-in for the recording engine's "record along with a video" description given to
// RecordManager.setFollowRecord.
package com.baidu.ugc.editvideo.record.transition;

public class VideoFollowData {
}
