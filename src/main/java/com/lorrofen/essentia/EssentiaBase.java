/*
 * Wraps a native library that is loaded once for the class and exposes native methods taking PCM
 * samples, image frames, file paths and tuning values. NotifyMsg turns an incoming message code
 * into a call on the listener registered for that code. Each event has a single listener field, so
 * calling a setter replaces the previous listener, and passing null stops that event from being
 * delivered. Registration and dispatch share these fields without any locking.
 */
package com.lorrofen.essentia;

import android.util.Log;

public class EssentiaBase {

    private final static String CLASS_LABEL = "Essentia";

    /**
     * Each listener field stays null until its setter is called. NotifyMsg checks for null before
     * every call, so events with no listener are dropped silently.
     */
    OnDataPrepareCompleteListener preparedLister;

    OnMediaStopCompleteListener mediaStopLister;

    OnInfoCompleteListener infoLister;

    OnWaveCompleteListener waveLister;

    OnPatCompleteListener patLister;

    OnDetectedCompleteListener detectedLister;

    OnWritePcmFinishListener writePcmLister;

    public interface OnDataPrepareCompleteListener {
        public void onDataPrepareComplete();
    }

    public void setOnPreparedCompleteListener(
            OnDataPrepareCompleteListener listener) {
        this.preparedLister = listener;
    }

    public interface OnMediaStopCompleteListener {
        public void onMediaStopComplete();
    }

    public void setOnMediaStopCompleteListener(
            OnMediaStopCompleteListener listener) {
        this.mediaStopLister = listener;
    }

    public interface OnInfoCompleteListener {
        public void onInfoComplete(int info);
    }

    public void setOnInfoCompleteListener(
            OnInfoCompleteListener listener) {
        this.infoLister = listener;
    }

    public interface OnWaveCompleteListener {
        public void onWaveComplete(long timeMs, int[] wave);
    }

    public void setOnWaveCompleteListener(OnWaveCompleteListener listener) {
        this.waveLister = listener;
    }

    public interface OnPatCompleteListener {
        public void onPatComplete(long timeMs, int[] wave, int[] result);
    }

    public void setOnPatCompleteListener(OnPatCompleteListener listener) {
        this.patLister = listener;
    }

    public interface OnDetectedCompleteListener {
        public void onDetectedComplete(int result);
    }

    public void setOnDetectedCompleteListener(
            OnDetectedCompleteListener listener) {
        this.detectedLister = listener;
    }

    public interface OnWritePcmFinishListener {
        public void onWritePcmFinish(long length);
    }

    public void setOnWritePcmFinishListener(
            OnWritePcmFinishListener listener) {
        this.writePcmLister = listener;
    }

    public int mNativeContext; // accessed by native methods

    /**
     * Message codes matched in NotifyMsg. A code not listed here or below is logged and then
     * ignored.
     */
    public static final int ESSENTIA_PREPARED = 1001;
    public static final int ESSENTIA_DETECTED = 1002;
    public static final int ESSENTIA_MEDIA_STOP = 1003;
    public static final int ESSENTIA_ERROR = 1004;
    public static final int ESSENTIA_PAT_CALLBACK = 1005;
    public static final int ESSENTIA_WAVE_CALLBACK = 1006;

    /**
     * A MSG_AUDIO_DECODE_STATUS message carries AUDIO_DECODE_FAILED or AUDIO_DECODE_SUCCESS in
     * arg1.
     */
    public static final int MSG_AUDIO_DECODE_STATUS = 1021;
    public static final int MSG_AUDIO_DECODE_FINISH = 1022;
    public static final int AUDIO_DECODE_FAILED = 1;
    public static final int AUDIO_DECODE_SUCCESS = 2;

    public native boolean Init(EssentiaBase wef);

    public native boolean Release();

    public native boolean Reset();

    public native boolean SetBeatMinLength(int length);

    public native boolean SetDetectTime(int startIndex, int endIndex);

    public native void Detect(float[] pcm);

    public native boolean SetWaveEnabled(boolean enabled, int count, int xCount, int yCount);

    public native boolean SetPatEnabled(boolean enabled);

    public native boolean ConfigureTempo(int prevTime, int nextTime);

    public native boolean FrameAvailable(byte[] data, int width, int height);


    public native boolean AudioDecodePCM(String videoPath, String audioPath, int type);

    public native boolean InitAudio(EssentiaBase wef);

    public native boolean ReleaseAudio();

    public native boolean AudioDecodePcmRelease();

    static {
        // Runs once, when the class is first initialized, so the native methods are linked before
        // any instance can call them. A missing library raises UnsatisfiedLinkError here.
        System.loadLibrary("EssentiaAudio");
    }

    /**
     * What each argument means depends on what: arg1 is a result or status code, arg2 is a time in
     * milliseconds or a length, and obj1 and obj2 are int arrays. Arguments a branch does not use
     * are ignored. For example, what=1006 with arg2=1500 calls onWaveComplete(1500, obj1).
     */
    public void NotifyMsg(int what, int arg1, long arg2, int[] obj1, int[] obj2) {
        // Every message is logged at error level before dispatch, including unknown codes. The
        // arrays print as object references, not as their contents.
        Log.e(CLASS_LABEL, "NotifyMsg: @@@ msg =" + what + ";type=" + arg1 + ";size="
                + arg2 + ", boj1=" + obj1 + "; boj2=" + obj2);

        if (what == ESSENTIA_PREPARED) {
            if (preparedLister != null)
                preparedLister.onDataPrepareComplete();
        } else if (what == ESSENTIA_DETECTED) {
            if (detectedLister != null)
                detectedLister.onDetectedComplete(arg1);
        } else if (what == ESSENTIA_MEDIA_STOP) {
            if (mediaStopLister != null)
                mediaStopLister.onMediaStopComplete();
        } else if (what == ESSENTIA_ERROR) {
            // ESSENTIA_ERROR is routed to the info listener, which receives arg1 as its code.
            if (infoLister != null)
                infoLister.onInfoComplete(arg1);
        } else if (what == ESSENTIA_PAT_CALLBACK) {
            if (patLister != null) {
                patLister.onPatComplete(arg2, obj1, obj2);
            }
        } else if (what == ESSENTIA_WAVE_CALLBACK) {
            if (waveLister != null) {
                waveLister.onWaveComplete(arg2, obj1);
            }
        } else if (what == MSG_AUDIO_DECODE_FINISH) {
            if (writePcmLister != null) {
                writePcmLister.onWritePcmFinish(arg2);
            }
        } else if (what == MSG_AUDIO_DECODE_STATUS) {
            // Any arg1 other than the two status values does nothing.
            if (arg1 == AUDIO_DECODE_SUCCESS) {
                // No listener is called from this branch. onWritePcmFinish is reached only through
                // MSG_AUDIO_DECODE_FINISH or through the failure branch below.
                AudioDecodePcmRelease();
            } else if (arg1 == AUDIO_DECODE_FAILED) {
                if (writePcmLister != null) {
                    // A failed decode is reported on the same callback as a finished write, with a
                    // length of 0.
                    writePcmLister.onWritePcmFinish(0);
                }
            }
        }
    }
}
