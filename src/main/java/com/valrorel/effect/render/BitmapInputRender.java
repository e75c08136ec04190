/*
 * Feeds one Bitmap into the ImageRender pipeline as its start renderer, keeps that input's render
 * size in step with the frame size, and lets the picture be swapped while the pipeline runs.
 */
package com.valrorel.effect.render;

import android.graphics.Bitmap;

import com.core.glcore.config.Size;

import project.android.imageprocessing.input.BitmapImageInput;

public class BitmapInputRender extends ImageRender {
	
	private Size imageInfo;
	private Bitmap mBitmap;
	
	public BitmapInputRender(Bitmap _bitmap) {
		mBitmap = _bitmap;
	}
	
	@Override
	public void setFrameInfo(Size _size) {
		imageInfo = _size;
		if (nv21PreviewInput != null) {
			nv21PreviewInput.setRenderSize(imageInfo.getWidth(), imageInfo.getHeight());
		}
		super.setFrameInfo(_size);
	}

	@Override
	protected void onInitFilters() {
		// With no bitmap no start renderer is set, so initPipline builds a pipeline with no root
		// and never starts it.
		if (mBitmap != null) {
			if (nv21PreviewInput == null) {
				nv21PreviewInput = new BitmapImageInput(mBitmap);
			}
			updateRenderRotateInfo();
			setStartedFilter(nv21PreviewInput);
		}
	}
	
	private void updateRenderRotateInfo() {
    	if (nv21PreviewInput == null  || imageInfo == null) {
			return;
		}
    	nv21PreviewInput.setRenderSize(imageInfo.getWidth(), imageInfo.getHeight());
    }
	
	/**
     * picture
     */
    BitmapImageInput nv21PreviewInput;
    
    public void updateImage(Bitmap mBitmap) {
    	// Only the input's image changes; the mBitmap field keeps the constructor's bitmap, and
    	// calls made before onInitFilters do nothing.
    	if (nv21PreviewInput != null && mBitmap != null) {
    		nv21PreviewInput.setImage(mBitmap);
		}
    }

}
