package com.baidu.ugc.editvideo.muxer;

import android.os.Handler;
import android.os.Looper;

import com.baidu.ugc.editvideo.data.VideoMuxerData;

/**
 * Renders an edit (clips, filter, watermark and template tracks) into one video file.
 *
 * Device edge: the rendering draws every frame through OpenGL ES into a MediaCodec encoder
 * surface, which needs a device GPU and codecs. Here no frame is rendered: a job is started and
 * answered on the main thread with onMuxerFail, as the muxer answers when its GL or codec set-up
 * fails, and no output file is written.
 */
public class VideoMuxer {

    private com.baidu.ugc.api.VideoMuxer.OnMuxerListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setListener(com.baidu.ugc.api.VideoMuxer.OnMuxerListener listener) {
        this.listener = listener;
    }

    public void startMuxer(final VideoMuxerData muxerData) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onMuxerStart();
                if (muxerData == null || muxerData.getPhotoDataList() == null
                        || muxerData.getPhotoDataList().isEmpty()) {
                    listener.onMuxerFail("no media to mux");
                    return;
                }
                listener.onMuxerFail("video rendering needs OpenGL ES and MediaCodec on a device");
            }
        });
    }
}
