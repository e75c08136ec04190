/*
 * Contract for pushing Y and UV frame planes and orientation settings into a renderer.
 */
package com.valrorel.effect.mediautils;

import java.nio.ByteBuffer;

public interface RawDataInputInterface {
	void updateRawData(ByteBuffer dataY, ByteBuffer dataUV);

	void setFlip(boolean flip);

	void setRotation(int degree);

	void setRawDataType(int type);
}
