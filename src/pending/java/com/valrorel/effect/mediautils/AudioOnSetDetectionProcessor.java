/*
 * Decodes a time range of an audio file and turns its 16-bit PCM into a waveform amplitude list,
 * into beat actions computed by EssentiaProcess, or into loud ranges found by RMS. prepare(path)
 * builds an AudioDecoder that calls onFrameAvailable for each decoded buffer and onFinished at the
 * end. With switchBeat set, each buffer goes either to the Java waveform reduction or to the
 * native processor; otherwise buffers are cut into 100 ms chunks whose RMS is thresholded. Results
 * collect in beatAction and waveAction, which callers read through the getters once
 * completeListener fires. The range and wave/pat settings must be set before prepare(path), which
 * copies them into the decoder and processor.
 */
package com.valrorel.effect.mediautils;

import android.media.MediaCodec;
import android.util.Log;

import com.core.glcore.config.PacketData;
import com.valrorel.effect.gpufilter.BeatAction;
import com.valrorel.effect.gpufilter.WaveAction;
import com.lorrofen.essentia.EssentiaProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AudioOnSetDetectionProcessor extends AudioProcessor implements AudioDecoder.OnDecodeDataAvailable {

    private final String TAG = "AudioOnSetDetectionProcessor";
    List<BeatAction> beatAction;
    List<WaveAction> waveAction;
    /**
     * Wave reduction modes: keep the last sample of each group, average the group, or keep the
     * group's largest-magnitude sample.
     */
    private final int WAVE_MODE_NEARST = 1;
    private final int WAVE_MODE_MEAN = 2;
    private final int WAVE_MODE_MAX = 3;

    /**
     * Counted in sample frames; mWaveBuffer holds this many frames at the decoded channel count
     * and bit depth, so each decoded buffer must fit within it.
     */
    private final int PACKET_BUFFER_MAX_LENGTH = 4608;
    ByteBuffer mBuffer;
    ByteBuffer mWaveBuffer;
    EssentiaProcess essentiaProcessor = null;
    int audioSampleBits, audioSampleChannels, audioSamplerate;
    /**
     * duration comes from the decoder and is compared against durationMs * 1000, so it is in
     * microseconds; endPtsMs is derived in setDetectRange.
     */
    long duration, startPtsMs, durationMs, endPtsMs;

    /**
     * Running total of bytes received on the RMS path.
     */
    long size = 0;
    /**
     * Chooses the wave/pat path when true and the RMS chunk path when false; it starts true and
     * nothing here changes it.
     */
    boolean switchBeat = true;

    int bufferCnt = 0;
    int sampleCntPerBufer = 0;
    int sizePerBuffer = 0;

    /**
     * Length of one RMS chunk in ms, so bufferCnt = durationMs / 100, e.g. 30000 ms gives 300
     * chunks.
     */
    int durationMsPerBufer = 100;

    long[] ptsBuf;
    float[] rmsBuf;
    int rmsIndex = 0;

    /**
     * mEmptySizeOfBuffer is the number of free bytes left in mBuffer before the current chunk is
     * complete.
     */
    int rmsThreshold = 0, mEmptySizeOfBuffer = 0, maxRms = 0, averageRms = 0;


    /**
     * Static, so this chunk counter is shared by every instance; onFinished resets it to 0 on the
     * RMS path.
     */
    static int bufferIndex = 0;
    int actionIndex = 0;
    /**
     * About 100 / 32767, so a 16-bit sample maps to roughly -100..100, e.g. 16384 becomes 50 after
     * the int cast.
     */
    private final float scaleValue = 0.003051851f;
    private Boolean isFinishedWave = false;
    private Boolean isFinished = false;
    OnProcessCompleteListener completeListener;
    OnUpdateWaveListener updateWaveListener;
    private boolean waveEnabled = false;
    /**
     * prepare(path) forces this to false unless waves are on and pat is off, and it stays false
     * until setWaveEnabled sets it again.
     */
    private boolean waveUsedJava = true;
    private int waveSpeed = 1;
    private int waveMode = WAVE_MODE_NEARST;

    /**
     * The wave listener fires each time the waveAction size reaches a multiple of this, e.g. at
     * 2000, 4000, 6000 points.
     */
    private int waveUpdateLen = 2000;

    private boolean patEnabled = true;

    /**
     * Both are stamped on the first decoded frame; patTime is then used to log the total elapsed
     * time in onFinished.
     */
    private long waveTime = 0;
    private long patTime = 0;


    /**
     * Makes sure detect runs at most once per prepare(path), even if onFinished is called more
     * than once.
     */
    private boolean patDetecting = false;
    /**
     * Sum of sample frames across all accepted buffers, used in the finish log.
     */
    private long totalBufferLength = 0;
    AudioDecoder audioDecoder;

    /**
     * Call before prepare(path). The end is start plus duration, e.g. 5000 + 10000 = 15000 ms, and
     * frames after 15,000,000 µs are ignored.
     */
    public void setDetectRange(long startPtsMs, long durationMs) {
        this.startPtsMs = startPtsMs;
        this.durationMs = durationMs;
        endPtsMs = this.startPtsMs + this.durationMs;
        Log.d(TAG, "setDetectRange: end...startPtsMs=" + this.startPtsMs + "; endPtsMs=" + endPtsMs);
    }

    /**
     * Settings are forwarded right away if a processor exists; otherwise prepare(path) applies
     * them when it builds one.
     */
    public void setWaveEnabled(boolean enabled, boolean usedJava, int speed, int mode, int updateTime) {
        this.waveEnabled = enabled;
        this.waveUsedJava = usedJava;
        this.waveSpeed = speed;
        this.waveMode = mode;
        this.waveUpdateLen = updateTime;
        if (essentiaProcessor != null) {
            essentiaProcessor.setWaveEnabled(waveEnabled, waveSpeed, waveMode, waveUpdateLen);
        }
        Log.d(TAG, "setWaveEnabled: end...waveEnabled=" + waveEnabled+";waveUsedJava=" + waveUsedJava+";waveSpeed=" + waveSpeed+";waveMode=" + waveMode+";waveUpdateLen=" + waveUpdateLen);
    }

    /**
     * Like the wave settings, this reaches the processor now only if it already exists.
     */
    public void setPatEnabled(boolean enabled) {
        this.patEnabled = enabled;
        if (essentiaProcessor != null) {
            essentiaProcessor.setPatEnabled(patEnabled);
        }
        Log.d(TAG, "setPatEnabled: end...patEnabled=" + patEnabled);
    }


    @Override
    public PacketData processAudioFrame(PacketData data, int size, long timeUs) {
        return null;
    }

    /**
     * Invoked by EssentiaProcess after detect finishes. It rebuilds both local lists from the
     * native results and then empties the native lists. Nothing is copied unless completeListener
     * is set.
     */
    private EssentiaProcess.OnProcessCompleteListener mEssentiaFinishCallback = new EssentiaProcess.OnProcessCompleteListener() {
        @Override
        public void onProcessComplete() {
            if (essentiaProcessor != null && null != completeListener) {
                // The local list is cleared first, so an empty native result still wipes results
                // left from an earlier run.
                if (null != beatAction) {
                    beatAction.clear();
                    List<EssentiaProcess.BeatAction> actionList = essentiaProcessor.getActionList();
                    if (actionList != null && !actionList.isEmpty()) {
                        Log.d(TAG, "onProcessComplete: beat num=" + actionList.size());
                        for (int i = 0; i < actionList.size(); i++) {
                            BeatAction actionTemp = new BeatAction();
                            if (actionTemp != null) {
                                actionTemp.startPts = actionList.get(i).startPts;
                                actionTemp.endPts = actionList.get(i).endPts;
                                actionTemp.action = actionList.get(i).action;
                                beatAction.add(actionTemp);
                            }
                        }
                        actionList.clear();
                    }

                }

                if (null != waveAction) {
                    waveAction.clear();
                    List<EssentiaProcess.WaveAction> waveActionList = essentiaProcessor.getWaveActionList();
                    if (waveActionList != null && !waveActionList.isEmpty()) {
                        Log.d(TAG, "onProcessComplete: wave num=" + waveActionList.size());
                        for (int i = 0; i < waveActionList.size(); i++) {
                            WaveAction actionTemp = new WaveAction();
                            if (actionTemp != null) {
                                actionTemp.value = waveActionList.get(i).value;
                                waveAction.add(actionTemp);
                            }
                        }
                        waveActionList.clear();
                    }
                }
                Log.d(TAG, "onProcessComplete: end");
                completeListener.onProcessComplete();

            }

        }
    };

    /**
     * Asks the processor to decode filePath to PCM written at wavPath with the given sample rate.
     * The finish listener then reports the byte total to writePcmListener. It returns true
     * whenever a processor exists after creation.
     */
    public boolean prepare(String filePath, String wavPath, int samplerate) {
        boolean ret = true;
        Log.e(TAG, "prepare: AudioDecoder_PCM...begin, path=" + filePath + ";outPath=" + wavPath + "; sampleSpeed=" + samplerate);
        waveAction = new ArrayList<WaveAction>();
        beatAction = new ArrayList<BeatAction>();
        if (null != beatAction)
            beatAction.clear();
        if (null != waveAction)
            waveAction.clear();

        // Start time captured by the listener below so it can log the decode time.
        final long pcmStart = System.currentTimeMillis();
        if (essentiaProcessor == null) {
            essentiaProcessor = new EssentiaProcess(true);
        }
        if (essentiaProcessor != null) {
            essentiaProcessor.audioDecodePCM(filePath, wavPath, samplerate);
            essentiaProcessor.setOnPcmFinishListener(new EssentiaProcess.OnPcmFinishListener() {
                @Override
                public void onPcmFinish(long totalBufferLength) {
                    if (essentiaProcessor != null) {
                        Log.e(TAG, "prepare: AudioDecoder_PCM...end, size=" + totalBufferLength+";total time(ms)=" + (System.currentTimeMillis() - pcmStart));
                        if (writePcmListener != null) {
                            writePcmListener.onWritePcm(totalBufferLength);
                        }
                    }

                }
            });

            Log.e(TAG, "prepare: AudioDecoder_PCM...end");

        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Detaches the PCM listener and drops the processor, so the next prepare builds a fresh one.
     */
    public void audioDecodeRelease() {
        Log.e(TAG, "prepare: audioDecodeRelease...begin");
        if (essentiaProcessor != null) {
            essentiaProcessor.setOnPcmFinishListener(null);
            essentiaProcessor = null;
        }
        Log.e(TAG, "prepare: AudioDecoder_PCM...end");

    }

    /**
     * Sets up the result lists and the processor, opens the file, sizes the chunk and wave buffers
     * from the decoded format, then starts decoding. It returns false when setDataSource fails,
     * and in that case no decoding starts.
     */
    public boolean prepare(String path) {
        Log.d(TAG, "prepare: begin... path=" + path);
        audioDecoder = new AudioDecoder();
        if (switchBeat) {
            waveAction = new ArrayList<WaveAction>();
            beatAction = new ArrayList<BeatAction>();
            if (null != beatAction)
                beatAction.clear();
            if (null != waveAction)
                waveAction.clear();

            patDetecting = false;
            isFinishedWave = false;

            if (waveUsedJava && (patEnabled || !waveEnabled)) {  //仅在开启波形且关闭PAT时使用java计算波形
                waveUsedJava = false;
            }
            Log.e(TAG, "prepare: AudioDecoder_PCM...1path=" + path+";waveUsedJava=" + waveUsedJava);
            if (!waveUsedJava) {
                if (essentiaProcessor == null) {
                    essentiaProcessor = new EssentiaProcess(false);
                }
                if (essentiaProcessor != null) {
                    essentiaProcessor.setOnCompleteListener(null);
                    essentiaProcessor.reset();
                    // The processor takes int milliseconds, so both ends are narrowed here.
                    essentiaProcessor.setDetectRange((int) startPtsMs, (int) endPtsMs);
                    essentiaProcessor.setBeatLength(0);
                    essentiaProcessor.setWaveEnabled(waveEnabled, waveSpeed, waveMode, waveUpdateLen);
                    // The listener is detached while the processor is reset and reconfigured, and
                    // reattached only after the new range and wave settings are in place.
                    essentiaProcessor.setOnCompleteListener(mEssentiaFinishCallback);
                }
            }
        }
        // The decode range must be set before setDataSource opens the file.
        audioDecoder.setDecoderDuration(startPtsMs, durationMs);
        boolean ret = audioDecoder.setDataSource(path);
        if (ret) {
            audioSampleBits = audioDecoder.getSampleBits();
            audioSampleChannels = audioDecoder.getChannelCount();
            audioSamplerate = audioDecoder.getSampRate();
            Log.d(TAG, "prepare: audioSampleBits=" + audioSampleBits + ";audioSampleChannels=" + audioSampleChannels + ";audioSamplerate=" + audioSamplerate);

            duration = audioDecoder.getDuration();
            // Shortens the requested span to the real length, e.g. 60000 ms requested on a
            // 45,000,000 µs track becomes 45000.
            if (durationMs * 1000 > duration) {
                durationMs = duration / 1000;
            }
            bufferCnt = (int) (durationMs / durationMsPerBufer);
            rmsBuf = new float[bufferCnt];
            ptsBuf = new long[bufferCnt];
            // This replaces the list created above, so callers should fetch getActionList only
            // after prepare.
            beatAction = new ArrayList<BeatAction>();
            // Samples per chunk and bytes per chunk, e.g. 44100 Hz gives 4410 samples; stereo
            // 16-bit gives 4410 * 2 * 2 = 17640 bytes.
            sampleCntPerBufer = (int) (audioSamplerate * durationMsPerBufer * 1.0f / 1000);
            sizePerBuffer = sampleCntPerBufer * audioSampleChannels * audioSampleBits / 8;

            if (switchBeat) {
                // E.g. stereo 16-bit gives 4608 * 2 * 16 / 8 = 18432 bytes.
                mWaveBuffer = ByteBuffer.allocate(PACKET_BUFFER_MAX_LENGTH * audioSampleChannels * audioSampleBits / 8);
                mWaveBuffer.position(0);
            }
            mBuffer = ByteBuffer.allocate(sizePerBuffer);
            mBuffer.position(0);
            mEmptySizeOfBuffer = mBuffer.capacity();
            // The listener is registered before decoding starts so that the first callbacks have a
            // target.
            audioDecoder.setOnFrameAvailableListener(this);
            audioDecoder.startDecoding();

        }
        Log.d(TAG, "prepare: end...");
        return ret;
    }


    @Override
    public void release() {
        if (audioDecoder != null) {
            audioDecoder.release();
            audioDecoder = null;
        }
    }

    /**
     * Returns the root mean square of one full chunk, read from the start of the array regardless
     * of position. Mono squares each sample; stereo adds left and right per frame before squaring,
     * e.g. 300 + 200 = 500 in every frame gives 500. Channel counts other than 1 or 2 give 0.
     */
    int doRms(ByteBuffer buf) {
        int temp;
        byte[] arr = buf.array();
        if (audioSampleChannels == 1) {
            int rms = 0;

            for (int i = 0; i < sampleCntPerBufer; i++) {
                // Little-endian 16-bit: the high byte is shifted up and the short cast restores
                // the sign, e.g. bytes 0x18, 0xFC give 0xFC18 = -1000.
                temp = (short) ((arr[i * 2 + 1] << 8) & 0xff00 | buf.array()[i * 2] & 0xff);
                rms += (temp * temp);
            }
            temp = (int) Math.sqrt(rms * 1.0f / (sampleCntPerBufer));
        } else if (audioSampleChannels == 2) {
            long rms = 0;
            for (int i = 0; i < sampleCntPerBufer; i++) {
                temp = (short) ((arr[i * 4 + 1] << 8) & 0xff00 | arr[i * 4] & 0xff);
                temp += (short) ((arr[i * 4 + 3] << 8) & 0xff00 | arr[i * 4 + 2] & 0xff);
                temp = (short) temp * (short) temp;
                rms += temp;
            }
            temp = (int) Math.sqrt(rms * 1.0f / (sampleCntPerBufer));
        } else {
            temp = 0;
        }
        return temp;
    }

    @Override
    public void onFrameAvailable(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {

        // Rewinds the decoder buffer so the copies below start at its first byte.
        byteBuffer.position(0);
        if (waveTime == 0) {
            waveTime = System.currentTimeMillis();
        }
        if (patTime == 0) {
            patTime = System.currentTimeMillis();
        }

        // Only frames at or before the range end (in µs) that carry data are used; later or empty
        // frames are only logged.
        if (info.presentationTimeUs <= endPtsMs * 1000 && 0 < info.size) {
            if (switchBeat) {
                mWaveBuffer.clear();
                mWaveBuffer.position(0);
                byteBuffer.get(mWaveBuffer.array(), 0, info.size);
                byte[] bytesBuffer = mWaveBuffer.array();
                int temp;
                // Sample frames in this buffer, e.g. 4096 bytes * 8 / 16 / 2 = 1024 stereo frames.
                int pixelSize = info.size * 8 / audioSampleBits / audioSampleChannels;
                totalBufferLength += pixelSize;
                if (waveUsedJava) {
                    // Each buffer keeps every waveSpeed-th sample, e.g. waveSpeed 4 turns 1024
                    // frames into 256 points. updateIndex restarts in every buffer, so leftover
                    // samples at a buffer's end start no group.
                    if (waveMode == WAVE_MODE_NEARST) {
                        if (audioSampleChannels == 1) {  //单声道
                            int updateIndex = 0;

                            for (int i = 0; i < pixelSize; i++) {
                                // Offset i * 2 * channels points at the left sample of frame i; in
                                // mono it is just i * 2.
                                temp = (short) ((bytesBuffer[i * 2 * audioSampleChannels + 1] << 8) & 0xff00 | bytesBuffer[i * 2 * audioSampleChannels] & 0xff);
                                temp = (int) (temp * scaleValue);
                                updateIndex++;

                                if (updateIndex == waveSpeed) {
                                    WaveAction actionTemp = new WaveAction();
                                    if (actionTemp != null) {
                                        actionTemp.value = temp;
                                        waveAction.add(actionTemp);
                                    }
                                    updateIndex = 0;
                                    // A size check after each add, so the listener fires once per
                                    // waveUpdateLen new points.
                                    if (waveAction.size() % waveUpdateLen == 0) {
                                        if (updateWaveListener != null) {
                                            updateWaveListener.onUpdateWave();
                                        }
                                        waveTime = System.currentTimeMillis();
                                    }
                                }

                            }
                        } else if (audioSampleChannels == 2) {  //立体声
                            int updateIndex = 0;
                            for (int i = 0; i < pixelSize; i++) {

                                //只取左声道样本
                                temp = (short) ((bytesBuffer[i * 2 * audioSampleChannels + 1] << 8) & 0xff00 | bytesBuffer[i * 2 * audioSampleChannels] & 0xff);
                                // Scaled to the same roughly -100..100 range as the mono path.
                                temp = (int) (temp * scaleValue);
                                updateIndex++;

                                if (updateIndex == waveSpeed) {
                                    WaveAction actionTemp = new WaveAction();
                                    if (actionTemp != null) {
                                        actionTemp.value = temp;
                                        waveAction.add(actionTemp);
                                    }
                                    updateIndex = 0;
                                    if (waveAction.size() % waveUpdateLen == 0) {
                                        if (updateWaveListener != null) {
                                            updateWaveListener.onUpdateWave();
                                        }

                                        waveTime = System.currentTimeMillis();
                                    }
                                }

                            }

                        }
                    } else if (waveMode == WAVE_MODE_MEAN) {
                        // Averages each group of waveSpeed left-channel samples with integer
                        // division, e.g. 10, 20, 30 at speed 3 give 20 and -7, -8 at speed 2 give
                        // -7.
                        int updateIndex = 0;
                        long totalValue = 0;
                        for (int i = 0; i < pixelSize; i++) {
                            temp = (short) ((bytesBuffer[i * 2 * audioSampleChannels + 1] << 8) & 0xff00 | bytesBuffer[i * 2 * audioSampleChannels] & 0xff);
                            temp = (int) (temp * scaleValue);
                            updateIndex++;
                            totalValue += temp;
                            if (updateIndex == waveSpeed) {
                                WaveAction actionTemp = new WaveAction();
                                if (actionTemp != null) {
                                    actionTemp.value = (int) (totalValue / updateIndex);
                                    waveAction.add(actionTemp);
                                }
                                updateIndex = 0;
                                totalValue = 0;
                                if (waveAction.size() % waveUpdateLen == 0) {
                                    if (updateWaveListener != null) {
                                        updateWaveListener.onUpdateWave();
                                    }
                                    waveTime = System.currentTimeMillis();
                                }
                            }
                        }
                    } else if (waveMode == WAVE_MODE_MAX) {
                        // The -100/100 seeds lie at the ends of the scaled range. Every sample is
                        // checked against both the max and the min, so the value kept is always
                        // one of the group's samples.
                        int mInIndex = 0, temMax = -100, temMin = 100;
                        int i = 0;
                        while (i < pixelSize) {
                            temp = (short) ((bytesBuffer[i * 2 * audioSampleChannels + 1] << 8) & 0xff00 | bytesBuffer[i * 2 * audioSampleChannels] & 0xff);
                            temp = (int) (temp * scaleValue);
                            mInIndex++;
                            if (temp > temMax) {
                                temMax = temp;
                            }
                            if (temp < temMin)
                                temMin = temp;
                            if (mInIndex == waveSpeed) {
                                WaveAction actionTemp = new WaveAction();
                                if (actionTemp != null) {
                                    // The sign is kept: min -50 and max 30 give -50, and a tie
                                    // such as -40 and 40 gives 40.
                                    actionTemp.value = Math.abs(temMin) > temMax ? temMin : temMax;
                                    waveAction.add(actionTemp);
                                }
                                mInIndex = 0;
                                temMax = -100;
                                temMin = 100;
                                if (waveAction.size() % waveUpdateLen == 0) {
                                    if (updateWaveListener != null) {
                                        updateWaveListener.onUpdateWave();
                                    }
                                    waveTime = System.currentTimeMillis();
                                }
                            }
                            i++;
                        }
                    }
                } else {
                    if (essentiaProcessor != null) {
                        // On the native path, raw bytes are handed over with the frame count and
                        // channel count, and detection runs in onFinished.
                        essentiaProcessor.prepare(bytesBuffer, pixelSize, audioSampleChannels);
                    }
                }

            } else {
                // Fills mBuffer across frames; each time a chunk fills, one RMS value and its
                // timestamp are stored.
                int bufferRemainLength = mEmptySizeOfBuffer;
                int dataSIze = info.size;
                size += info.size;
                Log.e(TAG, "liming====== buffer limit " + mBuffer.limit() + "    " + rmsIndex + "dataSIze = " + dataSIze);

                // Once the shared counter reaches bufferCnt - 1, no more data is taken, so at most
                // bufferCnt - 1 chunks are filled.
                if (bufferIndex >= bufferCnt - 1) {
                    dataSIze = 0;
                }

                while (dataSIze != 0) {
                    // Strictly greater: data that exactly fills the remaining space goes to the
                    // else branch and completes the chunk, e.g. 17640 free and 4096 incoming
                    // leaves 13544 free.
                    if (bufferRemainLength > dataSIze) {
                        byteBuffer.get(mBuffer.array(), mBuffer.capacity() - bufferRemainLength, dataSIze);
                        mEmptySizeOfBuffer -= dataSIze;
                        dataSIze = 0;
                    } else {
                        byteBuffer.get(mBuffer.array(), mBuffer.capacity() - bufferRemainLength, bufferRemainLength);
                        rmsBuf[rmsIndex] = doRms(mBuffer);
                        averageRms += rmsBuf[rmsIndex];
                        if (maxRms < rmsBuf[rmsIndex]) {
                            maxRms = (int) rmsBuf[rmsIndex];
                        }
                        // Time of the frame that completed the chunk, relative to the range start,
                        // in µs.
                        ptsBuf[rmsIndex] = info.presentationTimeUs - startPtsMs * 1000;
                        mBuffer.clear();
                        mBuffer.position(0);
                        rmsIndex++;

                        mEmptySizeOfBuffer = mBuffer.capacity();
                        // Whatever exceeded the chunk's free space goes on to the next chunk in
                        // the next pass of the loop.
                        dataSIze = dataSIze - bufferRemainLength;
                        bufferRemainLength = mEmptySizeOfBuffer;
                        bufferIndex++;
                        if (bufferIndex >= bufferCnt - 1) {
                            dataSIze = 0;
                        }
                    }
                }
            }

        } else {
            Log.d(TAG, "onFrameAvailable: end...data time:" + info.presentationTimeUs + "; end time:" + endPtsMs * 1000 + "; info.size=" + info.size);
        }

    }

    @Override
    public void onFinished() {
        if (switchBeat) {
            mWaveBuffer.clear();
            mWaveBuffer.position(0);
            if (waveUsedJava) {
                if (completeListener != null && !isFinishedWave) {
                    Log.d(TAG, "onFinished: end... (java) waveNum=" + ((waveAction != null && !waveAction.isEmpty()) ? waveAction.size() : 0) + " totalSize=" + totalBufferLength + ", total cost time(ms):" + (System.currentTimeMillis() - patTime));

                    completeListener.onProcessComplete();
                    isFinishedWave = true;
                }
            } else {
                if (essentiaProcessor != null && !patDetecting) {
                    patDetecting = true;
                    essentiaProcessor.detect(null);

                    Log.d(TAG, "onFinished: end...(jni) waveNum=" + ((waveAction != null && !waveAction.isEmpty()) ? waveAction.size() : 0) + " beatNum=" + ((beatAction != null && !beatAction.isEmpty()) ? beatAction.size() : 0) + ",total cost time(ms):" + (System.currentTimeMillis() - patTime));
                }
            }
        } else {
            int i;
            bufferIndex = 0;
            // averageRms holds the sum until this line turns it into the mean; the threshold is
            // the quadratic mean of the average and the peak, e.g. 1000 and 3000 give
            // sqrt(5,000,000) ≈ 2236.
            averageRms = averageRms / bufferCnt;
            rmsThreshold = ((int) Math.sqrt((averageRms * averageRms + maxRms * maxRms) * 1.0f / 2));
            BeatAction actionTemp = null;
            // Consecutive chunks over the threshold merge into one action spaced 100 ms per chunk
            // from ptsBuf[0], e.g. chunks 3 to 5 loud and 6 quiet give a range from ptsBuf[0] +
            // 300000 to ptsBuf[0] + 600000 µs.
            for (i = 0; i < bufferCnt; i++) {
                if (rmsBuf[i] > rmsThreshold) {
                    Log.d(TAG, "liming ============= pts " + ptsBuf[i]);
                    if (actionTemp == null) {
                        actionTemp = new BeatAction();
                        actionTemp.action = 1;
                        actionTemp.startPts = ptsBuf[0] + durationMsPerBufer * i * 1000;
                        actionTemp.endPts = ptsBuf[0] + durationMsPerBufer * (i + 1) * 1000;
                    } else {
                        actionTemp.endPts = ptsBuf[0] + durationMsPerBufer * (i + 1) * 1000;
                    }
                } else {
                    if (actionTemp != null) {
                        // The range closes at the start of the first quiet chunk.
                        actionTemp.endPts = ptsBuf[0] + durationMsPerBufer * i * 1000;
                        beatAction.add(actionTemp);
                        actionTemp = null;
                    }

                }
            }
            if (completeListener != null) {
                completeListener.onProcessComplete();

            }
        }
    }

    /**
     * Returns the live list, which prepare replaces; read it after the complete callback.
     */
    public List<BeatAction> getActionList() {
        return beatAction;
    }

    /**
     * Live waveform list, filled as frames arrive on the Java path or copied in by the native
     * callback.
     */
    public List<WaveAction> getWaveActionList() {
        return waveAction;
    }

    public void setOnCompleteListener(OnProcessCompleteListener listener) {
        completeListener = listener;
    }

    public void setOnUpdateWaveListener(OnUpdateWaveListener listener) {
        updateWaveListener = listener;
    }

    /**
     * The listener set here is the one called when the PCM decode in the three-argument prepare
     * completes.
     */
    public void setOnWritePcmFinishListener(OnWritePcmFinishListener listener) {
        writePcmListener = listener;
    }

    OnWritePcmFinishListener writePcmListener;

    /**
     * Called when results are ready, or by cancel.
     */
    public interface OnProcessCompleteListener {
        public void onProcessComplete();
    }

    /**
     * Called each time waveUpdateLen more wave points exist, and once by cancel.
     */
    public interface OnUpdateWaveListener {
        public void onUpdateWave();
    }

    /**
     * Receives the decoded PCM total, or 0 from cancel.
     */
    public interface OnWritePcmFinishListener {
        public void onWritePcm(long size);
    }

    /**
     * Stops decoding while isFinished is false. completeListener is notified before the lists are
     * emptied, so it still sees the current results, while the wave listener runs after clearing
     * and sees none. All listeners are dropped at the end, so later callbacks reach nobody.
     */
    public void cancel() {
        Log.d(TAG, "cancel: begin...");
        if (!isFinished) {
            release();
        }
        if (null != completeListener) {
            completeListener.onProcessComplete();
        }
        if (null != beatAction) {
            beatAction.clear();
        }
        if (null != waveAction) {
            waveAction.clear();
        }
        if (null != updateWaveListener) {
            updateWaveListener.onUpdateWave();
        }
        if (null != writePcmListener) {
            writePcmListener.onWritePcm(0L);
        }
        writePcmListener = null;
        updateWaveListener = null;
        completeListener = null;
        Log.d(TAG, "cancel: end...");
    }

}
