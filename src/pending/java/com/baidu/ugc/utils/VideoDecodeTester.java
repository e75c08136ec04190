/*
 * Seeks a video file to a cut point, decodes its first video track onto an OutputSurface, and
 * re-encodes the drawn frames through an encoder fed by an InputSurface, stopping as soon as the
 * encoder emits one non-empty frame. run() drives the whole sequence on the thread that executes
 * it: find the track, estimate the frame rate if the container lacks one, seek, build codecs in
 * initVideoCodec, loop in startVideoCodec, then release(). Errors are not thrown; onError records
 * them in mError/mErrorMsg, and release() reports them to the listener. setVideoPath must be
 * called before run(), because initVideoCodec opens the muxer on mVideoPath.
 */
package com.baidu.ugc.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ugc.bean.VideoInfo;
import com.baidu.ugc.editvideo.editvideo.surface.OutputSurface;
import com.baidu.ugc.editvideo.editvideo.addfilter.InputSurface;
import com.baidu.ugc.encoder.EncodeConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频编码器
 */
public class VideoDecodeTester implements Runnable {
    private static final String TAG = "VideoDecodeTester";

    /**
     * 视频输出路径
     */
    private String mVideoPath;
    /**
     * 视频的mime
     */
    private String mMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * 视频的比特率
     */
    private int mEncodeBitRate = 6 * 1000 * 1000;
    /**
     * 视频数据buffer的大小
     */
    private int mBufferSize = 500 * 1024;

    /**
     * 截取的视频信息
     */
    private VideoInfo mVideoInfo;

    /**
     * 操作视频的MediaExtractor
     */
    private MediaExtractor mVideoExtractor;
    /**
     * 解码output到的Surface
     */
    private OutputSurface outputSurface = null;
    /**
     * 编码input的Surface
     */
    private InputSurface inputSurface = null;
    /**
     * Muxer复合器
     */
    private MediaMuxer mMediaMuxer;
    /**
     * 视频的原format
     */
    private MediaFormat videoFormat;
    /**
     * 视频的操作数据的buffer
     */
    private ByteBuffer mBuffer;
    /**
     * 视频轨道在extractor中的index
     */
    private int videoTrackIndex = -1;


    /**
     * 解码器
     */
    private MediaCodec videoDecoder;
    /**
     * 编码器
     */
    private MediaCodec videoEncoder;
    /**
     * 视频的帧率, fps
     */
    private int videoFrameRate;
    /**
     * 编码完成的回调
     */
    private OnVideoCutFinishListener mListener;
    /**
     * 编码过程中是否有异常
     */
    private boolean mError;
    /**
     * 编码异常的信息
     */
    private String mErrorMsg;


    /**
     * Only stores the VideoInfo; its path, width, height, rotation, cutPoint and cutDuration are
     * read later in run() and initVideoCodec.
     */
    public VideoDecodeTester( VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }


    /**
     * 初始化视频编、解码器
     *
     * @throws IOException
     */
    private void initVideoCodec(int width, int height) throws IOException {
        // 初始化MediaCodec
        videoDecoder = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
        // The decoder follows the source track's mime, while the encoder always uses mMimeType
        // (AVC), so a source in another codec is re-encoded to AVC.
        videoEncoder = MediaCodec.createEncoderByType(mMimeType);
        // 初始化MediaMuxer
        mMediaMuxer = new MediaMuxer(mVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        // The track format is overwritten with the caller's dimensions from VideoInfo, so the
        // decoder is configured with those rather than the sizes the container reported.
        videoFormat.setInteger(MediaFormat.KEY_WIDTH, width);
        videoFormat.setInteger(MediaFormat.KEY_HEIGHT, height);

        VideoInfo info = mVideoInfo;
        // 计算编码的码率
        mEncodeBitRate = EncodeConfig.getEncodeBitRate(width, height);
        //input surface需要指定分辨率
        MediaFormat outFormat;
        // Any rotation other than 0 or 180 swaps the sizes: a 1920x1080 clip with rotation 90
        // configures the encoder 1080 wide and 1920 high.
        if (info.rotation == 0 || info.rotation == 180) {
            outFormat = MediaFormat.createVideoFormat(mMimeType, info.width, info.height);
        } else {
            // 当视频自身需要旋转时，输出 宽和高要调换
            outFormat = MediaFormat.createVideoFormat(mMimeType, info.height, info.width);
        }

        // 设置编码的码率、帧率、颜色格式和关键帧间隔
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE, mEncodeBitRate);
        // Falls back to 30 fps when neither the track format nor the probe in run() produced a
        // positive rate.
        outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, videoFrameRate > 0 ? videoFrameRate : 30);
        // COLOR_FormatSurface is needed because the encoder takes frames from a Surface rather
        // than from filled byte buffers.
        outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // configure东西  作为编码器
        videoEncoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = new InputSurface(videoEncoder.createInputSurface());//创建编码用的surface，encodeConfigure() 之后，start() 之前
        // Binds the encoder surface's context to the current thread, so drawImage and swapBuffers
        // in startVideoCodec must run on this same thread, which they do since run() calls both.
        inputSurface.makeCurrent();
        videoEncoder.start();   //编码器将准备就绪，可接受输入

        outputSurface = new OutputSurface();    //内部已创建好了 surface
        // The decoder renders into outputSurface; frames reach the encoder only when
        // startVideoCodec draws them and swaps inputSurface.
        videoDecoder.configure(videoFormat, outputSurface.getSurface(), null, 0);  //指定 surface
        videoDecoder.start();
    }


    /**
     * 当编解码错误时的处理
     *
     * @param msg 错误信息
     */
    private void onError(String msg) {
        // Only flags the failure; callers must stop their own work, and a later call replaces the
        // earlier message.
        mError = true;
        mErrorMsg = msg;
    }

    /**
     * 编解码结束的处理
     */
    private void release() {
        // These five releases share one try block, so an exception in one skips the ones after it;
        // the muxer has its own try below so it is still released.
        try {
            if(mVideoExtractor != null) {
                mVideoExtractor.release();
            }
            if(outputSurface != null) {
                outputSurface.release();
            }
            if(inputSurface != null) {
                inputSurface.release();
            }
            if(videoDecoder != null) {
                videoDecoder.stop();
                videoDecoder.release();
            }
            if(videoEncoder != null) {
                videoEncoder.stop();
                videoEncoder.release();
            }
        } catch (Exception e) {
            BdLog.d(e.getMessage());
        }
        try {
            // If run() failed before initVideoCodec, mMediaMuxer is null and the resulting
            // exception is caught and logged here.
            mMediaMuxer.release();
        } catch (Exception e) {
            BdLog.d(e.getMessage());
        }
        // The callback is posted to the main looper, so the listener runs on the UI thread;
        // success is !mError and errorMsg stays null on success.
        if(mListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFinish(!mError, mErrorMsg);
                }
            });
        }
    }


    /**
     * Registers the encoder's actual output format, which is only known after
     * INFO_OUTPUT_FORMAT_CHANGED, as a muxer track and returns its index.
     */
    private int startMux(MediaFormat format) {
        int index = mMediaMuxer.addTrack(format);
        return index;
    }

    /**
     * description : 编解码、合成，编码出一帧后即返回
     * param : [decoder : 解码器, encoder : 编码器, extractor : 解封装器, inputSurface : 编码的surface, outputSurface : 解码的surface, startUs : 起始时间，单位us, offsetUs : 截取开始点，单位us, durationUs : 截取的时长，单位us]
     * return : void
     */
    private void startVideoCodec(MediaCodec decoder, MediaCodec encoder, MediaExtractor extractor,
                                 InputSurface inputSurface, OutputSurface outputSurface, long startUs,
                                 long offsetUs, long durationUs) {
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo outInfo = new MediaCodec.BufferInfo();
        boolean outputDone = false;
        boolean inputDone = false;
        boolean decoderDone = false;
        // lastPts and offsetPts rebase encoder timestamps so the first kept output is at 0 and
        // later ones keep their spacing; frames counts outputs that carry data.
        long lastPts = -1;
        long offsetPts = 0;
        int frames = 0;
        // Each pass polls with zero timeouts: feed one input sample, take one decoder output, then
        // drain the encoder until it has nothing ready.
        while (!outputDone) {
            if (!inputDone) {
                //  向解码器 喂数据
                int inputBufIndex = decoder.dequeueInputBuffer(0);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuffer = decoderInputBuffers[inputBufIndex];
                    inputBuffer.clear();
                    int chunkSize = extractor.readSampleData(inputBuffer, 0);
                    // Time past the cut point; with startUs 0 and cutPoint 2,000,000, a sample at
                    // 2,500,000 gives 500,000. Samples between the sync frame and the cut point
                    // give negative values and are still fed, since the decoder needs them.
                    long dts = extractor.getSampleTime() - startUs - offsetUs;
                    BdLog.e(TAG, ("video read :" + extractor.getSampleTime()) + ", ----- dur: " + dts + ",  duration:" + durationUs + ", frames = " + frames);
                    // Once a frame has been counted, input is closed with an empty end-of-stream
                    // buffer.
                    if (frames >= 1) {
                        // End of stream -- send empty frame with EOS flag set.
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else if (dts >= durationUs || chunkSize <= 0) {
                        // Reached when the sample is at or beyond cutDuration past the cut point,
                        // or readSampleData found no more data.
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        // Samples keep their original extractor time, so decoder output timestamps
                        // are absolute track times; advance happens only after a buffer was
                        // actually queued.
                        decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            if (!decoderDone) {
                int decoderStatus = decoder.dequeueOutputBuffer(info, 0);
                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Expected once as how we set up the codec.
                    MediaFormat newFormat = decoder.getOutputFormat();
                } else if (decoderStatus >= 0) {
                    // A Surface-fed encoder has no input buffers, so the decoder's end of stream
                    // is passed on with signalEndOfInputStream; continue skips the encoder drain
                    // for this pass.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoder.signalEndOfInputStream();
                        decoderDone = true;
                        continue;
                    }
                    // Only frames with data strictly after the cut point are drawn; with cutPoint
                    // 2,000,000 a frame at 1,966,000 is decoded but dropped, while one at
                    // 2,033,000 is rendered.
                    boolean doRender = (info.size != 0) && ((info.presentationTimeUs - startUs) > offsetUs);

                    // Releasing with render true hands the frame to outputSurface, which
                    // awaitNewImage then waits for.
                    decoder.releaseOutputBuffer(decoderStatus, doRender);
                    if (doRender) {
                        try {
                            outputSurface.awaitNewImage();
                        } catch (Exception e) {
                            // On timeout the error is recorded and the loop ends; run() still
                            // calls release() afterwards.
                            onError("outputSurface.awaitNewImage() timeOut");
                            return;
                        }
                        outputSurface.drawImage((int) (info.presentationTimeUs / 1000));

                        // Scales the microsecond time by 1000, so 2,033,000 becomes 2,033,000,000;
                        // drawImage above gets it divided to 2033.
                        inputSurface.setPresentationTime((info.presentationTimeUs) * 1000);

                        // Submitting the drawn frame here is what gives the encoder its input.
                        inputSurface.swapBuffers(); //会上送surface
                    }
                }
            }

            boolean outputDone2 = false;
            // Drains the encoder until it reports nothing ready or end of stream.
            while (!outputDone2) {
                final int encoderStatus = encoder.dequeueOutputBuffer(outInfo, 0);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    outputDone2 = true;
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // The buffer array can be replaced, so it is fetched again so that later
                    // indices point into the current buffers.
                    encoderOutputBuffers = encoder.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    startMux(encoder.getOutputFormat());
                } else if (encoderStatus < 0) {
                    // let's ignore it
                } else {
                    final ByteBuffer outBuf = encoderOutputBuffers[encoderStatus];

                    // End of stream ends both the drain and the outer loop.
                    if ((outInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                        outputDone2 = true;
                    }

                    // 时间戳为0且不是结束帧的输出不处理
                    if (outInfo.presentationTimeUs != 0 || (outInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // Outputs with time 0 that are not end of stream are skipped. For kept
                        // outputs at 2,033,000 then 2,066,000, the first becomes 0 and the second
                        // 33,000.
                        if (lastPts >= 0) {
                            offsetPts += outInfo.presentationTimeUs - lastPts;
                        }
                        lastPts = outInfo.presentationTimeUs;
                        outInfo.presentationTimeUs = offsetPts;

                        // End-of-stream buffers can carry no data, so only outputs with a size
                        // count as frames.
                        if (outInfo.size != 0) {
                            // Adjust the ByteBuffer values to match BufferInfo.
                            outBuf.position(outInfo.offset);
                            outBuf.limit(outInfo.offset + outInfo.size);
                            frames++;
                        }

                        encoder.releaseOutputBuffer(encoderStatus, false);
                        BdLog.e(TAG, "video release:" + outInfo.presentationTimeUs);

                        // Returning after the first non-empty frame is what limits the output to
                        // one frame; the codecs are left mid-stream and stopped in release().
                        if (frames >= 1) {
                            BdLog.e(TAG, "return video release:" + outInfo.presentationTimeUs + "< frames " + frames);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // Any exception from here on becomes an error message, and release() runs afterwards
        // whether or not this block failed.
        try {
            mVideoExtractor = new MediaExtractor();
            mVideoExtractor.setDataSource(mVideoInfo.path);
            for (int i = 0; i < mVideoExtractor.getTrackCount(); i++) {
                MediaFormat format = mVideoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // The first track whose mime starts with "video/" is used; every other track is
                // ignored.
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                    videoFormat = format;
                    // A positive KEY_MAX_INPUT_SIZE replaces the 500 KiB default; mBuffer is only
                    // used by the frame-rate probe below.
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        int size = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        if (size > 0) {
                            mBufferSize = size;
                        }
                    }
                    try {
                        // getInteger throws when the key is absent; the exception is caught so the
                        // rate stays 0 and is estimated below.
                        videoFrameRate = videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
            if (videoFormat != null) {

                if (videoFrameRate <= 0) {
                    // 帧率未知时，根据相邻两帧的时间差计算
                    if (mBuffer == null) {
                        mBuffer = ByteBuffer.allocateDirect(mBufferSize);
                    }
                    mVideoExtractor.selectTrack(videoTrackIndex);
                    mBuffer.clear();
                    mVideoExtractor.readSampleData(mBuffer, 0);
                    // A first sample flagged 1 (sync) is skipped, and the rate comes from the gap
                    // between the next two samples: 33,366 and 66,733 give 1,000,000 / 33,367 = 29
                    // after integer division. Two equal timestamps make this division throw, and
                    // the exception goes to the catch below.
                    if (mVideoExtractor.getSampleFlags() == 1) {//关键帧
                        mVideoExtractor.advance();
                    }
                    mBuffer.clear();
                    mVideoExtractor.readSampleData(mBuffer, 0);
                    long sampleTime = mVideoExtractor.getSampleTime();
                    mVideoExtractor.advance();
                    long nextSamp = mVideoExtractor.getSampleTime();
                    videoFrameRate = (int) (1000 * 1000 / Math.abs(nextSamp - sampleTime));
                    // Unselecting and reselecting with the seek below restarts reading from the
                    // cut point rather than where the probe stopped.
                    mVideoExtractor.unselectTrack(videoTrackIndex);
                }

                mVideoExtractor.selectTrack(videoTrackIndex);
                // SEEK_TO_PREVIOUS_SYNC starts at the key frame at or before cutPoint so decoding
                // can begin; earlier frames are dropped by doRender.
                mVideoExtractor.seekTo(mVideoInfo.cutPoint + 0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                initVideoCodec(mVideoInfo.width, mVideoInfo.height);
                // startUs of 0 makes the cut point and duration checks measure from the track's
                // time origin.
                startVideoCodec(videoDecoder, videoEncoder, mVideoExtractor, inputSurface,
                        outputSurface, 0, mVideoInfo.cutPoint, mVideoInfo.cutDuration);

            } else {
                onError("视频裁剪失败： no video track");
            }
        } catch (Exception e) {
            // videoFormat may still be null here, in which case the concatenation prints "null".
            final String msg = "视频裁剪失败： vF:[" + mVideoInfo.width + ", " + mVideoInfo.height + "]"
                    + videoFormat + e.getMessage();
            onError(msg);
            BdLog.d(msg);
        }
        release();
    }

    /**
     * description : 设置视频输出路径
     * param : [path : 视频输出路径]
     * return : void
     */
    public void setVideoPath(String path) {
        // Must be called before run(), since the muxer is opened on this path.
        mVideoPath = path;
    }

    /**
     * 裁剪完成的回调接口
     */
    public interface OnVideoCutFinishListener {
        /**
         * 编解码完成时的回调
         * @param success   true：成功，false：失败
         * @param errorMsg  失败时的错误信息
         */
        public void onFinish(boolean success, String errorMsg);
    }

    /**
     * description : 设置裁剪视频的结束监听
     * param : [mListener : 裁剪视频的结束监听]
     * return : void
     */
    public void setOnVideoCutFinishListener(OnVideoCutFinishListener mListener) {
        // With no listener set, release() posts no callback.
        this.mListener = mListener;
    }
}
