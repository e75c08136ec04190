/*
 * Records video as a run of fragment files through one MomoRecorder and can join those files into
 * a single output. startRecording builds a fragment path from mediaOutPath, which setMediaOutPath
 * must set first, and stopRecording appends the VideoFragment the recorder returns to a list.
 * removeLast, cancelRecording, getTotalLength, getFragmentList and the save and restore methods
 * all work on that list. The static finishRecording and startSplicing methods take plain paths:
 * they copy a lone fragment or hand several to MediaSplicingThread, and report through the
 * listener. Most other methods pass camera, face, detection, flash and model settings straight to
 * the recorder.
 */
package com.valrorel.effect.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.core.glcore.camera.ICamera;
import com.core.glcore.config.MRConfig;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.Log4Cam;
import com.valrorel.baseutil.TextureRotationUtil;
import com.valrorel.effect.config.MRecorderActions;
import com.valrorel.effect.mediautils.MediaSplicingThread;
import com.valrorel.effect.mediautils.VideoResolutionSelector;
import com.valrorel.effect.model.VideoFragment;
import com.valrorel.effect.util.MomentFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class MultiRecorder {

	private MRecorderActions.OnRecordFinishedListener recordFinishedListener;
	/**
	 * Pairs startRecording with stopRecording. It is set only after recorder.startRecording
	 * returns, so if that call throws, the flag stays false.
	 */
	private boolean isRecording = false;
	private MediaSplicingThread splicingThread = null;
	/**
	 * Keeps the last value given to setDebugDrawPointer, which also pushes it to the recorder at
	 * once.
	 */
	private boolean isDebugDrawPointer = false;

	public void setDebugDrawPointer(boolean isDebug) {
		isDebugDrawPointer = isDebug;
		if(recorder != null) {
			recorder.setDrawPointerDebug(isDebugDrawPointer);
		}
	}
	
	public void setAdjustBrightnessInterval (int times) {
		if(recorder != null) {
			recorder.setAdjustBrightnessInterval(times);
		}
	}
	
	/**
	 * Mutable holder for preview and encode metrics, handed to cameraPreviewInfo.onCameraInfo.
	 * toString prints one field per line and labels aveProcessTime as "aveTime".
	 */
	public static class PreviewInfo {
		public int cameraFps;
		public int renderFPS;
		public long toScreenMs;
		public long toCodecMs;
		public int inWidth;
		public int inHeight;
		public int realWidth;
		public int realHeight;
		public long aveProcessTime;
		
		@Override
		public String toString() {
			return "cameraFps = " + cameraFps + "\nrenderFPS = " + renderFPS 
					+	"\ntoScreenMs = " + toScreenMs + "\ntoCodecMs = " + toCodecMs
					+ "\ninWidth = " + inWidth + "\ninHeight = " + inHeight
					+ "\nrealWidth = " + realWidth + "\nrealHeight = " + realHeight
					+ "\naveTime = " + aveProcessTime;
		}
	}

	/**
	 * Callback type accepted by setPreviewInfoListener and passed on to the recorder.
	 */
	public interface cameraPreviewInfo {
		void onCameraInfo(PreviewInfo info);
	}
	
	// 当前设置的片段，用list来组织
	private String mediaOutPath;
	/**
	 * Fragments in recording order, so the last entry is the newest. It stays null until the first
	 * add or restore, and null means nothing has been recorded.
	 */
	private LinkedList<VideoFragment> videoFragments;

	// 编码器、render等
	private final MomoRecorder recorder = new MomoRecorder();
    public VideoResolutionSelector mResolutionSelector = null;

	// 操作接口
	public LinkedList<VideoFragment> getVideoFragments() {
		// Returns the live list, not a copy, and it may be null. Callers that change it change
		// this recorder's state.
		return videoFragments;
	}

	/**
	 * Appends at the tail so the list order matches recording order. Null fragments are logged and
	 * dropped, and the list is created on first use.
	 */
	private void addVideoFragment(VideoFragment fragment) {
		if (fragment == null) {
			Log4Cam.i("Don't insert empty object");
			return;
		}

		if (videoFragments == null) {
			videoFragments = new LinkedList<VideoFragment>();
		}

		videoFragments.addLast(fragment);
	}

	private void dump() {
	}

	/**
	 * Takes the newest fragment off the list first and then deletes its file. A fragment with a
	 * null path is removed without touching the disk.
	 */
	private void removeLastFragment() {
		if (videoFragments == null || videoFragments.size() == 0) {
			return;
		}

		VideoFragment fragment = videoFragments.getLast();
		String path = fragment.getVideoPath();
		videoFragments.removeLast();

		if (path != null) {
			FileUtil.deleteFile(new File(path));
		}
	}

	/**
	 * Must be called before startRecording. Every fragment path is derived from this value.
	 */
	public synchronized void setMediaOutPath(String mediaOutPath) {
		this.mediaOutPath = mediaOutPath;
	}

	/**
	 * A second start while recording only logs and returns, so at most one fragment is open at a
	 * time.
	 */
	public synchronized void startRecording() {
		if (this.isRecording) {
			Log4Cam.e("recording is true, have you forget to stop?");
			return;
		}

		// mediaOutPath为空，直接抛异常
		if (TextUtils.isEmpty(mediaOutPath)) {
			// An unset or empty output path is a caller error and throws an unchecked exception
			// instead of returning.
			throw new RuntimeException("set outPath first");
		}

		// 生成fragmentPath
		String fragmentPath = generateFragmentPath();

		// The recorder starts before the flag flips, so a failed start leaves the object able to
		// try again.
		this.recorder.startRecording(fragmentPath);
		this.isRecording = true;
	}
	
	/**
	 * Both conditions together mean exactly one path: that file is copied to mediaOutPath with no
	 * re-encoding. Every other case, including a null list, a null output path or several
	 * fragments, goes to MediaSplicingThread, whose setSplicingMediaList decides whether the input
	 * is usable.
	 */
	public static void startSplicing (final List<String> videoPathList, 
			final String mediaOutPath,
			final String musicPath,
			final MRecorderActions.OnRecordFinishedListener listener) {
		if(videoPathList != null && mediaOutPath != null
				&& videoPathList.size() > 0 
				&& videoPathList.size() == 1) {
			// 只有一个片段直接复制文件
			try {
				File videoPath = new File(videoPathList.get(0));
				File outMedia = new File(mediaOutPath);
				MomentFileUtil.copyFile(videoPath, outMedia);
				if(listener != null) listener.onRecordFinished();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy goes to onFinishError, not onRecordFinished, so the listener gets
				// exactly one of the two.
				if(listener != null) listener.onFinishError("生成文件错误！");
			}
		} else {
			MediaSplicingThread threadSplicing = new MediaSplicingThread(); 
			boolean bReady = threadSplicing.setSplicingMediaList(videoPathList,
					mediaOutPath);

			if(bReady) {
	            threadSplicing.setProcessListener(
	            		new MRecorderActions.OnProcessProgressListener() {
							
							@Override
							public void onProcessProgress(float percent) {
								Log4Cam.e("mrdev", "Process " + percent);
				            	if(listener != null) {
				            		// Turns the 0..1 fraction into a capped percentage. For
				            		// example, 0.5 gives 50, and 1.02 gives 102, which is reported
				            		// as 100.
				            		int progress = (int)(percent * 100);
				            		listener.onFinishingProgress(progress > 100 ? 100 : progress);
				            	}
							}
							
							@Override
							public void onProcessFinished() {
								Log4Cam.e("mrdev", "Splicing process finished !");
								if(listener != null) {
									// Progress is forced to 100 before the finish callback, so the
									// UI reaches full even if the last progress event was lower.
									listener.onFinishingProgress(100);
									listener.onRecordFinished();
								}
							}
						});
	            
	            // Splicing runs on its own thread. This method returns at once and results arrive
	            // later through the listener.
	            threadSplicing.startMediaSplicing();
			} else {
				if(listener != null) {
					// Reached when setSplicingMediaList rejects the list or the output path.
					listener.onFinishError("Media Path Empty");
				}
			}
		}
	}  
	
	/**
	 * The first fragment is used as the background path for the resolution decision. That step
	 * runs only with a context, a non-empty list and a non-null musicPath. Splicing runs either
	 * way.
	 */
	public static void finishRecording (List<String> listFragments, String videoOutPath,
			String musicPath,
			MRecorderActions.OnRecordFinishedListener listener,
			Context context) {

        // 决策分辨率
        if (context != null && listFragments!= null && listFragments.size() >0 && musicPath != null) {
            decideResolutionStrategy(listFragments.get(0),musicPath,context);
        }
		// 合成
		startSplicing(listFragments, videoOutPath, musicPath, listener);
	}

	/**
	 * Stopping when not recording only logs. A null fragment from the recorder is not stored, but
	 * the flag is still cleared.
	 */
	public synchronized void stopRecording() {
		if (!this.isRecording) {
			Log4Cam.e("recording is false, have you forget to start?");
			return;
		}

		VideoFragment fragment = this.recorder.stopRecording();

		if (fragment != null) {
			addVideoFragment(fragment);
		}

		this.isRecording = false;
	}
	
	/**
	 * Builds a path list, skipping fragments whose files no longer exist, so its size can be
	 * smaller than getFragmentCount. When nothing was ever recorded, it returns an empty list, not
	 * null.
	 */
	private List<String> getFragments () {
		List<String> fragments;
		if(videoFragments == null) {
			fragments = new LinkedList<String>();
		} else {
			fragments = new ArrayList<String>(videoFragments.size());
			for (int i = 0; i < videoFragments.size(); i++) {
				String videoPath = videoFragments.get(i).getVideoPath();
				if(isPathExist(videoPath)) {
					fragments.add(videoFragments.get(i).getVideoPath());
				}
			}
		}
		return fragments;
	}
	
	public List<String> getFragmentList() {
		return getFragments();
	}
	
	/**
	 * A null path makes the File constructor throw a NullPointerException. The catch turns that,
	 * and any other failure, into false.
	 */
	private boolean isPathExist (String path) {
		boolean bExist = false;
		try {
			File file = new File(path);
			bExist = file.exists();
		} catch (Throwable t) {
			
		}
		
		return bExist;
	}
	
	// 取消录制，要求把所有片段的文件全都删除
	public synchronized void cancelRecording() {
		// videofragments == null = 啥片段都没有
		if (videoFragments == null || videoFragments.size() < 1) return;

		// Deletion happens on a new thread so the caller is not blocked by file I/O. Only the
		// files are removed; the list entries remain, so getFragmentCount and getTotalLength still
		// count them.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Any failure during deletion is swallowed, and the remaining files in the
					// loop are then skipped.
					for (int i = 0; i < videoFragments.size(); i++) {
						File f = new File(videoFragments.get(i)
								.getVideoPath());
						if (f.exists()) {
							f.delete();
						}
					}
				} catch (Throwable e) {

				}
			}
		});
		thread.start();
	}

	public synchronized void removeLast() {
		removeLastFragment();
	}

	/**
	 * Sums getDuration over every fragment, in whatever unit VideoFragment reports. The result is
	 * 0 when the list is null or empty.
	 */
	public synchronized long getTotalLength() {
		long length = 0;
		if (videoFragments == null) {
			return length;
		}
		for (int i = 0; i < videoFragments.size(); i++) {
			VideoFragment fragment = videoFragments.get(i);
			length += fragment.getDuration();
		}
		return length;
	}

	public synchronized int getFragmentCount() {
		return videoFragments == null ? 0 : videoFragments.size();
	}

	/**
	 * Inserts the current millisecond time before ".mp4". For example, "/a/out.mp4" at time 12345
	 * becomes "/a/out12345.mp4". A path with no ".mp4" is returned unchanged, and every ".mp4" in
	 * the path is rewritten.
	 */
	private String generateFragmentPath() {
		if (TextUtils.isEmpty(mediaOutPath)) {
			throw new RuntimeException("mediaOutPath is null");
		}
		
		String fragmentPath = mediaOutPath.replace(".mp4",
				System.currentTimeMillis() + ".mp4");

		Log4Cam.i("mrdev fragment path:" + fragmentPath);
		return fragmentPath;
	}

	public synchronized boolean isFrontCamera() {
		return recorder.isFrontCamera();
	}

	public synchronized void setPreviewDisplay(SurfaceHolder surfaceHolder) {
		recorder.setPreviewDisplay(surfaceHolder);
	}

	public synchronized void setVisualSize(int width, int height) {
		recorder.setVisualSize(width, height);
	}

	/**
	 * The open fragment is stopped and stored before the recorder is released, so its file is kept
	 * in the list.
	 */
	public synchronized void onPause() {
		if (isRecording) {
			stopRecording();
		}

		recorder.release();
	}

	public synchronized void loadFaceModel() {
		recorder.loadFaceModel();
	}

	public synchronized void loadGestureModel(String gesturengModel) {
		recorder.loadGestureModel(gesturengModel);
	}

	public synchronized void loadSegmentModel(String segmentModel) {
		recorder.loadSegmentModel(segmentModel);
	}

	/**
	 * Takes the rotation from the activity through TextureRotationUtil. The other overload lets
	 * the caller supply the rotation directly.
	 */
	public synchronized boolean prepare(Activity activity, MRConfig config) {
		return recorder.prepare(activity, TextureRotationUtil.getRotationAngle(activity), config);
	}

	public synchronized boolean prepare(Context context, int rotate, MRConfig config) {
		return recorder.prepare(context, rotate, config);
	}

	public void setOnErrorListener(MRecorderActions.OnErrorListener listener) {
		recorder.setOnErrorListener(listener);
	}

	public void setOnPreparedListener(MRecorderActions.OnPreparedListener listener) {
		recorder.setOnPreparedListener(listener);
	}

	public void setOnFPSChangeListener(MRecorderActions.OnFpsChangeListener listener) {
		recorder.setOnFPSChangeListener(listener);
	}

	public void setDoFaceDetect(boolean bSwitch) {
		recorder.setDoFaceDetect(bSwitch);
	}

	public void setFaceBeautiful(int beautifulState) {
		recorder.setFaceBeautiful(beautifulState);
	}

	public void setOnCameraSetListener(ICamera.onCameraSetListener listener) {
		recorder.setOnCameraSetListener(listener);
	}

	public void setOnRecordStoppedListener(MRecorderActions.OnRecordStoppedListener listener) {
		recorder.setOnRecordStoppedListener(listener);
	}
	
	public void setOnRecordFinishedListener (MRecorderActions.OnRecordFinishedListener listener) {
		this.recordFinishedListener = listener;
	}

	/**
	 * Any failure from the recorder propagates to the caller as a Throwable.
	 */
	public void startPreview() throws Throwable {
		recorder.startPreview();
	}

	public void addFilterToDestroy(BasicFilter filter) {
		recorder.addFilterToDestory(filter);
	}

	public void selectFaceDetectFilter(BasicFilter filter) {
		recorder.selectFaceDetectFilter(filter);
	}
	
	public void setFaceEyeScale (float eyeScaleFactor) {
		recorder.setFaceEyeScale(eyeScaleFactor);
	}
	
	public void setFaceThinScale (float faceThinFactor) {
		recorder.setFaceThinScale(faceThinFactor);
	}
	
	public void setAwlFaceType (int faceType) {
		recorder.setAwlFaceType(faceType);
	}
	
	public void setFaceWarp (boolean bWarp) {
		if(recorder != null) {
			recorder.setFaceWarp(bWarp);
		}
	}

	public void setSegmentDetect (boolean bSegement) {
		if(recorder != null) {
			recorder.setSegmentDetect(bSegement);
		}
	}

	public void setGestureDetector (Boolean bGesture) {
		if(recorder != null) {
			recorder.setGestureDetector(bGesture);
		}
	}
	
	/**
	 * Recomputes the display rotation from the activity before switching cameras.
	 */
	public void switchCamera(Activity activity) {
		recorder.switchCamera(TextureRotationUtil.getRotationAngle(activity));
	}
	
	public void switchCamera(int cameraId) {
		recorder.switchCamera(cameraId);
	}
	
	public void focusOnRect (Rect rect, Camera.AutoFocusCallback callback) {
		recorder.focusOnRect(rect, callback);
	}
	
	// 以下方法用于保存片段到磁盘上
	public void saveFragmentsToStorage() {
		// The list is written to "<output name>.bak" beside the output file; for example,
		// "/a/out.mp4" gives "/a/out.mp4.bak". An empty or null list deletes any earlier backup
		// instead, so a later restore finds nothing.
		if(!TextUtils.isEmpty(mediaOutPath)) {
			File outFile = new File(mediaOutPath);
			String bakPath = outFile.getName() + ".bak";
			File baksFile = new File(outFile.getParent(), bakPath);
			
			if(videoFragments != null && videoFragments.size() > 0) {
				ArrayList<VideoFragment> saveList = 
						new ArrayList<VideoFragment>(videoFragments.size());
				for(int i = 0; i < videoFragments.size(); i++) {
					saveList.add(videoFragments.get(i));
				}
				
				try {
					// Makes sure the file exists before writeObjectToFile. An IOException from
					// either step is only logged.
					baksFile.createNewFile();
					MomentFileUtil.writeObjectToFile(baksFile, saveList);
				} catch (IOException e) {
					Log4Cam.e(e.getMessage());	
				}
			} else {
				// 内容为空
				try {
					if(baksFile.exists()) {
						baksFile.delete();
					}
				} catch (Exception e) {
					Log4Cam.e(e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Reads the same "<name>.bak" file derived from the given path. The restored fragments are
	 * appended to the current list rather than replacing it. mediaOutPath is not set here, and
	 * every error is silently ignored.
	 */
	public void restoreFragmentsFromStorage(String outFilePath) {
		try {
			if (!TextUtils.isEmpty(outFilePath)) {
				File outFile = new File(outFilePath);
				String bakPath = outFile.getName() + ".bak";
				File baksFile = new File(outFile.getParent(), bakPath);
				
				if (baksFile.exists()) {
					@SuppressWarnings("unchecked")
					ArrayList<VideoFragment> fragments =
							(ArrayList<VideoFragment>) MomentFileUtil
									.readObjectFromFile(baksFile);
					// An empty or unreadable backup leaves the current list unchanged.
					if (fragments == null || fragments.size() < 1) {
						return;
					}

					if (videoFragments == null) {
						videoFragments = new LinkedList<VideoFragment>();
					}

					for (int i = 0; i < fragments.size(); i++) {
						videoFragments.add(fragments.get(i));
					}
				}
				dump();
			}
		} catch (Throwable t) {
		}
	}
	
	/**
	 * Returns 0 when there is no recorder, and otherwise the recorder's value.
	 */
	public int getCameraFPS() {
		return recorder != null ? recorder.getCameraFPS() : 0;
	}
	
	public int getRenderFPS () {
		return recorder != null ? recorder.getRenderFPS() : 0; 
	}

    /**
     * Only the first call creates the selector. Later calls ignore their musicPath and context.
     */
    public void initVideoResolutionSelector(String musicPath, Context context) {
        if (mResolutionSelector == null) {
            mResolutionSelector = new VideoResolutionSelector(musicPath, context);
        }
    }

    /**
     * Returns -1 when initVideoResolutionSelector has not been called. Otherwise it returns the
     * selector's result.
     */
    public  int selectVideoResolution() {
        int ret = 0;
        if (mResolutionSelector != null) {
            ret = mResolutionSelector.selectVideoResolution();
        } else {
            ret = -1;
        }
        return ret;
    }

    public  int getResolutionGpu() {
        int ret = 0;
        if (mResolutionSelector != null) {
            ret = mResolutionSelector.getResolutionGpu();
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * Falls back to 2 when no selector has been created.
     */
    public int VideoResolutionForGreaterKitKat() {
	    if (mResolutionSelector != null) {
            return mResolutionSelector.VideoResolutionForGreaterKitKat();
        } else {
	        return 2;
        }
    }

    /**
     * With no selector, face beauty is reported as enabled.
     */
    public boolean isEnableFaceBeauty() {
        boolean ret = false;
        if (mResolutionSelector != null) {
            ret = mResolutionSelector.isEnableFaceBeauty();
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Returns -1 without a selector, the same value the static method treats as having no fixed
     * strategy.
     */
    public int getFixedResolutionStrategy() {
        int ret = 0;
        if (mResolutionSelector != null) {
            ret = mResolutionSelector.getFixedResolutionStrategy();
        } else {
            ret = -1;
        }

        return ret;
    }



    /**
     * Creates a fresh selector on each call. Only when it reports strategy -1 does it ask the
     * selector to decide from backgroundPath. Exceptions from that step are printed and not
     * rethrown.
     */
    public static void  decideResolutionStrategy(String backgroundPath, String musicPath, Context context) {
        VideoResolutionSelector selector = new  VideoResolutionSelector(musicPath,context);
        int strategy = -1;
        if (selector != null)
            strategy = selector.getFixedResolutionStrategy();
        if (strategy == -1) {
            //fixedResolutionStrategy = -1
            if (backgroundPath != null) {
                try {
                    selector.decideResolutionStrategy(backgroundPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes the photo path to the recorder. Results go to the listener set through
     * setOnTakePhotoListener.
     */
    public void takePhoto(String path) {
        if (recorder != null)
            recorder.takePhoto(path);
    }

    public void setOnTakePhotoListener(MRecorderActions.OnTakePhotoListener listener) {
		if(recorder != null)
			recorder.setOnTakePhotoListener(listener);
    }

	/**
	 * Returns false when there is no recorder.
	 */
	public boolean isSupportFlashOnMode() {

		return recorder != null ? recorder.isSupportFlashOnMode() : false;
	}

	public boolean isSupportFlashAutoMode() {
		return recorder != null ? recorder.isSupportFlashAutoMode() : false;
	}
	
	public void setFlashMode(String mode) {
		if(recorder != null) {
			recorder.setFlashMode(mode);
		}
	}
	
	public void resetCamera(int rotate) {
		if(recorder != null) {
			recorder.resetCamera(rotate);
		}
	}

	/**
	 * Passes the mode switch and its three paths to the recorder together in a single call.
	 */
	public void setDigimonMode (boolean digiOn, 
			String digiBg, 
			String digiFaceMap,
			String digiOutMask) {
		if(recorder != null) {
			recorder.setDigimonMode(digiOn, digiBg, digiFaceMap, digiOutMask);
		}
	}

	public void setNeedFeatureData (boolean need) {
		if (recorder != null) {
			recorder.setNeedFeatureData(need);
		}
	}

	public void setOnFeatureDetectedListener (MRecorderActions.OnFeatureDetectedListener listener) {
		if (recorder != null) {
			recorder.setOnFeatureDetectedListener(listener);
		}
	}

	public void setFaceExpressionDetectSwitch (boolean b) {
		if (recorder != null) {
			recorder.setFaceExpressionDetectSwitch(b);
		}
	}
	
	public void setEncodeSizeChangeListener(MRecorderActions.OnEncodeSizeChangeListener listener) {
		if(recorder != null) {
			recorder.setOnEncodeSizeChangeListener(listener);
		}
	}

	// 由外部给定的信号
	public void renderFrame(float percent) {
		if(recorder != null) {
			recorder.renderFrame(percent);
		}
	}
	
	public void setPreviewInfoListener(cameraPreviewInfo info) {
		if(recorder != null) {
			recorder.setPreviewInfoListener(info);
		}
	}
	
	public void setMmcvModelUploadListener(MRecorderActions.OnMMCVModelUploadListener listener) {
		if(recorder != null) {
			recorder.setMmcvModelUploadListener(listener);
		}
	}
	
	public void setDataRecycleModel(String modelName, String modelVersion, int uploadPriority) {
		if(recorder != null) {
			recorder.setDataRecycleModel(modelName, modelVersion, uploadPriority);
		}
	}
	
	public void setBarenessDetectModel(String modelName) {
		if(recorder != null) {
			recorder.setBarenessDetectModel(modelName);
		}
	}
	
	public void setBarenessUploadImagePath(String uploadImagePath) {
		if(recorder != null) {
			recorder.setBarenessUploadImagePath(uploadImagePath);
		}
	}
	
	public void setOnBarenessCheckListener(MRecorderActions.OnBarenessCheckListener listener) {
		if(recorder != null) {
			recorder.setOnBarenessCheckListener(listener);
		}
	}
	
	public void setBarenessUploadListener(MRecorderActions.OnMMCVModelUploadListener listener) {
		if(recorder != null) {
			recorder.setBarenessUploadListener(listener);
		}
	}

	/**
	 * 设置人脸识别模型路径，此方法可传一个或多个同时传
	 * @param strings 模型路径列表
	 */
	public void setFaceDetectModelPath (List<String> strings) {
		if(recorder != null) {
			recorder.setFaceDetectModelPath(strings);
		}
	}

	public void setEyeClassicSwitch (boolean eye_classic_switch) {
		if(recorder != null) {
			recorder.setEyeClassicSwitch(eye_classic_switch);
		}
	}

	/**
	 * This sets the recorder's start listener, which is separate from the finish listener kept by
	 * setOnRecordFinishedListener.
	 */
	public void setOnRecordingListener (MRecorderActions.OnRecordStartListener listener) {
		if(recorder != null) {
			recorder.setOnRecordStartedListener(listener);
		}
	}
}
