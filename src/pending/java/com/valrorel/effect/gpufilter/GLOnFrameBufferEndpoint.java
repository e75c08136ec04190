package com.valrorel.effect.gpufilter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import project.android.imageprocessing.GLFrameBuffer;
import project.android.imageprocessing.filter.BasicFilter;

/**
 * Filter endpoint: the filtering is done here, which doesn't mean the whole chain ends; the output texture
 * stays accessible through {@link #getFrameBufferTextureId()}.
 */
public class GLOnFrameBufferEndpoint extends BasicFilter {
    /**
     * Private fields that only rendFrameBufferToDisplay and getFrameBufferTextureId use.
     */
    private float sourceWidth, sourceHeight;
    private float zoomScale = 1f;
    private float inputScale;
    private FloatBuffer textureCoordBuffer = null;

    protected GLFrameBuffer mCaptureFBO=null;

    /**
     * Draws the framebuffer output to the default framebuffer, with the viewport scaled by
     * zoomScale. Requires a current GL context and a non-null glFrameBuffer.
     */
    public void rendFrameBufferToDisplay() {
        // Make the default framebuffer active
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Set the view port to be the entire framebuffer
        GLES20.glViewport(0, 0, (int)(zoomScale*getWidth()), (int)(zoomScale*getHeight()));
        //set the background color
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(),
                getBackgroundAlpha());
        // passShaderValues may bind another texture. The bind below replaces it with the
        // framebuffer output before drawing.
        passShaderValues();
        // bind the texture to the shader uniform.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glFrameBuffer.getTexture_out()[0]);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays (GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
    public int getFrameBufferTextureId() {
        // Returns -1 while no framebuffer exists. Callers must check for it before binding.
        return glFrameBuffer != null ? glFrameBuffer.getTexture_out()[0] : -1;
    }
}
