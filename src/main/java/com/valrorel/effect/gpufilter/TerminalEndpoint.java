/*
 * Draws the incoming texture into the default framebuffer of the screenWrapper's EGL context,
 * center-cropped to this endpoint's aspect ratio by pulling the texture coordinates inwards.
 * newTextureReady records the texture and a rotation-aware source size, then draws.
 * handleSizeChange builds the cropped coordinates that passShaderValues binds. drawFrame makes
 * screenWrapper current, renders and swaps its buffers, then makes envWrapper current again, so
 * later GL work runs in that context.
 */
package com.valrorel.effect.gpufilter;

import android.opengl.GLES20;

import com.core.glcore.gl.EGL14Wrapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class TerminalEndpoint extends BasicFilter {
    /**
     * screenWrapper receives the drawing and envWrapper is the context restored afterwards; either
     * may be null, in which case that step is skipped.
     */
    EGL14Wrapper screenWrapper,envWrapper;
    /*纹理坐标根据surface大小动态调整*/
    private float hScalRatio = 1f;
    private float wScalRatio = 1f;
    /**
     * Null until handleSizeChange first runs; until then passShaderValues uses the base binding.
     */
    private FloatBuffer textureCoordBuffer = null;
    private float targetHeight, targetWidth;
    private float sourceWidth, sourceHeight;


    /**
     * Null arguments leave the existing wrapper in place, so one wrapper can be replaced without
     * the other.
     */
    public void addTerminalScreen(EGL14Wrapper screenWrapper,EGL14Wrapper envWrapper) {
        if (screenWrapper!=null)
        this.screenWrapper = screenWrapper;
        if (envWrapper!=null)
        this.envWrapper = envWrapper;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isInputRegistered) {
        if (isInputRegistered) {
            markAsDirty();
        }
        this.texture_in = texture;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        // An odd rotation index swaps the source's axes before the crop is computed.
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
     * Takes the smaller of sourceWidth/width and sourceHeight/height and scales this endpoint's
     * size by it. Example: a size of 1280x720 at an odd rotation gives sourceWidth 720 and
     * sourceHeight 1280; the ratios 0.5625 and 1.78 yield a 720x405 target.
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
        // Offsets are half the cropped share per axis; in the example hScalRatio 405/1280 ≈ 0.316
        // gives hOffset ≈ 0.342, while wOffset is 0 because the full width is kept.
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
        // put leaves the position at the end, so the buffer is rewound.
        textureCoordBuffer.position(0);

        super.handleSizeChange();
    }

    @Override
    protected void drawFrame() {
        // Nothing is drawn before a texture has arrived, so no context switch happens either.
        if (texture_in!=0) {
            if (screenWrapper!=null)
            screenWrapper.makeCurrent();
            // Make the default framebuffer active
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Set the view port to be the entire framebuffer
            GLES20.glViewport(0, 0, getWidth(), getHeight());
            //set the background color
            GLES20.glUseProgram(programHandle);
            GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(),
                    getBackgroundAlpha());
            passShaderValues();
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            disableDrawArray();
            if (screenWrapper!=null)
            screenWrapper.swapBuffer();
            //must recover to context
            if (envWrapper!=null)
            envWrapper.makeCurrent();
        }
    }

    public EGL14Wrapper getScreenWrapper() {
        return screenWrapper;
    }
}
