/*
 * Drives a camera preview through a render chain whose root is an NV21 input fed with separate Y
 * and UV buffers. A tail NormalFilter feeds both an on-screen endpoint and a crop filter, which in
 * turn feeds a frame-buffer endpoint used for hardware encoding. updatePipLine stores the latest
 * buffers, and each display draw hands them to the input before drawing the pipeline. The codec
 * draw then renders the encoder endpoint separately.
 */
package com.valrorel.effect.render;

import android.graphics.Bitmap;

import com.core.glcore.config.MRCoreParameters;
import com.core.glcore.config.Size;
import com.valrorel.effect.gpufilter.GLCutImageFilter;
import com.valrorel.effect.gpufilter.GLOnFrameBufferEndpoint;

import java.nio.ByteBuffer;

import project.android.imageprocessing.ext.GLOnScreenEndpoint;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.input.NV21PreviewInput;

public class CameraInputRender extends BasicRender{
	
	public CameraInputRender(MRCoreParameters _mrCoreParameters) {
		super(_mrCoreParameters);
	}

	/**
	 * 渲染线的开始
	 */
	NV21PreviewInput nv21PreviewInput;
	/**
	 * 渲染线的中间过程
	 */
	GLCutImageFilter cutImageFilter;//裁剪
	
	GLOnFrameBufferEndpoint codecEndpoint;//硬编码接口
	
	GLOnScreenEndpoint screenEndPoint; //输出到屏幕

	@Override
	protected void initInternalFilter() {
		nv21PreviewInput = new NV21PreviewInput(); //开始渲染线
		codecEndpoint = new GLOnFrameBufferEndpoint();
		cutImageFilter = new GLCutImageFilter();
		mTailRender = new NormalFilter();
		screenEndPoint = new GLOnScreenEndpoint();
		screenEndPoint.setNeedDropFirstFrame(true);//丢弃第一帧
		
		mRootRender = nv21PreviewInput;
		
		// The screen gets the full tail output, while the encoder path goes through the crop
		// filter first; updateSize sizes both crop filter and encoder endpoint to the encode
		// dimensions.
		mTailRender.addTarget(cutImageFilter);
		mTailRender.addTarget(screenEndPoint);
		
		cutImageFilter.addTarget(codecEndpoint);
	}
	
	public ByteBuffer mYByteBuffer;
    public ByteBuffer mUVByteBufer;
    
    /**
     * Only the references are stored; they are handed to the input on the next drawDataToDispalay,
     * so the caller must keep the buffers intact until then.
     */
    public void updatePipLine(ByteBuffer YByteBuffer, ByteBuffer UVByteBufer) {
    	mYByteBuffer = YByteBuffer;
    	mUVByteBufer = UVByteBufer;
    }
	
	@Override
	protected void drawDataToDispalay() {
		if (pipeline != null) {
			//在这里, 需要把yuv的数据传给nv21PreviewInput接口
			if (nv21PreviewInput != null) {
				nv21PreviewInput.updateYUVBuffer(mYByteBuffer, mUVByteBufer);
			}
			pipeline.onDrawFrame();
		}
		super.drawDataToDispalay();
	}

	@Override
	protected void drawDataToCodec() {
		if (codecEndpoint != null) {
			codecEndpoint.rendFrameBufferToDisplay();
		}
	}

	@Override
	public void release() {
		super.release();
		if (codecEndpoint != null) {
			codecEndpoint.destroy();
			codecEndpoint = null;
		}
		if (mUVByteBufer != null) {
			mUVByteBufer.clear();
			mUVByteBufer = null;
		}
		if (mYByteBuffer != null) {
			mYByteBuffer.clear();
			mYByteBuffer = null;
		}
		if (nv21PreviewInput != null) {
			nv21PreviewInput.destroy();
			nv21PreviewInput = null;
		}
	}
	
	@Override
	void updateSize(Size _size, boolean isFlipped, int rotation) {
		int width = _size.getWidth();
		int height = _size.getHeight();
		if (screenEndPoint != null) {
			screenEndPoint.setRenderSize(width, height);
		}
		if (codecEndpoint != null) {
			codecEndpoint.setRenderSize(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight);
		}
		if (cutImageFilter != null) {
			cutImageFilter.setRenderSize(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight);
		}
		if (nv21PreviewInput != null) {
			// For a mirrored camera the rotation is inverted, e.g. 90 becomes 270, and flip mode 2
			// is used instead of 1.
			if (isFlipped) {
				nv21PreviewInput.changeCurRotation(360 - rotation);
				nv21PreviewInput.flipPosition(2);
			} else {
				nv21PreviewInput.changeCurRotation(rotation);
				nv21PreviewInput.flipPosition(1);
			}
			// The input renders at the preview video size, while the screen uses the passed size
			// and the encoder path the encode size.
			nv21PreviewInput.setRenderSize(mrCoreParameters.previewVideoWidth, mrCoreParameters.previewVideoHeight);
		}
	}
	
	/**
	 * 获取截图
	 */
	public Bitmap snapPicture(int screenRotateMode) {
		if (screenEndPoint == null) {
			return null;
		}
		return screenEndPoint.snapPicture(screenRotateMode);
	}
	

}
