/*
 * Feeds raw Y and UV frame planes into an NV21InputRender from a render thread. updateRawData,
 * setFlip and setRotation post commands, and handleProcessCommonCommand applies them to the
 * render. handleCreateRender builds the render and handleInitRender installs it. The rawDataObj
 * lock guards the plane copies shared between the caller and the handler.
 */
package com.valrorel.effect.mediautils;

import android.os.Message;

import com.core.glcore.config.Size;
import com.valrorel.effect.render.NV21InputRender;

import java.nio.ByteBuffer;

import project.android.imageprocessing.filter.BasicFilter;

public class RawDataInputRenderThread extends BaseRenderThread implements
		RawDataInputInterface {
	ByteBuffer yBuffer;
	ByteBuffer uBuffer;
	NV21InputRender nv21InputRender;

	/**
	 * Held while copying planes in and while passing them to the render, so the handler doesn't
	 * read a frame mid-copy.
	 */
	private Object rawDataObj = new Object();
	static final int MSG_UPDATE_RAW_DATA = 1;

	static final int MSG_UPDATE_FLIP = 6;
	static final int MSG_UPDATE_ROTATION = 7;



	public RawDataInputRenderThread(String name) {
		super(name);

		createRender();

	}

	@Override
	public void updateRawData(ByteBuffer dataY, ByteBuffer dataUV) {
		synchronized (rawDataObj) {

			// Reallocates only when the capacity changes, so same-sized frames reuse one buffer.
			if (yBuffer == null || yBuffer.capacity() != dataY.capacity()) {
				yBuffer = ByteBuffer.allocate(dataY.capacity());
			}
			// Rewind moves the write position back to 0; put copies dataY's remaining bytes and
			// moves dataY's position to its limit.
			yBuffer.rewind();
			yBuffer.put(dataY);

			if (uBuffer == null || uBuffer.capacity() != dataUV.capacity()) {
				uBuffer = ByteBuffer.allocate(dataUV.capacity());
			}
			uBuffer.rewind();
			uBuffer.put(dataUV);
		}
		// Queues the upload, then a render request.
		sendCommond(MSG_UPDATE_RAW_DATA);
		sendRenderCommand();
	}

	@Override
	public void setRawDataType(int type) {

	}

	@Override
	protected void handleProcessCommonCommand(Message msg) {
		super.handleProcessCommonCommand(msg);

		switch (msg.what) {
		case MSG_UPDATE_RAW_DATA:
			if (nv21InputRender != null) {
				synchronized (rawDataObj) {
					nv21InputRender.updateYuvData(yBuffer, uBuffer);
				}
			}

			break;
		case MSG_UPDATE_FLIP:
			// arg1 carries the flag: 1 means flip, and any other value means no flip.
			boolean flip = msg.arg1 == 1 ? true : false;
			handleUpdateFlip(flip);
			break;
		case MSG_UPDATE_ROTATION:
			handleUpdateRotation(msg.arg1);
			break;
		}
	}

	@Override
	public void setFlip(boolean flip) {
		sendCommond(MSG_UPDATE_FLIP, (flip ? 1 : 0));
	}

	@Override
	public void setRotation(int degree) {
		sendCommond(MSG_UPDATE_ROTATION, degree);
	}

	@Override
	protected void handleInitRender() {
		// Skipped if handleCreateRender hasn't built the render yet.
		if (nv21InputRender != null) {
			nv21InputRender.initRenderLine();
			setRender(nv21InputRender);
		}
	}

	@Override
	protected void handleCreateRender() {
		super.handleCreateRender();
		if (nv21InputRender == null) {
			nv21InputRender = new NV21InputRender();
		}
	}

	@Override
	protected void handleUpdateImageRenderSize(Size screenSize) {
		super.handleUpdateImageRenderSize(screenSize);
		if (nv21InputRender != null) {
			nv21InputRender.setFrameInfo(screenSize);
		}
	}

	@Override
	protected void handleUpdateFilter(BasicFilter filter) {
		if (nv21InputRender != null) {
			nv21InputRender.selectFilter(filter);
		}
	}

	private void handleUpdateFlip(boolean flip) {
		if (nv21InputRender != null) {
			nv21InputRender.setNeedFlip(flip);
		}
	}

	private void handleUpdateRotation(int rotation) {
		if (nv21InputRender != null) {
			nv21InputRender.setImageRotation(rotation);
		}
	}

}
