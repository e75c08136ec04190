/*
 * Wraps an Android MediaRecorder that writes MPEG-4 files with H.264 video taken from a Surface
 * and AAC audio from the camcorder source. The caller sets the output path, calls prepareRecord to
 * configure and prepare the recorder, and renders frames into the Surface from codecSurface.
 * startRecord starts only when preparation succeeded, and stopRecord stops the recorder, then
 * resets and releases it.
 */
package com.valrorel.effect.mediautils;

import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Surface;

import com.core.glcore.config.MRCoreParameters;

import java.io.IOException;

public class MediaRecorderWrapper {
    public static final String TAG = "MediaRecoderWrapper";
    private MediaRecorder mMediaRecorder;
    private MRCoreParameters mrCoreParameters;
    private boolean isPrepared = false;

    private String mOutputFilePath;

    /**
     * Must be called before prepareRecord, because setUpMediaRecorder reads this path.
     */
    public void setOutputFilePath(String mOutputFilePath) {
        this.mOutputFilePath = mOutputFilePath;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void prepareRecord(MRCoreParameters mrCoreParameters) {
        this.mrCoreParameters = mrCoreParameters;
        setUpMediaRecorder(mrCoreParameters);
        // False when prepare() threw, since the recorder is then released and set to null.
        isPrepared = mMediaRecorder != null;
    }

    public boolean startRecord() {
        // Without a prepared recorder this returns false and leaves the recorder untouched.
        if (!isPrepared)
            return false;
        mMediaRecorder.start();
        return true;
    }

    /**
     * The recorder is null afterwards, so prepareRecord must run again before another recording.
     */
    public void stopRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }


    /**
     * @return the recorder's input surface, or null before API 21 or without a recorder
     */
    public Surface codecSurface() {
        Surface surface = null;
        if (mMediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            surface = mMediaRecorder.getSurface();
        }
        return surface;
    }

    /**
     * 配置recorder；视频尺寸最终固定为720x1280，覆盖参数中的高宽
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setUpMediaRecorder(MRCoreParameters mrCoreParameters_) {
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs the sources set before the output format, and the format before the
        // output file and encoders.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(mOutputFilePath);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Bitrates passed to MediaRecorder are in bits per second.
        mMediaRecorder.setVideoEncodingBitRate(mrCoreParameters_.videoBitrate);
        mMediaRecorder.setVideoSize(mrCoreParameters_.videoWidth, mrCoreParameters_.videoHeight);
        mMediaRecorder.setVideoSize(720, 1280);
        mMediaRecorder.setVideoFrameRate(mrCoreParameters_.videoFPS);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setAudioEncodingBitRate(mrCoreParameters_.audioBitrate);
        // 0 marks the video as needing no rotation on playback.
        mMediaRecorder.setOrientationHint(0);
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            Log.e(TAG, "MediaRecorder failed on prepare() " + e.getMessage());
            // Releasing and clearing the field here leaves isPrepared false in prepareRecord.
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        }
        // The input surface is available only after prepare() with a SURFACE video source.
        Log.d(TAG, "MediaRecorder surface: " + mMediaRecorder.getSurface() + " isValid: " + mMediaRecorder.getSurface().isValid());
    }
}
