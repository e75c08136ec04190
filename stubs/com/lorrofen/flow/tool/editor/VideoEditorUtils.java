// Stand-in for the video editor engine's playback helper (the streaming context that loads a clip
// into a timeline and plays a range of it in an NvsLiveWindow). No editor engine is part of this
// build: nothing is loaded or played, the playback callback is kept but never called, and
// getDuration answers 0, as for a clip that could not be loaded.
package com.lorrofen.flow.tool.editor;

import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;

public final class VideoEditorUtils {

    private static NvsStreamingContext.PlaybackCallback playbackCallback;

    private VideoEditorUtils() {
    }

    public static void setPlaybackCallback(NvsStreamingContext.PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public static void loadAndPlay(NvsLiveWindow liveWindow, String videoPath, long startTime, long endTime,
                                   VideoClipInfoData videoClipInfoData) {
    }

    public static void playRange(NvsLiveWindow liveWindow, long startTime, long endTime) {
    }

    public static void restartPlayback(long startTime, long endTime) {
    }

    public static void stopPlayback() {
    }

    public static long getDuration() {
        return 0L;
    }
}
