/*
 * Rotates a view about the vertical axis through a pivot while moving it along the camera's z
 * axis. Each frame interpolates the angle and builds a matrix with the Camera made in initialize.
 * It then divides one perspective term by screen density and moves the pivot to centerX, centerY.
 * reverse chooses whether depth grows from 0 or shrinks to 0.
 */
package com.lorrofen.flow.commonui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;

public class ScaleFlipAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    /**
     * Null until initialize runs.
     */
    private Camera camera;

    /**
     * Screen density, read once in the constructor through ContextHolder's context.
     */
    private float scale = 1.0f;

    public ScaleFlipAnimation(float fromDegrees, float toDegrees,
                              float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        scale = ViewUtils.getDensity(ContextHolder.getContext());
        Log.e("scale", scale + "");
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float fromDegrees = this.fromDegrees;
        // Linear in interpolated time: from 0 to 90 degrees at time 0.5 gives 45.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();
        // save and restore stop translations and rotations from piling up on the Camera between
        // frames.
        camera.save();
        // Example with depth 300 at time 0.25: reverse gives z 75, while the other branch gives
        // 225.
        if (reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1 - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        //按屏幕密度缩放透视分量
        float[] mValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        matrix.getValues(mValues);
        // Index 6 is Matrix.MPERSP_0, the x perspective term. A rotation about Y leaves the y term
        // at 0.
        mValues[6] = mValues[6] / scale;
        matrix.setValues(mValues);
        // The pre-translate moves the pivot to the origin before the camera matrix applies, and
        // the post-translate moves it back, so the turn is about centerX, centerY.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
