// Stand-in for the Meishe streaming SDK engine: only the playback callback the app implements.
package com.meicam.sdk;

public class NvsStreamingContext {

    public interface PlaybackCallback {

        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }
}
