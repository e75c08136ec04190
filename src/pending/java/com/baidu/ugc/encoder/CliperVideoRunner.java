/*
 * Trims one video clip on its own thread and writes the re-encoded result to track slot 2 of the
 * shared VideoClipper. run opens the file, takes the first video track and finds its frame rate,
 * either from the format or by timing two samples. It then seeks to the sync frame before cutPoint
 * and has initVideoCodec build a decoder that renders into an output surface and an encoder fed
 * from an input surface. startVideoCodec pumps samples into the decoder, draws the frames inside
 * the cut window through the surfaces into the encoder, and writes the encoded frames to the muxer
 * with times rebased to 0. clipDirect instead copies compressed samples straight to the muxer
 * without decoding. The muxer's error flag stops either loop, and run finishes by marking the
 * video finished and releasing resources.
 */
package com.baidu.ugc.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.baidu.ugc.bean.VideoInfo;
import com.baidu.ugc.editvideo.editvideo.surface.FeedBottomPresenter;
import com.baidu.ugc.editvideo.editvideo.addfilter.InputSurface;
import com.baidu.ugc.utils.BdLog;
import com.baidu.ugc.utils.VideoClipper;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CliperVideoRunner implements Runnable {
    
    // 媒体裁剪对象
    private VideoClipper mVideoMuxer;
    // 媒体对象,用来获取视频数据
    private MediaExtractor mVideoExtractor;
    
    private int videoTrackIndex;
    
    //  节点信息
    private VideoInfo mVideoInfo;
    
    //  视频解压缩器和他对应的输出Surface
    private MediaCodec videoDecoder;
    
    //  视频压缩器和他对应的输入Surface
    private MediaCodec videoEncoder;
    
    //  输入和输出使用的视频编码格式
    private MediaFormat videoFormat;
    
    private String mMimeType = EncodeConfig.ENCODE_MIME_TYPE;
    /**
     * initVideoCodec replaces this with EncodeConfig.getEncodeBitRate for the frame size.
     */
    private int mEncodeBitRate = 6000000;
    
    //  输出Surface
    private FeedBottomPresenter outputSurface = null;
    //  输入surface
    private InputSurface inputSurface = null;
    
    //输入或者输出的数据Buffer,一直复用
    private ByteBuffer mBuffer;
    /**
     * run raises this to the video track's positive max-input-size. mBuffer is allocated from it
     * once and reused by every read.
     */
    private int mBufferSize = 512000;
    /**
     * This is read from the track format in run or measured from two sample timestamps; 0 means
     * not yet known.
     */
    private int videoFrameRate;
    
    public CliperVideoRunner(VideoClipper videoMuxer, VideoInfo videoInfo) {
        // This stays -1 until run finds a video track, whose index is then used for selecting and
        // reading.
        videoTrackIndex = -1;
        mVideoMuxer = videoMuxer;
        mVideoInfo = videoInfo;
    }
    
    
    
    
    /**
     * 视频的快速转换
     */
    private void clipDirect(MediaExtractor videoExtractor, long actualStartTimeUs, long start, long durition){
        
        //不需要软编码OutputDone,也不需要软解码InputDone 因此简化代码
        mVideoMuxer.startMux(videoFormat, 2);
        
        videoExtractor.getTrackFormat(videoTrackIndex);
        
        //  每一帧的时间间隔
        long frameTime = 1000 * 1000 / videoFrameRate;
        
        // The frame time above divides by videoFrameRate, so it needs a positive rate. At 25 fps
        // each step is 40000 µs.
        MediaCodec.BufferInfo muxerInfo = new MediaCodec.BufferInfo();
        
        long sampleTime = 0;
        
        boolean outputDone = false;
        
        if (mBuffer == null)
            mBuffer = ByteBuffer.allocateDirect(mBufferSize);
        else
            ((Buffer) mBuffer).clear();
        
        while (!outputDone && !mVideoMuxer.isError()) {
            int samplesize = videoExtractor.readSampleData(mBuffer, 0);
            
            if (samplesize > 0) {
                muxerInfo.flags = videoExtractor.getSampleFlags();
                // Output times are counted, not copied, so the first written sample gets
                // frameTime, the next twice that, and so on, whatever the source times were.
                sampleTime = sampleTime + frameTime;
                muxerInfo.presentationTimeUs = sampleTime;
                muxerInfo.size = samplesize;
                muxerInfo.offset = 0;
                
                // There is no lower bound on the time, so samples between the preceding sync point
                // and start are copied too. The first sample whose time minus actualStartTimeUs
                // and start reaches durition ends the loop without being written.
                if (videoExtractor.getSampleTime() - actualStartTimeUs - start < durition) {
                    mVideoMuxer.writeSampleData(2, mBuffer, muxerInfo);
                    //  跳转到下一帧
                    videoExtractor.advance();
                } else {
                    //  标识当前已经没有必要进行后续的剪切动作
                    break;
                }
            } else
                outputDone = true;
        }
    }
    
    /**
     * run calls this only after videoFormat and videoFrameRate are known.
     */
    private void initVideoCodec(int width, int hegiht) throws IOException {
        //  初始化视频解码器和编码器
        videoDecoder = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
        videoEncoder = MediaCodec.createEncoderByType(mMimeType);
        
        // The decoder format gets the caller's width and height, overriding the track's own
        // values.
        videoFormat.setInteger(MediaFormat.KEY_WIDTH,width);
        videoFormat.setInteger(MediaFormat.KEY_HEIGHT,hegiht);
        
        mEncodeBitRate = EncodeConfig.getEncodeBitRate(width, hegiht);
        MediaFormat encodeFormat = null;
        // Rotation 90 or 270 swaps the encoder dimensions, so a 1920x1080 source with rotation 90
        // is encoded as 1080x1920. The bit rate above is unaffected by the swap, since it depends
        // only on the product and on whether either side exceeds 1920.
        if (mVideoInfo.rotation == 0||mVideoInfo.rotation == 180){
            encodeFormat = MediaFormat.createVideoFormat(mMimeType, mVideoInfo.width, mVideoInfo.height);
        }else {
            encodeFormat = MediaFormat.createVideoFormat(mMimeType, mVideoInfo.height, mVideoInfo.width);
        }

        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, mEncodeBitRate);
        // An unknown rate of 0 or less falls back to 30.
        encodeFormat.setInteger(MediaFormat.KEY_FRAME_RATE, videoFrameRate > 0 ? videoFrameRate : 30);
        encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        encodeFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);// 关键帧间隔1秒
        videoEncoder.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        
        // createInputSurface must come after configure and before start. Making it current here
        // happens before outputSurface is built and before startVideoCodec draws and swaps into
        // it.
        inputSurface = new InputSurface(videoEncoder.createInputSurface());
        inputSurface.makeCurrent();
        
        videoEncoder.start();
        
        
        // The decoder is given this object's Surface, so decoded frames go to the surface and are
        // shown by releaseOutputBuffer with render set to true, rather than read as buffers.
        outputSurface = new FeedBottomPresenter();
        //  把解码器的解码内容输出到这个Surface上
        videoDecoder.configure(videoFormat, outputSurface.getSurface(), null, 0);
        
        videoDecoder.start();
    }
    
    /**
     * Resources are released in order: the extractor, the two surfaces, then the decoder and the
     * encoder. One try covers every step, so the first exception is logged and the steps after it
     * do not run.
     */
    private void release() {
        
        try {
            
            if (mVideoExtractor != null) {
                mVideoExtractor.release();
            }
            
            if (outputSurface != null) {
                outputSurface.release();
            }
            
            if (inputSurface != null) {
                
                inputSurface.release();
            }
            
            if (videoDecoder != null) {
                videoDecoder.stop();
                videoDecoder.release();
            }
            
            if (videoEncoder != null) {
                videoEncoder.stop();
                videoEncoder.release();
            }
        } catch (Exception e) {
            BdLog.d(e.getMessage());
        }
        
    }
    
    /**
     * 解码后经Surface重新编码,并写入Muxer
     */
    private void startVideoCodec(MediaCodec videoDecoder, MediaCodec videoEncoder,
            MediaExtractor videoExtractor, InputSurface inputSurface, FeedBottomPresenter outputSurface,
            long decodeTimeOffset, long start, long durition) {
        // videoDecoderOutputBuffers holds the encoder's output buffers and is refreshed when the
        // encoder reports a change. muxerInfo receives the decoder's output info.
        ByteBuffer[] videoDecoderInputBuffers = videoDecoder.getInputBuffers();
        ByteBuffer[] videoDecoderOutputBuffers = videoEncoder.getOutputBuffers();
        
        MediaCodec.BufferInfo muxerInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
        
        
        //  编码器输出是否完毕了
        boolean outputDone = false;
        //  解码器输入是否完毕了
        boolean decodeInputDone = false;
        //  编码器输入是否完毕了
        boolean encodeInputDone = false;


        
        // A videoLastPts of -1 means no frame has been written yet. videoPtsOffset is the running
        // output time, so the first written frame gets 0.
        long videoLastPts = -1;
        
        long videoPtsOffset = 0;
        
            while (!outputDone && !mVideoMuxer.isError()) {
                //  这里不使用阻塞方式解码
                if (!decodeInputDone) {
                    
                    // Every dequeue uses timeout 0, so each pass feeds, renders and drains only
                    // what is ready, without blocking.
                    int inputBufIndex = videoDecoder.dequeueInputBuffer(0);
                    if (inputBufIndex >= 0) {
                        ByteBuffer buffer = videoDecoderInputBuffers[inputBufIndex];
                        ((Buffer) buffer).clear();
                        int sampleSize = videoExtractor.readSampleData(buffer, 0);
                        // Because the seek went to the preceding sync frame, samples before start
                        // are still fed as decoding references. Feeding stops at the first sample
                        // whose time minus the offset and start reaches durition, or at the end of
                        // the file, where an empty end-of-stream buffer is queued instead. For
                        // example, start 2000000 with durition 3000000 stops at 5000000 µs.
                        if (videoExtractor.getSampleTime() - decodeTimeOffset -
                        		start < durition && sampleSize > 0) {
                            videoDecoder.queueInputBuffer(inputBufIndex, 0, sampleSize,
                                    videoExtractor.getSampleTime(), 0);
                            //  跳转到下一帧
                            videoExtractor.advance();
                        } else {
                            videoDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            decodeInputDone = true;
                        }
                    }
                }//  结束了对于Input信道的处理逻辑
                
                //  处理解码器的Output信道
                if (!encodeInputDone) {
                    
                    int decoderStatus = videoDecoder.dequeueOutputBuffer(muxerInfo, 0);
                    if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        videoDecoder.getOutputFormat();
                    } else if (decoderStatus >= 0) {

                        if ((muxerInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // A surface input has no buffer to flag, so the decoder's end of
                            // stream is passed on by signalling the encoder's input end. continue
                            // skips the encoder drain for this pass, and later passes do it.
                            videoEncoder.signalEndOfInputStream();
                            encodeInputDone = true;
                            continue;
                        }
                        //  在buffer.size>0的基础上,此帧时间减去传入时间,若大于起始时间,才渲染此帧
                        boolean doRender = (muxerInfo.size != 0) && (muxerInfo.presentationTimeUs - decodeTimeOffset > start);
                        
                        // doRender is true only for non-empty frames whose time minus the offset
                        // is strictly above start. Frames from the sync frame up to and including
                        // start are therefore released without being drawn.
                        videoDecoder.releaseOutputBuffer(decoderStatus, doRender);
                        
                        //  若用户的帧时间满足需求
                        if (doRender) {
                            try {
                                // This waits for the rendered frame to reach the surface. On
                                // failure it reports an error to the muxer and returns at once,
                                // without draining the encoder.
                                outputSurface.awaitNewImage();
                            } catch (Exception e) {
                                mVideoMuxer.onError("outputSurface.awaitNewImage() timeOut");
                                return;
                            }
                            // drawImage takes milliseconds and setPresentationTime nanoseconds, so
                            // 2033333 µs becomes 2033 and 2033333000.
                            outputSurface.drawImage((int) (muxerInfo.presentationTimeUs / 1000)
                            );
                            inputSurface.setPresentationTime(muxerInfo.presentationTimeUs * 1000);
                            inputSurface.swapBuffers();
                        }
                    }
                }
                
                //  处理编码器
                boolean encoderOutputAvailable = true;
                // This drains everything the encoder has ready, stopping on INFO_TRY_AGAIN_LATER
                // or on the end-of-stream buffer.
                while (encoderOutputAvailable) {
                    int encoderStatus = videoEncoder.dequeueOutputBuffer(encodeInfo, 0);
                    if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        encoderOutputAvailable = false;
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        videoDecoderOutputBuffers = videoEncoder.getOutputBuffers();
                    } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {//编码器输出格式确定后开始混合
                        MediaFormat newFormat = videoEncoder.getOutputFormat();
                        // The muxer is started with the encoder's reported output format rather
                        // than the source track format.
                        mVideoMuxer.startMux(newFormat, 2);
                    } else if (encoderStatus >= 0) {
                        ByteBuffer encodedData = videoDecoderOutputBuffers[encoderStatus];
                        
                        outputDone = (encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        
                        if (outputDone) encoderOutputAvailable = false;
                        
                        //  需要动态调整pts
                        if (encodeInfo.presentationTimeUs == 0 && !outputDone) {
                            //  跳过pts为0的非结束帧
                            videoEncoder.releaseOutputBuffer(encoderStatus, false);
                            // Any non-final output stamped 0 is released unwritten. The loop then
                            // dequeues again, since encoderOutputAvailable is still true.
                            continue;
                        }
                        
                        //  保持pts连续性
                        if (videoLastPts >= 0)
                            videoPtsOffset += encodeInfo.presentationTimeUs - videoLastPts;
                        
                        // This rebases time so the clip starts at 0 while keeping the encoder's
                        // spacing. For example, encoder times 2033333 and 2066666 become 0 and
                        // 33333.
                        videoLastPts = encodeInfo.presentationTimeUs;
                        
                        encodeInfo.presentationTimeUs = videoPtsOffset;
                        
                        //  写入编码后的内容
                        if (encodeInfo.size != 0) {
                            ((Buffer) encodedData).position(encodeInfo.offset);
                            ((Buffer) encodedData).limit(encodeInfo.offset + encodeInfo.size);
                            // Position and limit bound the buffer so only bytes offset to
                            // offset+size are written. An empty buffer still moves the time
                            // tracking above.
                            mVideoMuxer.writeSampleData(2, encodedData, encodeInfo);
                        }
                        
                        videoEncoder.releaseOutputBuffer(encoderStatus, false);
                    }
                }
                
            }
    
    }
    
    @Override
    public void run() {
        // This is always 0 here, so the seek target is cutPoint itself and frames after cutPoint
        // and before cutPoint + cutDuration are kept.
        long actualStartTime = 0;
        String filePath = mVideoInfo.path;
        
        try {
            mVideoExtractor = new MediaExtractor();
            mVideoExtractor.setDataSource(filePath);
            //  循环遍历所有的Track只选中第一个遇到的VideoFormat的类型,然后尝试去获取帧率
            for (int i = 0; i < mVideoExtractor.getTrackCount(); i++) {
                MediaFormat format = mVideoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                //  这里只考虑视频的帧率和时间
                if (mime.startsWith("video/")) {
                    // The first video track found is used, and the break below ends the search.
                    videoTrackIndex = i;
                    videoFormat = format;
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        int newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        mBufferSize = newSize > 0 ? newSize : mBufferSize;
                    }
                    try {
                        // A missing key throws and leaves videoFrameRate at 0, which triggers the
                        // measurement below.
                        videoFrameRate = videoFormat.getInteger("frame-rate");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            
            
            if (videoFormat != null) {
                
                if (videoFrameRate <= 0) {
                    //不能给我们framerate的情况,通过相邻两帧的时间计算帧率
                    if (mBuffer == null)
                        mBuffer = ByteBuffer.allocateDirect(mBufferSize);
                    //  保证选择的是这一个,因为循环的最后一个如果不是这个会错乱!
                    mVideoExtractor.selectTrack(videoTrackIndex);
                    ((Buffer) mBuffer).clear();
                    mVideoExtractor.readSampleData(mBuffer, 0);
                    //  首帧为关键帧时跳过
                    if (mVideoExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                        mVideoExtractor.advance();
                    }
                    
                    ((Buffer) mBuffer).clear();
                    mVideoExtractor.readSampleData(mBuffer, 0);
                    long firstVideoPTS = mVideoExtractor.getSampleTime();
                    
                    mVideoExtractor.advance();
                    
                    long secondVideoPTS = mVideoExtractor.getSampleTime();
                    
                    // For example, samples at 0 and 40000 µs give 1000000/40000 = 25. Equal
                    // timestamps divide by zero, and the exception goes to the outer catch.
                    videoFrameRate = (int) (1000000L / Math.abs(secondVideoPTS - firstVideoPTS));
                    //  恢复原状
                    mVideoExtractor.unselectTrack(videoTrackIndex);
                }
                
                // Selecting the track again and seeking below rewinds past the two samples read
                // for the measurement.
                mVideoExtractor.selectTrack(videoTrackIndex);
                
                //  视频跳转到裁剪起点
                mVideoExtractor.seekTo(mVideoInfo.cutPoint + actualStartTime, MediaExtractor
                        .SEEK_TO_PREVIOUS_SYNC);
                
                initVideoCodec(mVideoInfo.width, mVideoInfo.height);
                startVideoCodec(videoDecoder, videoEncoder, mVideoExtractor, inputSurface,
                        outputSurface, actualStartTime,
                        mVideoInfo.cutPoint, mVideoInfo.cutDuration);
            }else {
                // With no video track, startMux is still called for slot 2 with the null
                // videoFormat.
                mVideoMuxer.startMux(videoFormat, 2);
            }
            
        } catch (Exception e) {
            // The message carries the VideoInfo size, the format (which may be null) and the
            // exception text.
            String message = "视频裁剪失败：vF:[" + mVideoInfo.width + ", " + mVideoInfo.height + "]" + videoFormat + e.getMessage();
            mVideoMuxer.onError(message);
            BdLog.d(message);
        }
        // This is reached both after success and after a caught exception, so the muxer is told
        // the video side finished before resources are freed.
        mVideoMuxer.setVideoFinish();
        //  释放操作
        release();
        
    }
}
