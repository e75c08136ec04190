/*
 * Replaces captured audio with samples decoded from a source file. initAudioPitchShift starts a
 * worker thread. That thread either loads previously saved data from tmpLocalDataPath or decodes
 * srcAudioPath chunk by chunk into one large shared buffer, reporting progress and errors through
 * the listener. processAudioFrame then takes the next same-sized slice of that buffer for each
 * recorded packet and writes it over the packet's samples. reset rewinds the shared buffer to its
 * start, and release stops the decoding loop.
 */
package com.valrorel.effect.mediautils;

import com.core.glcore.config.PacketData;
import com.core.glcore.util.FileUtil;
import com.valrorel.effect.config.MRecorderActions;
import com.valrorel.effect.util.StringUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 变声音效处理器
 */
public class AudioPitchShiftProcessor extends AudioProcessor {
    /**
     * Error code passed to onProcessError when a read from the decoder throws inside the decode
     * loop.
     */
    private final int MSG_ERROR_WRITEFILE = -100;
    private final int MSG_ERROR_AUDIODECODER = -101;
    private Thread audioPitchShifThread;
    private Runnable audioPitchRunable;
    private AudioDecoder mDecoder;

    Object syncObject = new Object();

    private MRecorderActions.DataProcessListener dataProcessListener;
    /**
     * Set by release; the decode loop checks it before each read.
     */
    private boolean needExit = false;
    /**
     * Scratch buffers reused across calls and reallocated only when a larger frame size arrives;
     * mTmpBuffer is handed back inside every returned packet, so its contents change on the next
     * call.
     */
    private ByteBuffer mBgAudio;
    private ByteBuffer mTmpBuffer;
    /**
     * Byte arrays reused by normalize_mix, grown to the largest bufferSize seen.
     */
    byte[] mFrameAudio;
    byte[] mSoundAudio;
    private String tmpLocalDataPath = null;

    public AudioPitchShiftProcessor() {
        // Fixed capacity of 22*256*1024 = 5,767,168 bytes; for example, 16-bit mono at 44100 Hz
        // uses 88,200 bytes per second, so about 65 seconds of decoded audio fit.
        buffer = ByteBuffer.allocate(22 * 256 * 1024);
    }

    /**
     * Runs after decoding starts and fills buffer; status accumulates the lengths returned so far
     * and is passed back to each read.
     */
    class AudioPitchShiftRunable implements Runnable {

        @Override
        public void run() {
            int status = 0;
            buffer.position(0);
            int chunk = 1024;

            while (!needExit) {
                try {
                    // Requests chunk (1024) per call; a return of 0 leaves status unchanged and
                    // the loop polls again until release sets needExit.
                    int len = mDecoder.readSampleDataByLen(buffer, chunk, status);
                    if (len == 0) {
                        byte[] result = new byte[status];
                        continue;
                    }
                    status += len;
                } catch (Exception e) {
                    if (dataProcessListener != null) {
                        dataProcessListener.onProcessError(MSG_ERROR_WRITEFILE, e);
                        return;
                    }
                }
            }
            // Reached only once needExit is set, so finish is reported when release is called, not
            // when the source runs out.
            if (dataProcessListener != null) {
                dataProcessListener.onProcessProgress(1.0f);
                dataProcessListener.onProcessFinished();
            }
        }

    }

    public void setProcessProgressListener(MRecorderActions.DataProcessListener processProgressListener) {
        this.dataProcessListener = processProgressListener;
    }

    public void setTmpLocalDataPath(String tmpLocalDataPath) {
        // A null path is ignored and the earlier value is kept.
        if (tmpLocalDataPath != null) {
            this.tmpLocalDataPath = tmpLocalDataPath;
        }
    }

    /**
     * Call setAudioInfo first, because the decoder's output format is taken from those fields.
     * Only the first call starts a thread; later calls do nothing while audioPitchShifThread is
     * non-null.
     */
    public void initAudioPitchShift(final String srcAudioPath, int pitchShiftEffId) {

        if (null == audioPitchShifThread) {
            audioPitchShifThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    //if audioPitchshift data exist return
                    if (tmpLocalDataPath != null && FileUtil.exist(tmpLocalDataPath)) {
                        // A single read fills the start of buffer's backing array from the cached
                        // file; if it returns more than 0 bytes, buffer is rewound and finish is
                        // reported without decoding. Any IO error falls through to decoding.
                        try {
                            FileInputStream fis = new FileInputStream(tmpLocalDataPath);
                            byte[] dataBuf = buffer.array();
                            int size = fis.read(dataBuf);
                            fis.close();
                            if (size > 0) {
                                buffer.position(0);
                                if (dataProcessListener != null) {
                                    dataProcessListener.onProcessProgress(1.0f);
                                    dataProcessListener.onProcessFinished();
                                }
                                return;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (mDecoder == null) {
                        mDecoder = new AudioDecoder();
                        // Decoder errors are forwarded to the listener with code 101 and the
                        // message wrapped in an Exception.
                        mDecoder.setProcessErrorListener(new MRecorderActions.OnProcessErrorListener() {
                            @Override
                            public void onErrorCallback(int sourceType, int errorCode, String msg) {
                                if (dataProcessListener != null) {
                                    dataProcessListener.onProcessError(101, new Exception(msg));
                                }
                            }
                        });
                        mDecoder.setOutputDataInfo(mSampleRate, mSampleChannels, mSampleBits);
                        boolean isPrepared = mDecoder.setDataSource(srcAudioPath);
                        // run() is called directly, so the decode loop executes on this worker
                        // thread rather than a new one; if setDataSource fails, nothing is
                        // reported and the thread ends.
                        if (isPrepared) {
                            mDecoder.startDecoding();
                            if (null == audioPitchRunable) {
                                audioPitchRunable = new AudioPitchShiftRunable();
                                audioPitchRunable.run();
                            }
                        }
                    }
                }
            }, "AudioPitchShift" + StringUtil.getRandomString());
            audioPitchShifThread.start();
        }
    }

    /**
     * Shared between the worker thread, which fills it, and processAudioFrame, which consumes it
     * by position.
     */
    private ByteBuffer buffer;

    /**
     * Returns null without touching either buffer when an input is null or bufferSize is 0.
     * Otherwise reads bufferSize bytes from each buffer's current position, combines them as
     * 16-bit samples, writes the result back into frame from its start and rewinds it.
     */
    private ByteBuffer normalize_mix(ByteBuffer frame, ByteBuffer sound, int bufferSize) {
        if (frame == null || sound == null || bufferSize == 0) {
            return null;
        }

        if (mFrameAudio == null || mFrameAudio.length < bufferSize) {
            mFrameAudio = new byte[bufferSize];
        }

        if (mSoundAudio == null || mSoundAudio.length < bufferSize) {
            mSoundAudio = new byte[bufferSize];
        }

        byte[] tempAud0 = mFrameAudio;
        byte[] tempAud1 = mSoundAudio;

        frame.get(tempAud0, 0, bufferSize);
        sound.get(tempAud1, 0, bufferSize);

        // Each sample is built low byte first, so bytes 0x34, 0x12 give 0x1234; the weights 0 and
        // 1 make the output equal to the sound sample, so the frame's own audio is dropped.
        for (int i = 0; i < bufferSize / 2; i++) {
            //1 源数据  2 合并数据 3做合成效果处理
            short res1 = (short) ((short) 0 | ((tempAud0[i * 2 + 1] << 8) & 0xff00 | tempAud0[i * 2] & 0xff));
            short res2 = (short) ((short) 0 | ((tempAud1[i * 2 + 1] << 8) & 0xff00 | tempAud1[i * 2] & 0xff));

            res1 = (short) (res1 * 0 + res2 * 1);
            tempAud0[i * 2 + 1] = (byte) ((res1 >> 8) & 0xff);
            tempAud0[i * 2] = (byte) (res1 & 0xff);
        }
        frame.clear();
        frame.put(tempAud0);
        frame.rewind();
        return frame;
    }

    @Override
    public PacketData processAudioFrame(PacketData currentPacket1, int audioBuffferSize, long presentationTimeUs) {

        if (mTmpBuffer == null || audioBuffferSize > mTmpBuffer.capacity()) {
            mTmpBuffer = ByteBuffer.allocate(audioBuffferSize);
        }

        if (mBgAudio == null || audioBuffferSize > mBgAudio.capacity()) {
            mBgAudio = ByteBuffer.allocate(audioBuffferSize);
        }

        ByteBuffer mixInAudioBuff1 = currentPacket1.getFrameBuffer();
        mixInAudioBuff1.position(0);

        mixInAudioBuff1.get(mTmpBuffer.array(), 0, audioBuffferSize);

        // When buffer is exhausted, mBgAudio keeps the bytes from the previous call, since clear
        // only resets position and limit.
        if (buffer.remaining() > 0) {
            mBgAudio.clear();
            buffer.get(mBgAudio.array());
        } else {
            mBgAudio.clear();
        }
        mBgAudio.position(0);
        mTmpBuffer.position(0);
        normalize_mix(mTmpBuffer, mBgAudio, audioBuffferSize);
        currentPacket1.setFrameBuffer(mTmpBuffer);

        return currentPacket1;
    }


    @Override
    public void release() {
        // Only signals the decode loop, which exits before its next read.
        needExit = true;
    }

    @Override
    public boolean reset() {
        // Rewinding makes the next processAudioFrame call start again from the first decoded
        // bytes; the decoded data itself is kept.
        if (buffer != null) {
            buffer.position(0);
        }
        return super.reset();
    }
}
