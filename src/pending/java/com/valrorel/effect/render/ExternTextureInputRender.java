/*
 * Renders frames from an external SurfaceTexture in two stages. drawDatatoFrameBuffer draws the
 * external texture into a texture-input stage, then drawDataToDispalay points a frame-buffer
 * container, the chain's root, at that stage's output texture and draws the pipeline. From a tail
 * NormalFilter the image goes to the screen endpoint and, through a crop filter, to a frame-buffer
 * endpoint that drawDataToCodec renders for encoding. updateSize gives the screen the passed size,
 * the encoder path the encode size, and the input and container the preview video size.
 */
package com.valrorel.effect.render;

import android.graphics.SurfaceTexture;

import com.core.glcore.config.MRCoreParameters;
import com.core.glcore.config.Size;
import com.valrorel.effect.gpufilter.DrawTexture2FrameBufferInput;
import com.valrorel.effect.gpufilter.FrameBufferContainer;
import com.valrorel.effect.gpufilter.GLCutImageFilter;
import com.valrorel.effect.gpufilter.GLOnFrameBufferEndpoint;

import project.android.imageprocessing.ext.GLOnScreenEndpoint;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class ExternTextureInputRender extends BasicRender {

	public ExternTextureInputRender(MRCoreParameters _mrCoreParameters) {
		super(_mrCoreParameters);
	}
	/**
	 * 把从SurfaceTexture上获取的画面，直接画在FrameBufferContainer上
	 */
	DrawTexture2FrameBufferInput textureInput;
	
	FrameBufferContainer frameBuffer;
	
	GLCutImageFilter cutImageFilter;
	/**
	 * 硬编码接口
	 */
	private GLOnFrameBufferEndpoint codecEndpoint;
	/**
	 * 输出到屏幕
	 */
	GLOnScreenEndpoint screenEndPoint;
	

	@Override
	protected void initInternalFilter() {
		textureInput = new DrawTexture2FrameBufferInput();
		frameBuffer = new FrameBufferContainer();
		// The texture input is not part of the chain; it connects only through the texture id
		// copied in drawDataToDispalay.
		mRootRender = frameBuffer;
		mTailRender = new NormalFilter();
		codecEndpoint = new GLOnFrameBufferEndpoint();
		screenEndPoint = new GLOnScreenEndpoint();
		screenEndPoint.setNeedDropFirstFrame(true);
		cutImageFilter = new GLCutImageFilter();
		mTailRender.addTarget(screenEndPoint);
		mTailRender.addTarget(cutImageFilter);
		cutImageFilter.addTarget(codecEndpoint);
	}

	@Override
	void updateSize(Size curSize, boolean isFlipped, int rotation) {
		if (screenEndPoint != null) {
			screenEndPoint.setRenderSize(curSize.getWidth(), curSize.getHeight());
		}
		if (codecEndpoint != null) {
			codecEndpoint.setRenderSize(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight);
		}
		if (cutImageFilter != null) {
			cutImageFilter.setRenderSize(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight);
		}
		if (textureInput != null) {
			// For rotation 0 the input is reset to 0; otherwise it is inverted, e.g.
			// 90 becomes 270. isFlipped is not used here.
			if (rotation != 0) {
				textureInput.changeCurRotation(360 - rotation);
			} else {
				textureInput.changeCurRotation(0);
			}
			textureInput.setRenderSize(mrCoreParameters.previewVideoWidth, mrCoreParameters.previewVideoHeight);
		}
		if (frameBuffer != null) {
			frameBuffer.setRenderSize(mrCoreParameters.previewVideoWidth, mrCoreParameters.previewVideoHeight);
		}
	}

	@Override
	protected void drawDataToDispalay() {
		runAll(mRunOnDraw);
		if (pipeline != null) {
			//需要把扩展纹理上的内容，画到FrameBuffer上面来
			if (frameBuffer != null && textureInput != null) {
				// The id is read again on each frame, so a new output texture in the input stage
				// is picked up without rewiring.
				frameBuffer.setInputTextureId(textureInput.getTextOutID());
			}
			pipeline.onDrawFrame();
		}
		runAll(mRunOnDrawEnd);
	}

	@Override
	protected void drawDataToCodec() {
		if (codecEndpoint != null) {
			codecEndpoint.rendFrameBufferToDisplay();
		}
	}


	private float[] mTextureMatrix;
	/**
	 * 确保是在OpenGL的线程中调用的这个方法，因为这里只是更新一个扩展纹理，并没有做其他的处理。<br/>
	 * 之后还要通过FrameBufferContainer，把内容画到FrameContainer上
	 */
	public void drawDatatoFrameBuffer(SurfaceTexture surfaceTexture, int textureID) {
		// Queued tasks are also drained here, so a task posted before both draw calls runs once,
		// on whichever call comes first.
		runAll(mRunOnDraw);
		if (textureInput != null) {
			textureInput.setTextureID(textureID);
			// The transform matrix is read only on the first frame and reused afterwards; release
			// clears it so the next use reads it again.
			if (mTextureMatrix == null) {
				mTextureMatrix = new float[16];
				surfaceTexture.getTransformMatrix(mTextureMatrix);
				textureInput.setTextureMatrix(mTextureMatrix);
			}
			textureInput.onDrawFrame();
		}
	}

	@Override
	public void release() {
		super.release();
		if (textureInput != null) {
			textureInput.destroy();
			textureInput = null;
		}
		if (frameBuffer != null) {
			frameBuffer.destroy();
			frameBuffer = null;
		}
		if (cutImageFilter != null) {
			cutImageFilter.destroy();
			cutImageFilter = null;
		}
		if (codecEndpoint != null) {
			codecEndpoint.destroy();
			codecEndpoint = null;
		}
		if (screenEndPoint != null) {
			screenEndPoint.destroy();
			screenEndPoint = null;
		}
		mTextureMatrix = null;
	}
	
}
