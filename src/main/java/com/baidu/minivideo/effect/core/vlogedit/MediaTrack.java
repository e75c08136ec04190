package com.baidu.minivideo.effect.core.vlogedit;

import java.util.List;

/**
 * One track of an edit: its segments in play order.
 */
public class MediaTrack {

    public List<MediaSegment> mediaSegments;
}
