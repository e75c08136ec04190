/*
 * Cuts the audio track of the video at mVideoInfo.path down to the window that starts at cutPoint
 * and lasts cutDuration, and writes the result to the shared VideoClipper as track 1. run()
 * chooses between two paths by mClipPlan. PLAN_A copies compressed samples straight from a
 * MediaExtractor, so nothing is decoded. PLAN_B decodes, can change the speed, and re-encodes to
 * AAC in a four-stage MediaCodec loop. Both paths call startMux on the clipper before writing, and
 * run() always ends with release() and setAudioFinish(), even after a failure.
 */
package com.baidu.ugc.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.baidu.ugc.audioedit.IAudioSpeed;
import com.baidu.ugc.bean.VideoInfo;
import com.baidu.ugc.editvideo.record.RecordConstants;
import com.baidu.ugc.utils.BdLog;
import com.baidu.ugc.utils.MediaCodecInfoUtils;
import com.baidu.ugc.utils.ReflectionUtils;
import com.baidu.ugc.utils.VideoClipper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Build it with the clipper and the clip info, optionally set a listener, then call run() on its
 * own thread, because PLAN_B stops as soon as that thread is interrupted.
 */
public class CliperAudioRunnable implements Runnable {

    private static final String TAG = "CliperAudioRunnable";

    /**
     * Supplies the source path and the clip window; cutPoint and cutDuration are used as
     * microsecond times on both paths.
     */
    private VideoInfo mVideoInfo;

    /**
     * Receives the output: startMux, writeSampleData on track 1, onError on failure and
     * setAudioFinish at the end of run().
     */
    private VideoClipper mVideoMuxer;
    /**
     * Format of the first audio track PLAN_A finds; it stays null when the file has none, and it
     * is also printed in the error message.
     */
    private MediaFormat audioFormat = null;

    private OnDealMediaListener mOnDealMediaListener;
    private int audioTrackIndex = -1;
    /**
     * Used only by PLAN_A and freed by release(); PLAN_B uses a local extractor of the same name
     * that its own finally block frees.
     */
    private MediaExtractor mAudioExtractor;
    /**
     * Size of the PLAN_A sample buffer, 512,000 bytes by default; run() replaces it with the
     * track's KEY_MAX_INPUT_SIZE when that value is positive.
     */
    private int mBufferSize = 500 * 1024;

    /**
     * Playback speed factor for PLAN_B; it is handed to the speed operator and also divides the
     * encoder timestamps.
     */
    private int mSpeed = 1;
    /**
     * Chooses the path in run(): PLAN_A copies samples, PLAN_B re-encodes.
     */
    private int mClipPlan = PLAN_A;
    private static final int PLAN_A = 0;
    private static final int PLAN_B = 1;

    public CliperAudioRunnable(VideoClipper muxerRunnable, VideoInfo videoInfo) {
        this.mVideoMuxer = muxerRunnable;
        this.mVideoInfo = videoInfo;
    }

    /**
     * 获取MediaExtractor
     *
     * @return MediaExtractor
     */
    private MediaExtractor createExtractor() throws IOException {
        // Each call opens a new extractor on the source path; the caller owns it and must release
        // it.
        MediaExtractor mExtractor = new MediaExtractor();
        mExtractor.setDataSource(mVideoInfo.path);
        return mExtractor;
    }

    /**
     * 视频音频编码并封装
     */
    private void extractDecodeEditEncodeMux(long startUs, long endUs) throws Exception {

        // Without an AAC encoder on the device, PLAN_B returns without writing or throwing, so
        // run() goes straight to cleanup and setAudioFinish().
        MediaCodecInfo audioCodecInfo = MediaCodecInfoUtils.getEncoderCodecInfoByType(
            MediaFormat.MIMETYPE_AUDIO_AAC);
        if (audioCodecInfo == null) {
            return;
        }

        // 音频编解码器
        MediaCodec mAudioEncoder = null;
        MediaCodec mAudioDecoder = null;

        MediaExtractor mAudioExtractor = null;
        // First failure while processing or releasing
        Exception exception = null;
        // Any failure during setup or the loop is stored rather than thrown at once, so that the
        // finally block can free every resource first.
        try {
            // Creates an extractor that can access audio data from the media.
            mAudioExtractor = createExtractor();
            // Selects the audio track and retrieves its format.
            MediaFormat audioDecoderFormat = mAudioExtractor.getTrackFormat(
                MediaCodecInfoUtils.getAndSelectTrackIndex(mAudioExtractor,
                    "audio/"));
            // Format of the AAC encoder
            MediaFormat audioEncoderFormat = new MediaFormat();
            audioEncoderFormat.setString(MediaFormat.KEY_MIME,
                MediaFormat.MIMETYPE_AUDIO_AAC);
            audioEncoderFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // The decoder's track format and a value are passed for the sample rate, a channel
            // count of 1, the bit rate and a 16384-byte max input size, so the AAC-LC encoder is
            // set up from the source track.
            MediaCodecInfoUtils.setMediaFormatProperty(audioDecoderFormat,
                audioEncoderFormat, MediaFormat.KEY_SAMPLE_RATE, RecordConstants.AUDIO_ENCODE_SAMPLE_RATE);
            MediaCodecInfoUtils.setMediaFormatProperty(audioDecoderFormat,
                audioEncoderFormat, MediaFormat.KEY_CHANNEL_COUNT, 1);
            MediaCodecInfoUtils.setMediaFormatProperty(audioDecoderFormat, audioEncoderFormat,
                MediaFormat.KEY_BIT_RATE, RecordConstants.AUDIO_ENCODE_BIT_RATE);
            MediaCodecInfoUtils.setMediaFormatProperty(audioDecoderFormat, audioEncoderFormat,
                MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            // The encoder is created before the decoder; if either call throws, the finally block
            // releases whatever was created.
            mAudioEncoder = MediaCodecInfoUtils.createEncoder(audioCodecInfo, audioEncoderFormat);
            mAudioDecoder = MediaCodecInfoUtils.createDecoder(audioDecoderFormat);
            doExtractDecodeEditEncodeMux(mAudioExtractor, mAudioDecoder, mAudioEncoder, startUs, endUs);
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        } finally {
            // Releases extractor and codec resources
            if (mAudioExtractor != null) {
                // Each resource is freed in its own try, so one failing release does not skip the
                // rest, and only the first error is kept.
                try {
                    mAudioExtractor.release();
                } catch (Exception e) {
                    if (exception == null) {
                        exception = e;
                    }
                }
            }
            if (mAudioDecoder != null) {
                try {
                    mAudioDecoder.stop();
                    mAudioDecoder.release();
                } catch (Exception e) {
                    if (exception == null) {
                        exception = e;
                    }
                }
            }
            if (mAudioEncoder != null) {
                try {
                    mAudioEncoder.stop();
                    mAudioEncoder.release();
                } catch (Exception e) {
                    if (exception == null) {
                        exception = e;
                    }
                }
            }
        }

        // The first error is rethrown only after all cleanup has run, and run() turns it into an
        // onError call.
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * 视频音频编码并封装
     */
    private void doExtractDecodeEditEncodeMux(MediaExtractor audioExtractor,
        MediaCodec audioDecoder, MediaCodec audioEncoder, long startUs, long endUs) {
        // Gets the ByteBuffers to fill with formatted data.
        ByteBuffer[] audioDecoderInputBuffers = audioDecoder.getInputBuffers();
        // These array references are refreshed further down when the codec reports
        // INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] audioDecoderOutputBuffers = audioDecoder.getOutputBuffers();
        ByteBuffer[] audioEncoderInputBuffers = audioEncoder.getInputBuffers();
        ByteBuffer[] audioEncoderOutputBuffers = audioEncoder.getOutputBuffers();
        // Buffer info of the decoder output and of the encoder output
        MediaCodec.BufferInfo audioDecoderOutputBufferInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo audioEncoderOutputBufferInfo = new MediaCodec.BufferInfo();
        // Index of the decoder output buffer waiting to be encoded
        int audioOutBufferIndex = -1;
        // Whether there is data pending in the buffer to process
        boolean isDecoderOutputAvailable = false;
        // Each stage has its own done flag; the loop ends only when the encoder itself emits end
        // of stream.
        boolean audioEncoderDone = false;
        boolean audioExtractorDone = false;
        boolean audioDecoderDone = false;
        // Timestamp of the last sample written to the muxer, used to keep the output timestamps
        // strictly increasing.
        long lastAudioPresentationTimeUs = 0;
        // Encoder output format, set once the encoder reports it
        MediaFormat encoderOutputFormat = null;
        // The muxer is started with the format the encoder reports once it is known.

        // audio speed
        int spl = RecordConstants.AUDIO_ENCODE_SAMPLE_RATE * 10;
        // The speed operator is loaded by class name; when it cannot be created, audioSpeed is
        // null and decoded PCM goes to the encoder unchanged.
        IAudioSpeed audioSpeed = (IAudioSpeed) ReflectionUtils.getNewInstance(
            "com.baidu.ugc.audioedit.AudioSpeedOperator");
        if (audioSpeed != null) {
            audioSpeed.init(RecordConstants.AUDIO_ENCODE_SAMPLE_RATE,
                audioDecoder.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            audioSpeed.setSpeed(mSpeed);
        }
        // Staging buffer for speed-adjusted PCM, sized at ten times the sample rate in bytes.
        ByteBuffer bufferCache = ByteBuffer.allocateDirect(spl);
        // Seeking to the previous sync sample can land before startUs; those earlier frames are
        // decoded but dropped by the window check below.
        audioExtractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // Decode, re-encode and mux until the encoder reaches end of stream
        while (!audioEncoderDone && isUnInterrupted()) {
            // Each pass runs up to four stages in order: feed the decoder, take one decoded
            // buffer, hand that buffer to the encoder, and drain the encoder into the muxer.
            int audioExtractorSampleSize = 0;
            // After the encoder has reported its format and startMux has been called, feeding
            // pauses until the clipper reports that the muxer has started.
            if (!audioExtractorDone && (encoderOutputFormat == null || mVideoMuxer.isMuxStarted()) && isUnInterrupted()) {
                // Sends the input audio data to the decoder.
                // Obtains a free ByteBuffer to fill with data
                // from an index in the given array or -1 if
                // none is available.
                int audioDecoderInputBufferIndex = audioDecoder.dequeueInputBuffer(RecordConstants.TIMEOUT_USEC);
                // A timeout here simply leaves the work for the next pass.
                if (audioDecoderInputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                    BdLog.e(TAG, "no audio decoder input buffer");
                } else {
                    BdLog.e(TAG, "audio decoder: returned input buffer: " + audioDecoderInputBufferIndex);
                    // Obtains the input ByteBuffer to the given index.
                    ByteBuffer audioDecoderInputByteBuffer = audioDecoderInputBuffers[audioDecoderInputBufferIndex];
                    // Fills input buffer with media data.
                    audioExtractorSampleSize = audioExtractor.readSampleData(audioDecoderInputByteBuffer, 0);
                    // Extract time
                    long presentationTimeUs = audioExtractor.getSampleTime();
                    BdLog.e(TAG ,
                        "audio extractor: returned buffer of size " + audioExtractorSampleSize);
                    BdLog.e(TAG ,
                        "audio extractor: returned buffer for time " + presentationTimeUs);
                    // Queue the sample if one was read
                    if (audioExtractorSampleSize >= 0) {
                        // Send to Buffer Data
                        audioDecoder.queueInputBuffer(audioDecoderInputBufferIndex, 0,
                            audioExtractorSampleSize, presentationTimeUs, audioExtractor.getSampleFlags());
                    }
                    // Audio Track Processing Complete
                    audioExtractor.advance();
                    // A negative sample size means the extractor has run out of data, so the same
                    // unused input buffer carries the decoder's end-of-stream flag.
                    audioExtractorDone = audioExtractorSampleSize < 0;
                    // Finish processing
                    if (audioExtractorDone) {
                        BdLog.e(TAG ,
                            "audio extractor: EOS");
                        // BUFFER_FLAG_END_OF_STREAM ending identity
                        audioDecoder.queueInputBuffer(audioDecoderInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
            }
            // Obtains the decoded audio frame from the decoder.
            if (!audioDecoderDone && !isDecoderOutputAvailable && (encoderOutputFormat == null || mVideoMuxer.isMuxStarted()) && isUnInterrupted()) {
                // Only one decoded buffer is held at a time; no new output is taken while
                // isDecoderOutputAvailable is true, so the decoder waits for the encoder stage.
                int audioDecoderOutputBufferIndex = audioDecoder.dequeueOutputBuffer(audioDecoderOutputBufferInfo, RecordConstants.TIMEOUT_USEC);
                if (audioDecoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                    BdLog.e(TAG, "no audio decoder output buffer");
                } else if (audioDecoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {

                    BdLog.e(TAG, "audio decoder: output buffers changed");
                    audioDecoderOutputBuffers = audioDecoder.getOutputBuffers();
                } else if (audioDecoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                    BdLog.e(TAG ,
                        "audio decoder: output format changed: " + audioDecoder.getOutputFormat());
                } else {

                    BdLog.e(TAG ,
                        "audio decoder: returned output buffer: " + audioDecoderOutputBufferIndex);
                    ByteBuffer outputBuffer = audioDecoderOutputBuffers[audioDecoderOutputBufferIndex];

                    BdLog.e(TAG ,
                        "audio decoder: returned buffer of size " + audioDecoderOutputBufferInfo.size);
                    if ((audioDecoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {

                        BdLog.e(TAG ,
                            "audio decoder: codec config buffer");
                        audioDecoder.releaseOutputBuffer(audioDecoderOutputBufferIndex, false);
                    } else {

                        BdLog.e(TAG ,
                            "audio decoder: returned buffer for time " + audioDecoderOutputBufferInfo.presentationTimeUs);
                        // The buffer stays owned by this loop until the encoder stage releases it.
                        isDecoderOutputAvailable = true;
                        // The audio of the buffer to be encoded with the index
                        audioOutBufferIndex = audioDecoderOutputBufferIndex;

                        BdLog.e(TAG, "audio decoder: output buffer is now pending: " + audioOutBufferIndex);
                    }
                }
            }
            // Encode audio frames
            if (isUnInterrupted() && isDecoderOutputAvailable) {

                // This stage is not held back by the mux check, so a pending buffer waits here
                // until the encoder frees an input slot.
                BdLog.e(TAG ,
                    "audio decoder: attempting to process pending buffer: " + audioOutBufferIndex);
                // Obtains a free ByteBuffer to fill with data
                // from the encoder.
                int encoderInputBufferIndex = audioEncoder.dequeueInputBuffer(RecordConstants.TIMEOUT_USEC);
                if (encoderInputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                    BdLog.e(TAG, "no audio encoder input buffer");
                } else {

                    BdLog.e(TAG ,
                        "audio encoder: returned input buffer: " + encoderInputBufferIndex);
                    // Obtains the input ByteBuffer to the given index
                    ByteBuffer encoderInputByteBuffer = audioEncoderInputBuffers[encoderInputBufferIndex];
                    // Get the effect decoded data size
                    int chunkSize = audioDecoderOutputBufferInfo.size;
                    // Obtain PTS frame by frame
                    long presentationTimeUs = audioDecoderOutputBufferInfo.presentationTimeUs;

                    BdLog.e(TAG ,
                        "audio decoder: processing pending buffer: " + audioOutBufferIndex);

                    BdLog.e(TAG ,
                        "audio decoder: pending buffer of size " + chunkSize);

                    BdLog.e(TAG ,
                        "audio decoder: pending buffer for time " + presentationTimeUs);
                    // Buffers from startUs up to 100 ms past endUs are encoded; earlier ones are
                    // released without encoding, and later ones end the stream.
                    if (presentationTimeUs >= startUs && presentationTimeUs <= endUs + 100000) {
                        ByteBuffer audioByteBuffer = audioDecoderOutputBuffers[audioOutBufferIndex];
                        if (audioSpeed == null) {
                            // Setting the position to chunkSize and then flipping limits the read
                            // to bytes 0 through chunkSize.
                            audioByteBuffer.position(chunkSize);
                            audioByteBuffer.flip();
                            // Copy and store the decoded data to encode
                            // Clear previous data
                            encoderInputByteBuffer.clear();
                            // Move to specify start position for writing data
                            encoderInputByteBuffer.position(0);
                            // Write data
                            encoderInputByteBuffer.put(audioByteBuffer);
                            // Queue the data with a PTS relative to the clip start
                            long presentationTimeUs2 = presentationTimeUs - startUs;
                            // Timestamps are made relative to the clip start, so a frame at
                            // 2,500,000 µs with startUs 2,000,000 is queued at 500,000 µs.
                            audioEncoder.queueInputBuffer(encoderInputBufferIndex, 0, chunkSize, presentationTimeUs2, audioDecoderOutputBufferInfo.flags);
                        } else {
                            // Speed path: the decoded bytes go to the operator, whatever bytes it
                            // has ready are read back, and they pass through bufferCache into the
                            // encoder.
                            byte[] data = new byte[audioDecoderOutputBufferInfo.size];
                            audioByteBuffer.get(data, audioDecoderOutputBufferInfo.offset, chunkSize);
                            audioSpeed.putBytes(data, audioDecoderOutputBufferInfo.size);
                            int sizeToDequeue = audioSpeed.availableBytes();
                            BdLog.e(TAG ,
                                "audio available = " + sizeToDequeue);
                            if (sizeToDequeue >= 0) {
                                data = new byte[sizeToDequeue];
                                audioSpeed.receiveBytes(data, sizeToDequeue);

                                bufferCache.clear();
                                bufferCache.put(data);
                                bufferCache.position(sizeToDequeue);
                                bufferCache.flip();

                                if (chunkSize >= 0) {
                                    encoderInputByteBuffer.clear();
                                    encoderInputByteBuffer.position(0);
                                    encoderInputByteBuffer.put(bufferCache);
                                    long t = presentationTimeUs - startUs;
                                    // The timestamp is divided by the speed factor; for example,
                                    // 500,000 µs after the start at mSpeed 2 is queued at 250,000
                                    // µs.
                                    audioEncoder.queueInputBuffer(encoderInputBufferIndex, 0, sizeToDequeue, t/mSpeed, audioDecoderOutputBufferInfo.flags);
                                }
                            }
                        }
                    } else if (presentationTimeUs > endUs + 100000
                        || (audioDecoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // BUFFER_FLAG_END_OF_STREAM ending

                        encoderInputByteBuffer.clear();
                        encoderInputByteBuffer.position(0);
                        // An empty input buffer with the end-of-stream flag lets the encoder flush
                        // and finally report its own end of stream.
                        audioEncoder.queueInputBuffer(encoderInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                    // Processing audio decoded data is complete
                    audioDecoder.releaseOutputBuffer(audioOutBufferIndex, false);
                    // The decoded buffer is released on every path here, including frames before
                    // the window, which frees the pending slot for the next pass.
                    isDecoderOutputAvailable = false;
                    // Frames past the window are flagged here so the check below marks the decoder
                    // done and no more output is taken.
                    if (presentationTimeUs > endUs + 100000) {
                        // Mark end of stream

                        audioDecoderOutputBufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    if ((audioDecoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {

                        BdLog.e(TAG ,
                            "audio decoder: EOS");
                        audioDecoderDone = true;
                    }
                    // Current Progress
                    if (presentationTimeUs > startUs && mOnDealMediaListener != null) {
                        // Progress is the share of the window covered. For example, start
                        // 2,000,000, end 5,000,000 and pts 3,500,000 give 50. Values past the end
                        // are capped at 100, and an empty window also ends up at 100.
                        int progress = (int) (1f * (presentationTimeUs - startUs) / (endUs - startUs) * 100);
                        if (progress < 0) {
                            progress = 0;
                        }
                        if (progress > 100) {
                            progress = 100;
                        }
                        mOnDealMediaListener.onProgress(progress);
                    }
                }
            }
            // The encoder is drained on every pass, but after its format is known, draining waits
            // until the muxer has started.
            if (!audioEncoderDone && (encoderOutputFormat == null || mVideoMuxer.isMuxStarted()) && isUnInterrupted()) {
                int audioEncoderOutputBufferIndex = audioEncoder.dequeueOutputBuffer(audioEncoderOutputBufferInfo, RecordConstants.TIMEOUT_USEC);
                if (audioEncoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                    BdLog.e(TAG, "no audio encoder output buffer");
                } else if (audioEncoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {

                    BdLog.e(TAG, "audio encoder: output buffers changed");
                    audioEncoderOutputBuffers = audioEncoder.getOutputBuffers();
                } else if (audioEncoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                    BdLog.e(TAG, "audio encoder: output format changed");
                    // The encoder's real output format starts the muxer; until then the mux check
                    // above lets every stage run.
                    encoderOutputFormat = audioEncoder.getOutputFormat();
                    mVideoMuxer.startMux(encoderOutputFormat, MediaExtractor.SAMPLE_FLAG_SYNC);
                } else {

                    BdLog.e(TAG ,
                        "audio encoder: returned output buffer: " + audioEncoderOutputBufferIndex);
                    ByteBuffer outputBuffer = audioEncoderOutputBuffers[audioEncoderOutputBufferIndex];

                    BdLog.e(TAG ,
                        "audio encoder: returned buffer of size " + audioEncoderOutputBufferInfo.size);
                    if ((audioEncoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {

                        // Do not mux codec config data
                        BdLog.e(TAG ,
                            "audio encoder: codec config buffer");
                        audioEncoder.releaseOutputBuffer(audioEncoderOutputBufferIndex, false);
                    } else {

                        BdLog.e(TAG ,
                            "audio encoder: returned buffer for time " + audioEncoderOutputBufferInfo.presentationTimeUs);
                        // A timestamp older than the last one written is moved to 20,000 µs after
                        // it; for example, last 1,000,000 and new 980,000 becomes 1,020,000.
                        if (lastAudioPresentationTimeUs != 0 && lastAudioPresentationTimeUs > audioEncoderOutputBufferInfo.presentationTimeUs) {
                            // Keep timestamps increasing

                            audioEncoderOutputBufferInfo.presentationTimeUs = 20 * 1000 + lastAudioPresentationTimeUs;
                        }
                        // Empty buffers and timestamps not above the last one are skipped, so
                        // while the last timestamp is still 0, a sample stamped 0 is not written.
                        if (audioEncoderOutputBufferInfo.size != 0 && audioEncoderOutputBufferInfo.presentationTimeUs > lastAudioPresentationTimeUs) {

                            BdLog.e(TAG ,
                                "audio encoder: clip buffer time: " + audioEncoderOutputBufferInfo.presentationTimeUs);
                            // Audio is always written as muxer track 1.
                            mVideoMuxer.writeSampleData(
                                1, outputBuffer, audioEncoderOutputBufferInfo);
                            lastAudioPresentationTimeUs = audioEncoderOutputBufferInfo.presentationTimeUs;
                        }
                        // End of stream reached
                        if ((audioEncoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {

                            BdLog.e(TAG ,
                                "audio encoder: EOS");
                            audioEncoderDone = true;
                        }
                        // The output buffer is returned to the encoder whether or not it was
                        // written.
                        audioEncoder.releaseOutputBuffer(audioEncoderOutputBufferIndex, false);
                    }
                }
            }
        }

    }

    /**
     * 释放拆分
     */
    private void release() {
        // Frees only the PLAN_A field extractor; failures are printed and not passed on.
        try {
            if (mAudioExtractor != null) {
                mAudioExtractor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startAudioCodec(MediaExtractor mAudioExtractor, long startTimeUs, long cutPoint, long cutDuration) {
        int sampleSize;
        // PLAN_A starts the muxer with the source track's own format, because samples are copied
        // without re-encoding.
        mVideoMuxer.startMux(audioFormat, MediaExtractor.SAMPLE_FLAG_SYNC);

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean end = false;

        // The cut is measured from the track's first sample time; for example, first sample 0 and
        // cutPoint 2,000,000 give start 2,000,000.
        long start = startTimeUs + cutPoint;
        mAudioExtractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        int number = 0;

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mBufferSize);
        // Copying stops at the end of the window, at the end of the data, or as soon as the
        // clipper reports an error.
        while (!end && !mVideoMuxer.isError()) {
            sampleSize = mAudioExtractor.readSampleData(byteBuffer, 0);
            long sampleTime = mAudioExtractor.getSampleTime();
            sampleTime = sampleTime - start;
            // With a cutDuration of 3,000,000 µs, a sample 3,000,000 µs after start ends the loop,
            // and so does a non-positive size at end of data.
            if (sampleTime < cutDuration && sampleSize > 0) {
                // Samples before start, left over from the sync seek, are skipped without being
                // written; for example, a sample 20,000 µs early.
                if (sampleTime < 0) {
                    mAudioExtractor.advance();
                    continue;
                }
                // Written timestamps are relative to start, so a sample at 2,010,000 µs is written
                // at 10,000 µs.
                bufferInfo.presentationTimeUs = mAudioExtractor.getSampleTime() - start;
                bufferInfo.size = sampleSize;
                bufferInfo.offset = 0;
                bufferInfo.flags = mAudioExtractor.getSampleFlags();
                mAudioExtractor.advance();
                mVideoMuxer.writeSampleData(1, byteBuffer, bufferInfo);
                ++number;
            } else {
                end = true;
            }
        }
    }

    /**
     * Checked before each stage of the PLAN_B loop, so interrupting the running thread ends it
     * between stages.
     */
    public boolean isUnInterrupted() {
        return !Thread.currentThread().isInterrupted();
    }

    @Override
    public void run() {
        try {
            // The PLAN_B window runs from cutPoint to cutPoint plus cutDuration, in microseconds.
            if (mClipPlan == PLAN_B) {
                extractDecodeEditEncodeMux(mVideoInfo.cutPoint, mVideoInfo.cutPoint + mVideoInfo.cutDuration);
            } else {
                // This extractor is stored in the field so that release() frees it after either
                // outcome.
                mAudioExtractor = new MediaExtractor();
                mAudioExtractor.setDataSource(mVideoInfo.path);

                // Only the first track whose MIME type starts with "audio/" is used.
                for (int i = 0; i < mAudioExtractor.getTrackCount(); i++) {
                    MediaFormat mediaFormat = mAudioExtractor.getTrackFormat(i);
                    String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("audio/")) {
                        audioTrackIndex = i;
                        audioFormat = mediaFormat;
                        if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            int max = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                            if (max > 0) {
                                // A positive max input size from the track replaces the default
                                // buffer size, so each sample fits in the read buffer.
                                mBufferSize = max;
                            }
                        }
                        break;
                    }
                }

                // getSampleTime() is read right after the track is selected, so it gives the first
                // audio sample time, which anchors the cut window.
                if (audioFormat != null) {
                    mAudioExtractor.selectTrack(audioTrackIndex);
                    startAudioCodec(mAudioExtractor, mAudioExtractor.getSampleTime(), mVideoInfo.cutPoint, mVideoInfo.cutDuration);
                } else {
                    // Without an audio track, startMux is still called, here with a null format,
                    // so the clipper gets the call on both outcomes.
                    mVideoMuxer.startMux(audioFormat, MediaExtractor.SAMPLE_FLAG_SYNC);
                }
            }
        } catch (Exception e) {
            String message = "音频裁剪失败：maxSize, aF:" + audioFormat + ", " + e.getMessage();
            // Failures from either path are passed to the clipper as a message instead of being
            // thrown out of run().
            mVideoMuxer.onError(message);
            BdLog.e(TAG, message);
        }
        // Cleanup and the finish signal run after both success and failure, because the exception
        // is caught above.
        release();
        mVideoMuxer.setAudioFinish();
    }

    /**
     * The listener is read by PLAN_B for progress updates; it may stay null, and then no progress
     * is sent.
     */
    public void setOnDealMediaListener(OnDealMediaListener onDealMediaListener) {
        mOnDealMediaListener = onDealMediaListener;
    }

    public interface OnDealMediaListener {
        public void onResult(int result, String message);

        /**
         * Receives a percentage from 0 to 100, clamped in the PLAN_B loop.
         */
        public void onProgress(int recordProgress);
    }

}
