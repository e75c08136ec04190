/*
 * Captures microphone PCM on a dedicated thread and hands each read to a callback as a new
 * PacketData. The order is openRecorderDevice to create the AudioRecord,
 * setOnFrameAvailabelCallback, startRecording, then stopRecording and releaseRecoding. Start and
 * read failures are posted as event 4096 with AUDIO_RECORDER_START_ERROR or
 * AUDIO_RECORDER_READ_ERROR. The callback field is guarded by mSyncObj so it can be swapped or
 * cleared while frames arrive.
 */
package com.valrorel.effect.mediautils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.core.glcore.config.PacketData;
import com.core.glcore.util.Log4Cam;
import com.valrorel.baseutil.EventHandler;
import com.valrorel.effect.util.StringUtil;

public class AudioRecorderWrapper {
    private final String LOG_TAG = "AudioRecorderWrapper";

    /**
     * Posted when startRecording on the device throws or a read returns 0 or less.
     */
    public static int AUDIO_RECORDER_START_ERROR = 1;
    public static int AUDIO_RECORDER_READ_ERROR = 2;

    public interface OnAudioFrameAvailabel {
        public void onAudioFrameAvailable(PacketData dataBuffer);
    }

    private int mSampleRate = 44100;
    private int mSampleBits = 16;
    private int mSampleChannels = 1;
    private AudioRecord mAudioRecord = null;
    /**
     * Bytes requested per read and size of each delivered packet, set by openRecorderDevice.
     */
    private int mAudiobufferSize = 0;
    private boolean mIsRecording = false;
    private Thread mRecordThread = null;
    private OnAudioFrameAvailabel mOnFrameAvailabelCallback = null;
    /**
     * True after a successful read, false after a failed one; reported by checkAudioCaptureStatus.
     */
    private boolean mIsHaveAudioData = false;

    private Object mSyncObj = new Object();


    /**
     * 打开录音设备设备
     * @param sampleRate 采样率
     * @param sampleBits 采样bit位
     * @param channels   通道数
     * @param bufferSize 分配的buffer大小
     * */
    public boolean openRecorderDevice(int sampleRate, int sampleBits, int channels, int bufferSize) {

        mSampleBits = sampleBits;
        mSampleRate = sampleRate;
        mSampleChannels = channels;
        mAudiobufferSize = bufferSize;

        boolean result = false;

        // Bytes for 120 ms of 16-bit two-channel audio: at 44100 Hz, 44100*120/1000 = 5292, times
        // 2*1*16 = 169344, shifted right by 3 gives 21168 bytes.
        int targetSize = (mSampleRate * 120 / 1000) * 2 * 1 * 16 >> 3;
        int audioSource = MediaRecorder.AudioSource.MIC;    //音频输入源
        int sampleRateInHz = mSampleRate;
        int channelConfig =  mSampleChannels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
        // The device buffer is 16 times the platform minimum, raised to targetSize when that is
        // larger; the format is always 16-bit PCM, and sampleBits is only stored.
        int bufferSizeInBytes = 16 * AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        if (targetSize >= bufferSizeInBytes) {
            bufferSizeInBytes = targetSize;
        }

        // Returns true whenever the constructor does not throw; a device still uninitialized is
        // handled later by the record thread's wait loop.
        try {
            mAudioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            result=true;
        } catch (Exception e) {
            Log4Cam.e(LOG_TAG, "Open Recorder devcie error ! ["+e.toString()+"]");
            result=false;
        }
        return result;
    }

    /**
     * 分配录音线程，开始采集数据
     * */
    public void startRecording(){
        // The flag is set before the thread starts so the read loop does not exit at once; calling
        // again while a thread exists only sets the flag.
        mIsRecording = true;
        if(mRecordThread == null){
            mRecordThread = new Thread(mRecordRunable, "AudioRecorderThread"+ StringUtil.getRandomString());
            mRecordThread.start();
        }
    }

    /**
     * 停止采集数据，关闭录音线程
     * */
    public void stopRecording(){
        if(mIsRecording){
            // Clearing the flag lets the loop exit after its current read returns, and join waits
            // for that.
            mIsRecording = false;
            if(mRecordThread != null){
                try {
                    mRecordThread.join();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                mRecordThread = null;
            }
        }
    }

    /**
     * 释放录音设备端
     * */
    public void releaseRecoding(){
        // Stopping first means the record thread is done reading before the AudioRecord is
        // released below.
        if(mIsRecording){
            stopRecording();
            mRecordThread = null;
        }

        if(mAudioRecord != null){
            mAudioRecord.release();
            mAudioRecord = null;
        }

        // Cleared under mSyncObj, the same lock the read loop holds while invoking the callback.
        synchronized (mSyncObj) {
            mOnFrameAvailabelCallback=null;
        }
    }

    /**
     * 录音的线程体
     * */
    private Runnable mRecordRunable =  new Runnable() {
        // Fields of the single runnable instance, so they persist across threads started by the
        // same wrapper; mAudioFrame is sized by mAudiobufferSize when first allocated.
        private int retryCount = 0;
        private byte[] mAudioFrame = null;
        private int bufferReadResult = 0;
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

            if (mAudioRecord != null) {
                // Polls the state every 100 ms, at most 5 times, because startRecording throws on
                // an uninitialized device; the start is attempted either way.
                while (mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED && retryCount < 5) { // 等待，不然mAudioRecord.startRecording全因为状态没有初始化完成抛非法异常
                    try {
                        Thread.sleep(100);
                        retryCount++;
                        Log4Cam.e(LOG_TAG, "mAudioRecord.getState " + mAudioRecord.getState());
                    } catch (InterruptedException e) {
                    }
                }
                try {
                    mAudioRecord.startRecording();
                } catch (Exception e) {
                    Log4Cam.e(LOG_TAG, "call MediaRecord.startRecording error ! ["+e.toString()+"]");
                    // Reports the start failure and ends the thread without reading.
                    EventHandler.postEventToHandler(4096, AUDIO_RECORDER_START_ERROR);
                    return;
                }

                while (!Thread.interrupted() && mIsRecording) {
                    if(mAudioFrame==null)
                    {
                        mAudioFrame = new byte[mAudiobufferSize];
                    }
                    // A result of 0 or less is treated as an error and ends the loop.
                    bufferReadResult = mAudioRecord.read(mAudioFrame, 0, mAudiobufferSize);
                    if (bufferReadResult > 0) {
                        mIsHaveAudioData = true;
                        synchronized (mSyncObj) {
                            if (mOnFrameAvailabelCallback != null) {
                                // Each delivery gets its own PacketData holding the whole
                                // mAudioFrame, with a timestamp from System.nanoTime in
                                // microseconds, and the callback runs while holding mSyncObj.
                                PacketData packetData1 = new PacketData(mAudiobufferSize);
                                packetData1.getFrameBuffer().put(mAudioFrame);
                                packetData1.getFrameBuffer().rewind();
                                packetData1.setBuffInfo(mAudiobufferSize, 0, 0, (System.nanoTime()/1000), 0);
                                mOnFrameAvailabelCallback.onAudioFrameAvailable(packetData1);
                            }
                        }
                    } else {
                        mIsHaveAudioData = false;
                        Log4Cam.e(LOG_TAG, "MediaRecorder.read() return errorcode=" + bufferReadResult);
                        EventHandler.postEventToHandler(4096, AUDIO_RECORDER_READ_ERROR);
                        break;
                    }
                }

                Log4Cam.e(LOG_TAG, " mAudioRecord.stop() and release");
            }

        }
    };

    /**
     * 设置采集数据的回调
     * */
    public void setOnFrameAvailabelCallback(OnAudioFrameAvailabel callback) {
        // Waits while a frame is being delivered, so the old callback is not invoked after this
        // returns.
        synchronized (mSyncObj) {
            mOnFrameAvailabelCallback = callback;
        }
    }

    /**
     * 检查当前设备的录音器件是否使能
     * */
    public boolean checkAudioCaptureStatus(){
        return mIsHaveAudioData;
    }
}
