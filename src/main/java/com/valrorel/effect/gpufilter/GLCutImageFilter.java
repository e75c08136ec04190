/*
 * Center-crops the incoming texture to this filter's aspect ratio by pulling its texture
 * coordinates inwards. newTextureReady stores the texture, copies the source size into this filter
 * and keeps a rotation-aware source size, then draws and unlocks the source. handleSizeChange
 * turns those sizes into a cropped coordinate buffer, which passShaderValues binds once it exists.
 */
package com.valrorel.effect.gpufilter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class GLCutImageFilter extends BasicFilter {
    /*纹理坐标根据surface大小动态调整*/
    private float hScalRatio = 1f;
    /**
     * Share of the source kept along each axis, between 0 and 1.
     */
    private float wScalRatio = 1f;
    /**
     * Null until handleSizeChange first runs; until then passShaderValues leaves binding to the
     * base class.
     */
    private FloatBuffer textureCoordBuffer = null;
    private float targetHeight, targetWidth;
    private float sourceWidth, sourceHeight;

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isInputRegistered) {
        if (isInputRegistered) {
            markAsDirty();
        }
        this.texture_in = texture;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        // Odd rotation indices swap the source's axes before the crop is computed.
        if ((curRotation % 2) == 1) {
            sourceWidth = source.getHeight();
            sourceHeight = source.getWidth();
        }else {
            sourceWidth = source.getWidth();
            sourceHeight = source.getHeight();
        }

        onDrawFrame();
        source.unlockRenderBuffer();
    }

    @Override
    protected void passShaderValues() {
        if (textureCoordBuffer != null) {
            renderVertices.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2*4, renderVertices);
            GLES20.glEnableVertexAttribArray(positionHandle);

            textureCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2*4, textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);
        } else {
            super.passShaderValues();
        }
    }

    /**
     * Scales this filter's size by the smaller of the two source-to-output ratios, giving the
     * largest rectangle of this filter's aspect that fits in the source. Example: with a size of
     * 1280x720 and an odd rotation, the source becomes 720x1280, the ratios are 0.5625 and 1.78,
     * and the target is 720x405.
     */
    private void caculateTargetSize() {
        float widthRatio = 1f*sourceWidth/getWidth();
        float heightRatio = 1f*sourceHeight/getHeight();
        float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
        targetWidth = getWidth()*ratio;
        targetHeight = getHeight()*ratio;
    }

    @Override
    protected void handleSizeChange() {
        float[] textureCoords = new float[8];
        textureVertices[curRotation].position(0);
        textureVertices[curRotation].get(textureCoords);

        caculateTargetSize();
        wScalRatio = targetWidth/sourceWidth;
        hScalRatio = targetHeight/sourceHeight;
        float hOffset = (1-hScalRatio)/2f;
        // Each offset is half the cropped share of its axis; in the example hScalRatio is 405/1280
        // ≈ 0.316, so hOffset ≈ 0.342 and wOffset is 0.
        float wOffset = (1-wScalRatio)/2f;

        textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Move each texture coordinate inwards by the offset of its axis; rotated input swaps the axes
        if (curRotation % 2 != 0) {
            for (int i = 0; i < 4; i++) {
                float u = textureCoords[2 * i];
                textureCoords[2 * i] = u < 0.5 ? u + hOffset : u - hOffset;
                float v = textureCoords[2 * i + 1];
                textureCoords[2 * i + 1] = v < 0.5 ? v + wOffset : v - wOffset;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                float u = textureCoords[2 * i];
                textureCoords[2 * i] = u < 0.5 ? u + wOffset : u - wOffset;
                float v = textureCoords[2 * i + 1];
                textureCoords[2 * i + 1] = v < 0.5 ? v + hOffset : v - hOffset;
            }
        }
        //保存textureCoordBuffer
        textureCoordBuffer.position(0);
        textureCoordBuffer.put(textureCoords);
        // put leaves the position at 8, so the buffer is rewound for readers.
        textureCoordBuffer.position(0);

        super.handleSizeChange();
    }
}
