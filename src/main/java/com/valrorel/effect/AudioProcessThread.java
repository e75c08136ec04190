/*
 * Runs an audio decode-then-encode job on its own HandlerThread. setProcessRange stores the paths
 * and range, and startProcess posts a start message. On the looper thread, handleAudioProcess
 * connects an AudioDecoder to a MediaEncoderWrapper: decoded buffers feed the encoder, and each
 * encoded frame reports progress. When the decoder finishes, a release message frees both and
 * reports progress 1.0 as finished. A failed start goes to the error listener.
 */
package com.valrorel.effect;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.core.glcore.config.PacketData;
import com.valrorel.effect.mediautils.AudioDecoder;
import com.valrorel.effect.mediautils.MediaEncoderWrapper;

import java.nio.ByteBuffer;

public class AudioProcessThread {
    /**
     * Error code passed to the error listener when handleAudioProcess returns false.
     */
    private static final int AUDIO_INIT_ERROR = -100;
    private MediaEncoderWrapper audioEncoder;
    private AudioDecoder audioDecoder;

    //进度回调
    OnProcessProgressListener processProgressLstener;
    OnMediaErrorListener mediaErrorListener;

    AudioMessageHandler messageHandler;
    //线程初始化
    private HandlerThread handlerThread;

    //文件的输入
    private String inputMediaPath;
    private String outMediaPath;
    private long startPtsMs = 0;
    private long durationMs = 0;


    public AudioProcessThread() {
        // Started in the constructor, so each instance keeps a looper thread until destroy is
        // called.
        handlerThread = new HandlerThread("MediasourceManager");
        handlerThread.start();
        messageHandler = new AudioMessageHandler(handlerThread.getLooper());
    }

    /**
     * 添加音频文件的路径，注意duration为0 表示音频提取原音频文件全部。
     */
    public void setProcessRange(String inputPath,String outputPath,long startPtsMs,long duration) {
        // Call this before startProcess, since the handler thread reads these fields when the
        // start message runs.
        this.inputMediaPath = inputPath;
        this.outMediaPath = outputPath;
        this.startPtsMs = startPtsMs;
        this.durationMs = duration;
    }

    //开始处理
    public void startProcess() {
        // After destroy the handler is null, so this does nothing.
        if (handlerThread !=  null && messageHandler != null) {
            messageHandler.sendMessage(messageHandler.obtainMessage(AudioMessageHandler.START_AUDIO_PROCESS));
        }
    }

    private class AudioMessageHandler extends Handler {

        public static final int RELEASE_ALL = 1;
        public static final int START_AUDIO_PROCESS = 2;

        AudioMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELEASE_ALL:
                {
                    releaseMeiaResource();

                    if (processProgressLstener != null) {
                        processProgressLstener.onProgress(1.0F,true);
                    }
                }
                break;
                case START_AUDIO_PROCESS:
                {
                    // Fails when either path is missing or the encoder will not start.
                    if (!handleAudioProcess()) {
                        if (mediaErrorListener != null) {
                            mediaErrorListener.onError(AUDIO_INIT_ERROR,"Audio Processor init error");
                        }
                    }
                }
                break;
            }
        }
    }

    private boolean handleAudioProcess() {
        if (inputMediaPath == null || outMediaPath == null) {
            return false;
        }
        audioEncoder = new MediaEncoderWrapper();
        audioDecoder = new AudioDecoder();
        audioDecoder.setDecoderDuration(startPtsMs,durationMs);
        audioDecoder.setDataSource(inputMediaPath);
        audioDecoder.setOnFrameAvailableListener(new AudioDecoder.OnDecodeDataAvailable() {
            @Override
            public void onFrameAvailable(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
                if (audioEncoder != null) {
                    Log.e("AudioProcessor","feeding encoder data ! " + bufferInfo.presentationTimeUs);
                    // Empty buffers are skipped rather than fed to the encoder.
                    if (bufferInfo.size > 0) {
                        PacketData packetData = new PacketData(buffer,bufferInfo);
                        audioEncoder.feedingAudioData(packetData);
                    }
                }
            }
            @Override
            public void onFinished() {
                Log.e("AudioProcessor","should stop all things !");
                // Posting the release, rather than releasing here, makes it run on the handler
                // thread after messages already queued.
                if (messageHandler != null) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(AudioMessageHandler.RELEASE_ALL));
                }
            }
        });

        // A duration of zero or less means the whole file, so the decoder's duration is divided by
        // 1000 to get the same units as startPtsMs.
        if ( durationMs <= 0 ) {
            durationMs = audioDecoder.getDuration() / 1000;
        }

        // The encoder takes its sample rate, sample bits and channel count from the decoder.
        audioEncoder.setAudioInfo(audioDecoder.getSampRate(),audioDecoder.getSampleBits(),audioDecoder.getChannelCount(),128000,4096);
        audioEncoder.setOutputFilePath(outMediaPath);
        audioEncoder.setAudioFrameEncodedListener(new MediaEncoderWrapper.OnAudioFrameEncodedListener() {
            @Override
            public void onOneFrameEncoded(long ptsUs) {
                if (processProgressLstener != null && durationMs != 0) {
                    // Progress runs from the range start. With startPtsMs 2000 and durationMs
                    // 10000, a frame at ptsUs 7,000,000 gives (7000 − 2000) / 10000 = 0.5. A zero
                    // duration skips the report.
                    processProgressLstener.onProgress((ptsUs / 1000 - startPtsMs) * 1.0F / durationMs,false);
                }
            }
        });
        if (!audioEncoder.startEncoding()) {
            return false;
        }
        // Decoding begins only once the encoder has started, so no decoded data arrives before it
        // can be fed.
        audioDecoder.startDecoding();
        return true;
    }

    //资源的释放
    public void destroy() {
        if (handlerThread != null) {
            // Messages posted after this are dropped, because the handler reference is cleared.
            handlerThread.quitSafely();
            handlerThread = null;
            messageHandler = null;
        }
    }

    private void releaseMeiaResource() {
        if (audioDecoder != null) {
            // Each reference is nulled after release, so a second call does nothing.
            audioDecoder.release();
            audioDecoder = null;
        }
        if (audioEncoder != null) {
            audioEncoder.stopEncoding();
            audioEncoder = null;
        }
    }

    public void setProcessProgressLstener(OnProcessProgressListener processProgressLstener) {
        this.processProgressLstener = processProgressLstener;
    }

    public void setMediaErrorListener(OnMediaErrorListener mediaErrorListener) {
        this.mediaErrorListener = mediaErrorListener;
    }

    /**
     * 描述进度
     */
    public interface OnProcessProgressListener {
        /**
         * isFinished is true only for the final 1.0 report sent after resources are released.
         */
        void onProgress(float progress,boolean isFinished);
    }

    /**
     * 错误的回调
     */
    public interface OnMediaErrorListener {
        /**
         * code is AUDIO_INIT_ERROR for a failed start.
         */
        void onError(int code,String errorMsg);
    }

}
