/*
 * Mixes a background audio track into each 16-bit PCM frame passing through the processor. prepare
 * points an AudioDecoder at a file, optionally limited to a start/end window, using the
 * processor's own sample format, and starts decoding. processAudioFrame copies the frame into a
 * reusable buffer, pulls the same byte count from the decoder, and blends the two with the source
 * and background ratios. release drops the decoder, and reset and updateRange rebuild it from the
 * stored path and range.
 */
package com.valrorel.effect.mediautils;

import com.core.glcore.config.PacketData;
import com.core.glcore.util.Log4Cam;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioMixerProcessor extends AudioProcessor{
    private String TAG = "AudioMixerProcessor";
    private float mSrcRatio = 1.8f;
	private float mBgAudioRatio = 0.4f;
	private ByteBuffer mBgAudio;
	private ByteBuffer mTmpBuffer;
	/**
	 * Lock for decoder setup and teardown, held by both prepare overloads and release.
	 */
	private Object mSync = new Object();
	/**
	 * Window of the last ranged prepare, reused by reset.
	 */
	private long mStart = 0;
	private long mEnd = 0;
	private String mPath;
	private AudioDecoder mDecoder = new AudioDecoder();
    public AudioMixerProcessor() {

    }

    public boolean prepare(String audioPath) {
        synchronized (mSync) {
            boolean result = false;
            mPath = audioPath;
            // release nulls the decoder, so a new one is built here to allow preparing again.
            if (mDecoder == null) {
                mDecoder = new AudioDecoder();
            }
            mDecoder.setDecoderCycleMode(true);
            // The decoder's output takes the processor's rate, channels and bits so its bytes line
            // up sample for sample with the frames.
            mDecoder.setOutputDataInfo(mSampleRate, mSampleChannels, mSampleBits);
            result = mDecoder.setDataSource(audioPath);
            if (result) {
                mDecoder.startDecoding();
            }
            return result;
        }
    }

	public boolean prepare(String src, long start, long end) {
		synchronized (mSync) {
			boolean result = false;
			mPath = src;
			this.mStart = start;
			this.mEnd = end;
			if (mDecoder == null) {
				mDecoder = new AudioDecoder();
			}
			// The second argument is a length: start 2000, end 5000 gives 3000.
			mDecoder.setDecoderDuration(start, end - start);
			mDecoder.setDecoderCycleMode(true);
			mDecoder.setOutputDataInfo(mSampleRate, mSampleChannels, mSampleBits);
			result = mDecoder.setDataSource(mPath);
			if (result) {
				mDecoder.startDecoding();
			}
			return result;
		}
	}
    /**
     * Scratch arrays for the mixer, reused across frames and only grown.
     */
    byte[] mFrameAudio;
    byte[] mSoundAudio;
	private void alsa_mix_16(short a,short b, short aIsMute)
	{
		int tmpA = a;
		int tmpB = b;

		if(aIsMute == 0){
			tmpA = tmpA - tmpB;
		}

		int c = tmpA + tmpB;
		c = (c > 32767) ? 32767 : c;
		c = (c < -32768) ? -32768 : c;

		c = (short)c;
	}

    private short[] byteToShortArray(byte[] data, int items)
    {
        short[] retVal = new short[items];
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = (short) ((data[i * 2] & 0xff) | (data[i * 2 + 1] & 0xff) << 8);

        return retVal;
    }

    private byte[] shortToByteArray(short data)
    {
        byte [] result = new byte[2];
        for(int i = 0;i < result.length; i++)
        {
            result[i] = (byte)((data >>> (8 * (i - result.length + 2))) & 0xFF);
        }
        return result;
    }

	private ByteBuffer normalize_mix(byte[] src, byte[] sound, int size) {
		if (src == null || sound == null || size == 0) {
			return null;
		}

		ByteBuffer byteBuffer = ByteBuffer.allocate(size);
		byteBuffer.clear();
		Log4Cam.e("AudioProcess", "normalize_mix:");
		for (int i = 0; i < size/2; i++) {

			short c = (short) ((src[i * 2 + 1] << 8 & 0xFF00) | src[i * 2] & 0xFF);
			short c1 = (short) ((sound[i * 2 + 1] << 8 & 0xFF00) | sound[i * 2] & 0xFF);

			int mixed = (int) (c * mSrcRatio) + (int) (c1 * mBgAudioRatio);
			mixed = (mixed > 32767) ? 32767 : mixed;
			mixed = (mixed < -32768) ? -32768 : mixed;

			c = (short) mixed;

			src[i * 2 + 1] = (byte) ((c >> 8) & 0xFF);
			src[i * 2] = (byte) (c & 0x00FF);
		}

		byteBuffer.put(src);
		byteBuffer.rewind();

		return byteBuffer;
	}

	/**
	 * Reads size bytes from each buffer's current position and writes the mix back into src,
	 * rewound. For each little-endian sample, each weighted product is truncated to int before
	 * clamping: src 10000 and music 20000 with ratios 1.8 and 0.4 give 18000 + 8000 = 26000, while
	 * src 20000 gives 44000, clamped to 32767.
	 */
	private ByteBuffer normalize_mix(ByteBuffer src, ByteBuffer sound, int size) {
		if (src == null || sound == null || size == 0) {
			return null;
		}

		if(mFrameAudio == null || mFrameAudio.length < size){
			mFrameAudio = new byte[size];
		}

		if(mSoundAudio == null || mSoundAudio.length < size){
			mSoundAudio = new byte[size];
		}

		byte[] srcArray = mFrameAudio;
		byte[] soundArray = mSoundAudio;

		// ByteBuffer.get throws BufferUnderflowException if fewer than size bytes remain.
		src.get(srcArray, 0, size);
		sound.get(soundArray, 0, size);
		for (int i = 0; i < size/2; i++) {

			short c = (short) ((srcArray[i * 2 + 1] << 8 & 0xFF00) | srcArray[i * 2] & 0xFF);
			short c1 = (short) ((soundArray[i * 2 + 1] << 8 & 0xFF00) | soundArray[i * 2] & 0xFF);
			int mixed = (int) (c * mSrcRatio) + (int) (c1 * mBgAudioRatio);
			mixed = (mixed > 32767) ? 32767 : mixed;
			mixed = (mixed < -32768) ? -32768 : mixed;

			c = (short) mixed;

			srcArray[i * 2 + 1] = (byte) ((c >> 8) & 0xFF);
			srcArray[i * 2] = (byte) (c & 0x00FF);
		}

		((Buffer) src).clear();
		src.put(srcArray);
		((Buffer) src).rewind();

		return src;
	}

	@Override
	public synchronized PacketData processAudioFrame(PacketData frameData, int length, long presentationTimeUs) {
		// Buffers are replaced only when a frame is longer than their capacity.
		if(mTmpBuffer == null || length > mTmpBuffer.capacity()){
			mTmpBuffer = ByteBuffer.allocate(length);
		}

		if(mBgAudio == null || length > mBgAudio.capacity()){
			mBgAudio = ByteBuffer.allocate(length);
		}

		ByteBuffer src = frameData.getFrameBuffer();
		((Buffer) src).position(0);
		src.get(mTmpBuffer.array(), 0, length);
		if (mDecoder != null) {
			mDecoder.readSampleData(mBgAudio, length);
		}
		((Buffer) mBgAudio).position(0);
		((Buffer) mTmpBuffer).position(0);
		normalize_mix(mTmpBuffer, mBgAudio, length);

		// The frame now refers to mTmpBuffer, which the next call overwrites.
		frameData.setFrameBuffer(mTmpBuffer);
		return frameData;
	}

    /**
     * Either ratio takes effect on the next frame. There is no range check; only the sample
     * clamping bounds the output.
     */
    public void setMixRaio(float srcRatio, float soundRatio) {
        mSrcRatio = srcRatio;
        mBgAudioRatio = soundRatio;
    }

    public void setSrcRatio(float srcRatio) {
        mSrcRatio = srcRatio;
    }

    public void setMusicRatio(float ratio) {
        mBgAudioRatio = ratio;
    }

	@Override
	public synchronized void release() {
		// Takes mSync inside the object lock so it cannot run alongside a prepare.
		synchronized (mSync) {
			if (mDecoder != null) {
				mDecoder.release();
				mDecoder = null;
			}
		}
	}

	/**
	 * Re-prepare stores the new start and end, so a later reset keeps this window.
	 */
	public boolean updateRange(long start, long end) {
		release();
		return prepare(mPath, start, end);
	}

	@Override
	public synchronized boolean reset() {
		release();
		return prepare(mPath, mStart, mEnd);
	}
}
