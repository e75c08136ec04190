/*
 * Renders from a texture id supplied through setInputTextureId, and can freeze its output. While
 * unlocked, each onDrawFrame marks the filter dirty and renders again. After lockScreen it skips
 * rendering and hands the output texture of its existing framebuffer to each non-null target
 * again, until unLockScreen is called.
 */
package com.valrorel.effect.gpufilter;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class FrameBufferContainer extends BasicFilter {
    private int mInputTextureId = 0;
    private boolean lockScreen = false;

    public void setInputTextureId(int mInputTextureId) {
        this.mInputTextureId = mInputTextureId;
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Bound after the base setup so texture unit 0 samples mInputTextureId.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInputTextureId);
        GLES20.glUniform1i(textureHandle, 0);
    }

    @Override
    public void onDrawFrame() {
        if (!lockScreen) {
            markAsDirty();
            super.onDrawFrame();
        }
        else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Set the view port to be the entire framebuffer
            GLES20.glViewport(0, 0, getWidth(), getHeight());
            synchronized (listLock) {
                for (GLTextureInputRenderer mTarget : targets) {
                    // Skipped until a framebuffer exists; targets are told isInputRegistered is
                    // false.
                    if (mTarget != null && glFrameBuffer != null) {
                        mTarget.newTextureReady(glFrameBuffer.getTexture_out()[0], this, false);
                    }
                }
            }
        }
    }

    public void lockScreen() {
        lockScreen = true;
    }

    public void unLockScreen() {
        lockScreen = false;
    }
}
