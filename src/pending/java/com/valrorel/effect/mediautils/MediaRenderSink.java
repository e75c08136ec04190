/*
 * Draws decoded video frames through an ExternTextureInputRender onto up to three EGL targets: an
 * offscreen context built from the shared context, a screen-surface context and an encoder-surface
 * context, the last two created on the offscreen context's EGLContext. The MediaSink lifecycle
 * callbacks build and tear down these contexts, so onStarted must run before onStartPreview or
 * onStartEncoding can create anything. renderImage paces each frame against system uptime and the
 * audio clock, skips screen frames through an accumulating lost-frame counter, and can draw one
 * frame several times when a speed processor asks. pause, reset and release set mExitWait to cut a
 * pacing wait short.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;

import com.core.glcore.config.Size;
import com.core.glcore.gl.EGL14Wrapper;
import com.valrorel.effect.render.ExternTextureInputRender;

import javax.microedition.khronos.egl.EGLContext;

public class MediaRenderSink extends MediaSink {
	private Object mSyncObj = new Object();

	private SpeedControlProcesser mSpeedProcessor;

	private EGLContext mctx = null;

	/**
	 * mDumyCtx is the share parent of mScreenCtx and mCodecCtx, so it must exist before either is
	 * created, and onStoped releases it last.
	 */
	private EGL14Wrapper mScreenCtx,mDumyCtx,mCodecCtx;

	private ExternTextureInputRender mRender;

	/**
	 * Media pts of the first frame since the last reset or resume, in microseconds, with -1
	 * meaning not yet captured; mStartSystemPts holds the matching uptime in milliseconds, and the
	 * pair maps media time onto wall time.
	 */
	private long mStartRenderPts = -1;

	private long mStartSystemPts = 0;

	private Object mScreenSurface;

	private Object mCodecSurface;

	/**
	 * Amount added to totalLostFrameNumbers on each shown frame; it is set by the audio-lag
	 * thresholds in renderImage.
	 */
	private float lostFrameSteps = 0f;
	private float totalLostFrameNumbers;
	/**
	 * Set by pause, reset and release to end the pacing loop early; renderImage clears it before
	 * each frame.
	 */
	private boolean mExitWait = false;

	private OnPlayingPositionListener playingPositionListener;

	/**
	 * Pts of the last frame handled, so the same frame reported twice is only drawn once.
	 */
	private long mLastFramePts = -1;

	public MediaRenderSink(){

	}

	public void setPlayingPositionListener(OnPlayingPositionListener listener){
		this.playingPositionListener = listener;
	}

	public void setScreenSurface(final Object surface){
		synchronized (mSyncObj) {
			mScreenSurface = surface;
		}

	}

	public void setCodecSurface(final Object surface){
		synchronized (mSyncObj) {
			mCodecSurface = surface;
		}
	}


	public void addRenderHandler(ExternTextureInputRender render){
		synchronized (mSyncObj) {
			mRender = render;
		}
	}

	/**
	 * Only the first processor sticks; later calls are ignored once one is set.
	 */
	public void setVideoSpeedControlProcessor(SpeedControlProcesser mProcessor){
		if (mSpeedProcessor == null)
			mSpeedProcessor =mProcessor;
	}

	@Override
	public void onImageSizeChanged(Size inputSize, Size outputSize) {
		// Passes rotation 0 here, whereas updateVideoInfo passes mExtRotation.
		mRender.updateRenderSize(inputSize, false, 0);
	}

	@Override
	public void onStarted() {

		try{
			// The offscreen context is only made when a shared context was supplied; without it
			// onStartPreview and onStartEncoding create nothing.
			if (sharedContex != null) {
				if (mDumyCtx == null){
					mDumyCtx = new EGL14Wrapper();
					mDumyCtx.createDummyScreenEgl(sharedContex.mEGLContext);
				}

			}

			if (mRender != null) {
				mRender.prepare(null, null);
			}

		}catch (Exception e){
			e.printStackTrace();
			if (mErrorListener != null){
				mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
			}
		}

	}

	@Override
	public void onStoped() {
		try {
			if (mRender != null) {
				mRender.release();
			}
			if (mCodecCtx != null) {
				mCodecCtx.releaseEgl();
				mCodecCtx = null;
			}
			if (mScreenCtx != null) {
				mScreenCtx.releaseEgl();
				mScreenCtx = null;
			}
			if (mDumyCtx != null){
				mDumyCtx.releaseEgl();
				mDumyCtx = null;
			}

		} catch (Exception e){
			e.printStackTrace();
			if (mErrorListener != null){
				mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
			}
		}
	}

	@Override
	public void onStartPreview() {
		synchronized (mSyncObj) {
			// A second onStartPreview while a screen context exists does nothing, and with no
			// offscreen context it silently does nothing too.
			if (mScreenSurface != null && mScreenCtx == null) {
				if (mDumyCtx != null){
					mScreenCtx = new EGL14Wrapper();
					try {
						mScreenCtx.createScreenEgl(mDumyCtx.mEGLContext, mScreenSurface);
					}catch (Exception e){
						e.printStackTrace();
						if (mErrorListener != null){
							mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
						}
					}
				}


			}
		}
	}

	@Override
	public void onStopPreview() {
		try {
			if (mScreenCtx != null) {
				mScreenCtx.releaseEgl();
				mScreenCtx = null;
			}
		}catch (Exception e){
			e.printStackTrace();
			if (mErrorListener != null){
				mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
			}
		}
	}

	@Override
	public void onStartEncoding() {
		synchronized (mSyncObj) {
			if (mCodecSurface != null && mDumyCtx != null && mCodecCtx == null) {
				mCodecCtx = new EGL14Wrapper();
				try{
					mCodecCtx.createMediaCodecEgl(mDumyCtx.mEGLContext, mCodecSurface);
				}catch (Exception e){
					e.printStackTrace();
					if (mErrorListener != null){
						mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
					}
				}

			}
		}
	}

	@Override
	public void onStopEncoding() {
		try {
			if (mCodecCtx != null) {
				mCodecCtx.releaseEgl();
				mCodecCtx = null;
			}
		}catch (Exception e){
			e.printStackTrace();
			if (mErrorListener != null){
				mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
			}
		}
	}

	@Override
	public void onRendingTextureImage(final SurfaceTexture st) {
		try {
		// The SurfaceTexture is latched while the offscreen context is current, then the renderer
		// draws it using mInputTextureId.
		if (mDumyCtx != null) {
			mDumyCtx.makeCurrent();
			st.updateTexImage();
			mRender.drawDatatoFrameBuffer(st,mInputTextureId);
		}


		// Status 1 means beforeTextureRender or a byte-buffer frame announced a pending frame, and
		// only then is it paced and shown; both branches call super, which clears the status and
		// fires the first-frame listener.
		if ( mRenderStatus == 0){
			super.onRendingTextureImage(st);
		}else{
			renderImage();
			super.onRendingTextureImage(st);
		}
		}catch (Exception e){
			e.printStackTrace();
			if (mErrorListener != null){
				mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
			}
		}
	}

	@Override
	public void onRendingRawImage() {
		renderImage();

	}

	/**
	 * Returns true when a frame should be skipped. With a step of 0.5 the total goes 0, 0.5, 1.0,
	 * and the third call drops a frame and resets it to 0. With a step of 3 the pattern is 0 to 3
	 * (kept), then 2, 1 and 0 (each dropped), so three of every four frames are dropped.
	 */
	boolean checkNeedLostFrame() {
		if (totalLostFrameNumbers < 1.0f) {
			totalLostFrameNumbers += lostFrameSteps;
			return false;
		} else {
			totalLostFrameNumbers -= 1.0f;
			if (totalLostFrameNumbers < 1)
				totalLostFrameNumbers = 0;
			return true;
		}
	}

	private void renderImage()
	{
		int repeat = 0;
		if (mLastFramePts == mCurFramePts)
			return;
		mLastFramePts = mCurFramePts;
		long pts = mCurFramePts;

		if(mSpeedProcessor!=null){
			// A negative repeat count drops the frame. Otherwise pts becomes the adjusted pts, and
			// the do-while below draws it once for repeat 0 or 1, or repeat times for larger
			// values (3 gives passes with repeat 3, 2, 1).
			mSpeedProcessor.processVideoFrame(null, 0,mCurFramePts);
			repeat = mSpeedProcessor.getRepeateCnt();
			pts = mSpeedProcessor.getAdjustPts();
			if (repeat < 0)
				return;
		}

		if (mStartRenderPts < 0)
			mStartRenderPts = pts;
		if (mStartSystemPts <= 0)
			mStartSystemPts = SystemClock.uptimeMillis();


		try {
			mExitWait = false;
	        do{

				// Each repeat pass is placed one mMaxFrameDuration earlier, so repeat 3 shows
				// pts-3d, pts-2d, pts-d; pts is in microseconds and the listener and time stamp
				// receive milliseconds.
				mCurVideoPlayingPts = pts - SpeedControlProcesser.mMaxFrameDuration*repeat;

				if (playingPositionListener != null){
					playingPositionListener.onPlayingPosition(mCurVideoPlayingPts / 1000);
				}
				setPlayPts(mCurVideoPlayingPts / 1000);

				if (mScreenCtx != null) {
					long start = SystemClock.uptimeMillis();
					long endtime=0;
					long curtime=0;
					do {
						// endtime is the wall time in ms since the anchor and curtime is the media
						// time in ms since the anchor; the loop waits while media is ahead.
						endtime = SystemClock.uptimeMillis() - mStartSystemPts;
						curtime = ( mCurVideoPlayingPts - mStartRenderPts) / 1000;
							// If media runs more than one second ahead of the wall clock, both
							// anchors are cleared so the next frame captures them again.
							if (curtime-endtime>1000){
								mStartRenderPts = -1;
								mStartSystemPts = -1;
							}

						// A single frame never waits more than 80 ms.
						if ((SystemClock.uptimeMillis() - start) >= 80)
							break;
						//如果音频时间 - 显示时间 > 200ms,丢一些帧
						long lostTime = mCurVideoPlayingPts - mCurAudioPlayingPts;
						// lostTime is in microseconds. Video more than 400 ms behind audio gives
						// step 3, more than 300 ms gives 1 and more than 200 ms gives 0.5. Within
						// 50 ms, or ahead, the step is 0, and between 50 and 200 ms behind the
						// previous step is kept. Any lag beyond 50 ms ends the wait at once.
						if (lostTime < -400 * 1000)
							lostFrameSteps = 3.0f;
						else if (lostTime < -300*1000)
							lostFrameSteps = 1f;
						else if (lostTime < -200*1000)
							lostFrameSteps = 0.5f;
						else if (lostTime >= -50*1000)
							lostFrameSteps = 0;
						if (lostTime < -50*1000)
							break;
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} while ( (endtime < curtime
									|| mCurVideoPlayingPts - mCurAudioPlayingPts > 50*1000) && !mExitWait);

					// Skipping applies only to the screen; the encoder below still receives every
					// frame.
					if (!checkNeedLostFrame()) {

						mScreenCtx.makeCurrent();
						mRender.drawFrame(0);
						mScreenCtx.swapBuffer();
					}
				}else {
					// With no screen the frame is drawn into the offscreen context, and with
					// neither context the method returns before encoder drawing.
					if (mDumyCtx == null)
						return;
					mDumyCtx.makeCurrent();
					mRender.drawFrame(0);
				}

				if (mCodecCtx != null) {
					mCodecCtx.makeCurrent();
					mRender.drawCodecFrame();
					mCodecCtx.swapBuffer();
				}

	        }while(--repeat > 0);
		}catch (Exception e){
			e.printStackTrace();
			if (mErrorListener != null){
				mErrorListener.onErrorCallback(-RenderErrorCode, 0, null);
			}
		}
	}

	public void setPlayPts(long pts) {
		if (mRender != null)
			mRender.setTimeStamp(pts);
	}

	@Override
	public void onUpdateFilters() {
		if (mRender != null)
			mRender.selectFilter(mFilters);
	}


	@Override
	public void reset() {
		// A start time of 0 or -1 both make renderImage capture the anchors afresh.
		mStartRenderPts = -1;
		mStartSystemPts = 0;
		mRenderStatus = 0;
		mExitWait = true;
		mCurVideoPlayingPts = 0;
		mCurAudioPlayingPts = 0;
		mLastFramePts = -1;

		lostFrameSteps = 0f;

		super.reset();
	}

	public void pause() {
		mExitWait = true;

	}

	/**
	 * Re-anchors timing so the time spent paused is not treated as lag.
	 */
	public void resume() {
		mStartRenderPts = -1;
		mStartSystemPts = 0;

	}

	@Override
	public void release() {
		mExitWait = true;
		super.release();
	}


	@Override
	protected void updateVideoInfo(int out_width, int out_height, int dat) {
		mRender.updateRenderSize(new Size(out_width, out_height), false, mExtRotation);
		super.updateVideoInfo(out_width, out_height, dat);
	}

	@Override
	public void onRequestRender(){
		if (mScreenCtx != null){
		}
	}

	/**
	 * Receives the playing position in milliseconds.
	 */
	public interface OnPlayingPositionListener {
		void onPlayingPosition(long pos);
	}
}
