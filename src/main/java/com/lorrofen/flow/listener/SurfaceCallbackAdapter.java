package com.lorrofen.flow.listener;

import android.view.SurfaceHolder;

/**
 * A {@link SurfaceHolder.Callback} whose callbacks do nothing unless overridden.
 */
public abstract class SurfaceCallbackAdapter implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
