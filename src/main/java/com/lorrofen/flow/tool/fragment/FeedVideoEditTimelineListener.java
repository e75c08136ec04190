/*
 * Timeline listener that ignores every position and duration update. It holds no state, so a
 * single static instance serves all callers.
 */
package com.lorrofen.flow.tool.fragment;

import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaTimelineUpdateListener;

final class FeedVideoEditTimelineListener implements MultiMediaTimelineUpdateListener {
    private static final FeedVideoEditTimelineListener instance = new FeedVideoEditTimelineListener();

    private FeedVideoEditTimelineListener() {
    }

    public static MultiMediaTimelineUpdateListener getInstance() {
        return instance;
    }

    @Override
    public void onTimelineUpdate(long position, long duration) {
    }
}
