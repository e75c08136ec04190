/*
 * A worker thread that turns requests from other threads into callback calls made on its own
 * thread. Callers set command flags under mSyncObj and frame flags under mRenderObj. Each pass of
 * run checks the command flags in a fixed order, clears each one that is set and calls its
 * callback, then lets renderImage wait briefly for a frame. exit stops the loop and joins, and
 * uinit then reports the stop.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;

import com.core.glcore.config.Size;

import java.nio.ByteBuffer;

public class VideoRenderHandler extends Thread {
	
	private Size mImageSize = null;
	private Size mRenderSize = null;
	
	private final static int TEXTURE_IMAGE = 1;
	/**
	 * Zero means a raw frame and TEXTURE_IMAGE means mTexture is the source; onRenderImage picks
	 * its callback by this value.
	 */
	private int mSourceImageType = 0;
	private SurfaceTexture mTexture;
	
	/**
	 * Guards the command flags and is held around each callback below except onStoped and
	 * onImageSizeChanged.
	 */
	private Object mSyncObj = new Object();
	/**
	 * Guards the frame flags and is the monitor renderImage waits on; the frame and render-request
	 * methods notify it.
	 */
	private Object mRenderObj = new Object();
	
	/**
	 * Several frames signalled between passes collapse into one render, since this is a flag and
	 * not a count.
	 */
	private boolean mNeedRendingFrame = false;
	
	private MediaProcessorCallback mProcessCallback = null;
	
	private boolean mNeedExit = false;
	private boolean mNeedInit = false;
	private boolean mNeedStartPreview = false;
	private boolean mNeedStopPreview = false;
	private boolean mNeedStartEncoding = false;
	private boolean mNeedStopEncoding = false;
	private boolean mUpdateFilters = false;
	
	private boolean mRequestRender = false;
	
	public VideoRenderHandler() {
		
	}
	
	public void setMediaProcessorCallback(MediaProcessorCallback callback) {
		mProcessCallback = callback;
	}

	@Override
	public void start() {
		synchronized (mSyncObj) {
			// Set before the thread starts, so the first pass of run calls init before any other
			// callback.
			mNeedInit = true;
		}
		
		super.start();
	}
	
	public void exit() {
		// The loop reads this only at the top of a pass, so join waits for the current pass,
		// including its short frame wait, and then for uinit.
		mNeedExit = true;
		try {
			join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void handleVideoFrame(ByteBuffer buffer, int length, long time) {
		synchronized (mRenderObj) {
			mSourceImageType = 0;
			mNeedRendingFrame = true;
			mRenderObj.notifyAll();
		}	
	}
	
	public void handleTextureFrame(SurfaceTexture surfaceTexture) {
		synchronized (mRenderObj) {
			mSourceImageType = TEXTURE_IMAGE;
			mTexture = surfaceTexture;
			mNeedRendingFrame = true;
			mRenderObj.notifyAll();
		}
	}
	
	public void handleVideoFormatChanged(Size inSize, Size outSize) {
		mImageSize = inSize;
		mRenderSize = outSize;
	}
	
	public void startPreview(){
		synchronized (mSyncObj) {
			mNeedStartPreview = true;
		}
	}
	
	public void stopPreview() {
		synchronized (mSyncObj) {
			mNeedStopPreview = true;
		}
	}
	
	public void startEncoding() {
		synchronized (mSyncObj) {
			mNeedStartEncoding = true;
		}
	}
	
	public void stopEncoding() {
		synchronized (mSyncObj) {
			mNeedStopEncoding = true;
		}
	}
	
	public void updateFilters() {
		synchronized (mSyncObj) {
			mUpdateFilters = true;
		}
	}
	
	/**
	 * On the next render this takes priority: onRequestRender runs instead of onRenderImage, even
	 * if a frame was also signalled.
	 */
	public void requestRender() {
		synchronized (mRenderObj) {
			mRequestRender = true;
			mNeedRendingFrame = true;
			mRenderObj.notifyAll();
		}	
	}
	
	protected void init() {
		synchronized (mSyncObj) {
			if (mProcessCallback != null) {
				mProcessCallback.onStarted();
			}
		}
	}
	
	protected void renderImage() {
		synchronized (mRenderObj) {	
			if (!mNeedRendingFrame) {
				try {
					// The 5 ms limit keeps the loop polling command flags when no frame arrives;
					// notifyAll from a frame method ends the wait early.
					mRenderObj.wait(5);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
			}
			if (mNeedRendingFrame && mNeedRendingFrame) {
				synchronized (mSyncObj) {
					if (mRequestRender) {
						onRequestRender();
						mRequestRender = false;
					} else {
						onRenderImage();
					}
				}
				// Cleared while mRenderObj is still held, so frame methods block during the
				// callback and their new flag is kept for the next pass.
				mNeedRendingFrame = false;
			}
		}
	}
	
	protected void uinit() {
		
		if (mProcessCallback != null) {
			mProcessCallback.onStoped();
		}
		
	}
	
	/**
	 * Reports the sizes last stored by handleVideoFormatChanged; both are null until that method
	 * is called.
	 */
	protected void updateImageSize() {
		if (mProcessCallback != null) {
			mProcessCallback.onImageSizeChanged(mImageSize, mRenderSize);
		}
	}
	
	protected void onStartPreview() {
		synchronized (mSyncObj) {
			if (mProcessCallback != null) {
				mProcessCallback.onStartPreview();
			}
		}
	}
	
	protected void onStopPreview() {
		synchronized (mSyncObj) {
			if (mProcessCallback != null) {
				mProcessCallback.onStopPreview();
			}
		}
	}
	
	protected void onStartEncoding() {
		synchronized (mSyncObj) {	
			if (mProcessCallback != null) {
				mProcessCallback.onStartEncoding();
			}
		}
	}
	
	protected void onStopEncoding() {
		synchronized (mSyncObj) {
			if (mProcessCallback != null) {
				mProcessCallback.onStopEncoding();;
			}
		}
	}
	
	protected void onFiltersUpdate() {
		synchronized (mSyncObj) {	
			if (mProcessCallback != null) {
				mProcessCallback.onUpdateFilters();
			}
		}	
	}
	
	void onRequestRender() {
		synchronized (mSyncObj) {
			if (mProcessCallback != null) {
				mProcessCallback.onRequestRender();
			}
		}
	}
	
	void onRenderImage() {
		synchronized (mSyncObj) {
			if (mProcessCallback != null) {
				if (mSourceImageType == TEXTURE_IMAGE) {
					mProcessCallback.onRendingTextureImage(mTexture);
				} else {
					mProcessCallback.onRendingRawImage();
				}
			}
		}
	}

	@Override
	public void run() {
		// Each command flag is cleared before its callback, so a request made while that callback
		// runs is kept for the next pass.
		while(!mNeedExit) {
			if (mNeedInit) {
				init();
				mNeedInit = false;
			}
			if(mNeedStartPreview) {
				mNeedStartPreview = false;
				onStartPreview();
			}
			if(mNeedStopPreview) {
				mNeedStopPreview = false;
				onStopPreview();
			}
			if(mNeedStartEncoding) {
				mNeedStartEncoding = false;
				onStartEncoding();
			}
			if(mNeedStopEncoding) {
				mNeedStopEncoding = false;
				onStopEncoding();
			}
			if(mUpdateFilters) {
				mUpdateFilters = false;
				onFiltersUpdate();
			}
			renderImage();
		}	
		uinit();
	}
	
	public interface MediaProcessorCallback {
		
		void onStarted();
		
		void onRequestRender();
		
		void onUpdateFilters();
		
		void onStartPreview();

		void onStopPreview();

		void onStartEncoding();

		void onStopEncoding();

		void onRendingRawImage();

		void onStoped();
	
		void onImageSizeChanged(Size imageSize, Size RenderSize);
		
		void onRendingTextureImage(SurfaceTexture texture);
	
	}

}
