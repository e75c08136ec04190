/*
 * Groups the callback interfaces a recorder uses to report camera setup, preview and encode sizes,
 * fps, preparation, recording start, stop and finish, errors, face and feature detection, photo
 * capture, processing progress and model uploads. Most callbacks pass plain values; several also
 * hand back the MomoRecorder instance involved. It holds no state or logic of its own.
 */
package com.valrorel.effect.config;

import android.hardware.Camera;

import com.valrorel.effect.recorder.MomoRecorder;

public class MRecorderActions {

    public interface OnCameraSetListener {

        public void OnCameraSet(Camera camera);
    }

    public interface OnVideoPreviewSizeSetListener {

        public void onPreviewSizeSet(int outputWidth, int outputHeight);

    }

    public interface OnEncodeSizeChangeListener {
        public void onEncodeSizeSet(int width, int height);
    }

    public interface OnFpsChangeListener {

        public void onFpsInfoChanged(String previewFps, int encodeFps);

    }

    public interface OnPreparedListener {
        public void onPrepared(MomoRecorder mr);
    }

    public interface OnRecordStoppedListener {
        public void onRecordStopped();
    }

    /**
     * Finishing reports integer progress, completion and a failure message through separate calls.
     */
    public interface OnRecordFinishedListener {

        public void onRecordFinished();

        public void onFinishingProgress(int progress);

        public void onFinishError(String err);
    }

    public interface OnErrorListener {

        public void onError(MomoRecorder mr, int what, int extra);
    }

    public interface OnFacedetectedListener {
        public void onFaceDetected(boolean mFaceDetected);
    }

    public interface OnRecordStartListener {
        public void onRecordStarted(boolean success);
    }

    public interface OnSurroundMusicStatusListener {
        public void OnSurroundMusicStatus(MomoRecorder momoRecorder, int type, int extra);
    }

    public interface OnWiredHeadsetStatusListener {
        public void OnWiredHeadsetStatus(MomoRecorder momoRecorder, int type, int extra);
    }

    public interface OnTakePhotoListener {
        public void onTakePhotoComplete(int resultCode, Exception e);
    }

    public interface OnBarenessCheckListener {
        public void onBarenessChecked();
    }

    /**
     * Unlike OnProcessProgressListener, this variant also reports failures, with an integer code
     * and the exception.
     */
    public interface DataProcessListener {
        void onProcessProgress(float rate);

        void onProcessFinished();

        void onProcessError(int ret, Exception ex);
    }

    public interface OnProcessProgressListener {
        public void onProcessProgress(float progress);

        public void onProcessFinished();
    }

    public interface OnProcessErrorListener {
        public void onErrorCallback(int arg, int flag, String msg);
    }

    public interface OnFeatureDetectedListener {
        public void onFaceDetectedStatus(int status);

        public void onFeatureDetected(byte[] data);
    }

    /**
     * Delivers an MMCVUploadModel with its type, path and score, plus an integer check status and
     * a data recycling notice.
     */
    public interface OnMMCVModelUploadListener {
        public void onMMCVModelUploadListener(MMCVUploadModel model);

        public void onMMCVCheckStatus(int status);

        public void onDataRecycleCalled();
    }
}
