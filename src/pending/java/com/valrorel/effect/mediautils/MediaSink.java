/*
 * Base sink for decoded media: it runs audio and video through optional processors and callbacks
 * and forwards video to a VideoRenderHandler, which calls back into the subclass's abstract on*
 * methods. prepare must run before handleVideoFrame, updateVideoInfo(MediaFormat),
 * textureFrameAvailable and the preview and recording calls, because they all use mProcessor.
 * Audio passes through the processor list in order, each processor taking the previous output, and
 * a null result drops the frame. For texture frames, beforeTextureRender and onRendingTextureImage
 * toggle mSynWhenTextureRender and mRenderStatus under mTextureRenderSyncObj. Separate lock
 * objects guard audio state, video state and texture-render state.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.core.glcore.config.PacketData;
import com.core.glcore.config.Size;
import com.core.glcore.gl.EGL14Wrapper;
import com.core.glcore.util.Log4Cam;
import com.valrorel.effect.config.MRecorderActions;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import project.android.imageprocessing.filter.BasicFilter;

public abstract class MediaSink implements VideoRenderHandler.MediaProcessorCallback
{

    public interface AudioSinkCallback
    {
    	void onAudioSinkCallback(ByteBuffer data, int size, long pts);
    }
    
    public interface VideoSinkCallback
    {
    	void onVideoSinkCallback(ByteBuffer data, int size, long pts);
    }

    public interface OnRenderFirstFrameListener{
    	void onRenderFirstFrame();
	}

	/**
	 * Reported negated, as -RenderErrorCode.
	 */
	public static int RenderErrorCode = 404;

    private VideoRenderHandler mProcessor;

    private AudioProcessor mAudioProcessor;

	private List<AudioProcessor> mAudioProcessorList;

    private ImageProcesser mImageProcessor;

    /**
     * A single packet reused for every audio frame: it is created on the first frame and then
     * pointed at each new buffer.
     */
    private PacketData mProcessPacket;

	private Object mTextureRenderSyncObj = new Object();
    private Object mVideoSyncObj = new Object();
    private Object mAudioSyncObj = new Object();

    private AudioSinkCallback mAudioSinkCallback;
    private VideoSinkCallback mVideoSinkCallback;

    /**
     * True from beforeTextureRender until onRendingTextureImage; while true, byte-buffer video
     * frames are not passed to the render handler.
     */
    private boolean mSynWhenTextureRender = false;

    private AtomicBoolean mTextureRenderExitFlag = null;

    protected MRecorderActions.OnProcessErrorListener mErrorListener = null;
	protected OnRenderFirstFrameListener mOnRenderFirstFrameListener = null;

	private boolean mRenderFirstFrame = false;

	EGL14Wrapper sharedContex;

	

	public void setSharedContex(EGL14Wrapper mContext){
		this.sharedContex = mContext;
	}
    
    public void setAudioSinkCallback(AudioSinkCallback callback){
    	synchronized (mAudioSyncObj) {
			mAudioSinkCallback = callback;
		}
    }
    
    public void setVideoSinkCallback(VideoSinkCallback callback){
    	synchronized (mVideoSyncObj) {
    		mVideoSinkCallback = callback;
		}
    }

    public void setProcessErrorListener(MRecorderActions.OnProcessErrorListener listener){
    	mErrorListener = listener;
	}

	public void setOnRenderFirstFrame(OnRenderFirstFrameListener onRenderFirstFrameListener){
		mOnRenderFirstFrameListener = onRenderFirstFrameListener;
	}
    
    /**
     * The processor is appended to the list and also becomes the one that updateAudioInfo
     * configures; a null is not appended but still clears mAudioProcessor.
     */
    public void addAudioPcmProcessor(AudioProcessor processor){
    	synchronized (mAudioSyncObj) {
			if (mAudioProcessorList == null){
				mAudioProcessorList = new ArrayList<AudioProcessor>();
			}
			if (processor != null)
				mAudioProcessorList.add(processor);

			mAudioProcessor = processor;
		}
    	
    }

	/**
	 * Replaces the whole list but leaves mAudioProcessor unchanged, so updateAudioInfo still
	 * targets the last processor added singly.
	 */
	public void addAudioPcmProcessor(List<AudioProcessor> processorList){
		synchronized (mAudioSyncObj) {
			mAudioProcessorList = processorList;
		}
	}
    
    public void addImageProcessor(ImageProcesser processor){
    	synchronized (mVideoSyncObj) {
			mImageProcessor = processor;
		}
    }

	/**
	 * If filters were added before prepare, they are pushed to the new handler here.
	 */
	public void prepare(){
		mProcessor = new VideoRenderHandler();
		mProcessor.setMediaProcessorCallback(this);
		mProcessor.start();
		if (mFilters != null){
			mProcessor.updateFilters();
		}
	}
        
    public void handleAudioFrame(ByteBuffer data, int size, long pts) {
    	
    	if (size <= 0)
    		return;
    
    	if (mProcessPacket == null){
    		mProcessPacket = new PacketData(data);
    	}
    	mProcessPacket.setFrameBuffer(data);
    	mProcessPacket.setBuffInfo(size, 0, 0, pts, 0);
    	PacketData packet = mProcessPacket;

    	synchronized (mAudioSyncObj) {
		if (mAudioProcessorList != null) {
			for (AudioProcessor processor : mAudioProcessorList) {
				// Each processor receives the size and pts of the previous output packet, not the
				// original ones.
				packet = processor.processAudioFrame(packet, packet.getFrameBufferInfo().size, packet.getFrameBufferInfo().presentationTimeUs);
				if (packet == null)
					return;
			}
		}
    	
    	if (mAudioSinkCallback != null){
    		mAudioSinkCallback.onAudioSinkCallback(packet.getFrameBuffer(), packet.getFrameBufferInfo().size, packet.getFrameBufferInfo().presentationTimeUs);
    	}
    	}
    }
    
    public void handleVideoFrame(ByteBuffer data, int size, long pts) {
    	if (size <= 0)
    		return;
    	synchronized (mVideoSyncObj) {
			if (mImageProcessor != null) {
				mImageProcessor.processVideoFrame(data, size, pts);
			}

			if (mVideoSinkCallback != null) {
				mVideoSinkCallback.onVideoSinkCallback(data, size, pts);
			}

			// Recorded so that the subclass can detect a frame reported twice.
			mCurFramePts = pts;
			if (!mSynWhenTextureRender) {
				mProcessor.handleVideoFrame(data, size, pts);
			}
		}

    	// When a texture frame was announced, this marks it pending again so the next texture
    	// render shows it.
    	synchronized (mTextureRenderSyncObj) {
    		if (mSynWhenTextureRender) {
    			mRenderStatus = 1;
    		}  
		}

    }

    public void setRenderExitFlag(AtomicBoolean exitFlag){
    	mTextureRenderExitFlag = exitFlag;
    }
    
    public void updateAudioInfo(MediaFormat format){
    	// Both sample rate and channel count are required; bit width defaults to 16 when the
    	// format omits it.
    	if (!format.containsKey(MediaFormat.KEY_SAMPLE_RATE) || !format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)){
    		return;
    	}
    	int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    	int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    	int bitWidth = 16;
    	if (format.containsKey("bit-width")){
    		bitWidth = format.getInteger("bit-width");
    	}
    	synchronized (mAudioSyncObj) {
			if (mAudioProcessor != null)
				mAudioProcessor.setAudioInfo(sampleRate, bitWidth, channels);
		}
    }
    
    /**
     * Hook for subclasses, which receive the output size; the base does nothing.
     */
    protected void updateVideoInfo(final int out_width,final int out_height, final int dat) {

    }
    
    public void updateVideoInfo(MediaFormat format){
    	if (format == null)
    		return;
    	if( !format.containsKey(MediaFormat.KEY_WIDTH)||
    			!format.containsKey(MediaFormat.KEY_HEIGHT)){
    		return;
    	}

    	int width = format.getInteger(MediaFormat.KEY_WIDTH);
    	int height = format.getInteger(MediaFormat.KEY_HEIGHT);

    	// A rotation of 90 or 270 swaps the dimensions, so 1920x1080 at 90 becomes 1080x1920.
    	if (format.containsKey(MediaFormat.KEY_ROTATION)) {
    		int rotation = format.getInteger(MediaFormat.KEY_ROTATION);
    		if (rotation == 90 || rotation == 270) {
    			int temp = width;
    			width = height;
    			height = temp;
    		}
    	}
    	
    	int out_width = width;
    	int out_height = height;
		// out-width and out-height only change the size given to the subclass hook; the image
		// processor and the handler get the rotated decoded size.
		if (format.containsKey("out-width"))
			out_width = format.getInteger("out-width");
		if (format.containsKey("out-height"))
			out_height = format.getInteger("out-height");
    	
		synchronized (mVideoSyncObj) {
			if (mImageProcessor != null) {
				mImageProcessor.setImageInfo(width, height, 0);
			}

		}
		updateVideoInfo(out_width, out_height, 0);

    	mProcessor.handleVideoFormatChanged(new Size(width, height),new Size(width, height));
    	
    }
    
	protected int mExtRotation = 0;
    /**
     * The rotation is stored before delegating so the subclass hook can read mExtRotation.
     */
    public void updateVideoInfo(MediaFormat fmt, int dat){
		mExtRotation = dat;
		updateVideoInfo(fmt);
    }
    
	protected int mInputTextureId = 0;
	public void setInputTextureId(int id) {
		synchronized (mVideoSyncObj) {
			mInputTextureId = id;
		}
	}
 
    protected long mCurFramePts = 0;
    protected int mRenderStatus = 0;
    /**
     * Marks a texture frame as pending, taking its pts in microseconds from the codec buffer info.
     */
    public void beforeTextureRender(MediaCodec.BufferInfo info) {
    	synchronized (mTextureRenderSyncObj) {
			mSynWhenTextureRender = true;
			mRenderStatus = 1;
			mCurFramePts = info.presentationTimeUs;
		}
    }

	@Override
	public void onRendingTextureImage(SurfaceTexture texture) {
		// Fires once after construction or after each reset.
		if (!mRenderFirstFrame){
			mRenderFirstFrame = true;
			Log4Cam.e("devtag","devtag =============  first frame render");
			if (mOnRenderFirstFrameListener != null)
				mOnRenderFirstFrameListener.onRenderFirstFrame();
		}
		synchronized (mTextureRenderSyncObj) {
			mSynWhenTextureRender = false;
			mRenderStatus = 0;
		}
	}

	public void textureFrameAvailable(SurfaceTexture texture) {
    	mProcessor.handleTextureFrame(texture);
    }


	@Override
	public void onRequestRender(){
	}
    
    /**
     * 1 while an announced frame awaits rendering, 0 otherwise.
     */
    public int getTextureFrameRenderStatus() {
    	return mRenderStatus;
    }

    public void startPreview()
    {
        mProcessor.startPreview();
    }

	public void stopPreview(){
        mProcessor.stopPreview();
    }
    
    public void startRecording() {
		mProcessor.startEncoding();
   }

	public void stopRecording() {
		mProcessor.stopEncoding();
    }
    
    /**
     * The handler is told to exit first; then each non-null audio processor is released and the
     * list emptied, and the video processor and both callbacks are dropped.
     */
    public void release() {
    	if (mProcessor != null)
			mProcessor.exit();
    	synchronized (mTextureRenderSyncObj) {
			mSynWhenTextureRender = false;
			mRenderStatus = 0;
		}
    	
    	synchronized (mAudioSyncObj) {
			mAudioProcessor = null;
			mAudioSinkCallback = null;
			if (mAudioProcessorList != null){
				for(AudioProcessor processor : mAudioProcessorList){
					if (processor != null)
						processor.release();
				}
				mAudioProcessorList.clear();
			}
		}
    	
    	synchronized (mVideoSyncObj) {
			mImageProcessor = null;
			mVideoSinkCallback = null;
		}
    }
    
    /**
     * Clears both playing clocks and re-arms the first-frame listener.
     */
    public void reset() {
    	mCurAudioPlayingPts = 0;
		mCurVideoPlayingPts = 0;
		mRenderFirstFrame = false;
	}
    
    protected BasicFilter mFilters;
    /**
     * Stored even before prepare, which pushes it to the handler later.
     */
    public void addFilters(BasicFilter filter)
    {
        mFilters = filter;
        if (mProcessor != null) mProcessor.updateFilters();
    }
    
    public void requestRender()
    {
        if (mProcessor != null) mProcessor.requestRender();
    }
    
    protected long mCurAudioPlayingPts = 0;
	protected long mCurVideoPlayingPts = 0;
    /**
     * The audio clock in microseconds, which MediaRenderSink compares with the video pts to decide
     * waiting and dropping.
     */
    public void setCurAudioPlayingPts(long pts){
    	mCurAudioPlayingPts = pts;
    }
    
    @Override
    public abstract void onImageSizeChanged(Size in, Size out);

	@Override
	public abstract void onStarted();

	@Override
	public abstract void onStoped();

	@Override
	public abstract void onStartPreview();

	@Override
	public abstract void onStopPreview();

	@Override
	public abstract void onStartEncoding();

	@Override
	public abstract void onStopEncoding();

	@Override
	public abstract void onRendingRawImage();

	@Override
	public abstract void onUpdateFilters();




}
