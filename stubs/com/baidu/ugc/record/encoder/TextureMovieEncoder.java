// Stand-in for the recording engine's video encoder; only its status callback is named, as the
// base of RecordManager.OnStateChangedListener. No encoder runs here, so it is never called.
package com.baidu.ugc.record.encoder;

public class TextureMovieEncoder {

    public interface OnEncoderStatusUpdateListener {
        void onStartSuccess();

        void onStopSuccess();

        void onError(int code, String message);

        void onProgress(long duration);
    }
}
