/*
 * Interpolator that blends linearly between evenly spaced sample values, so a subclass defines an
 * easing curve just by passing its table.
 */
package com.lorrofen.flow.commonui.widget.expand;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {

    private final float[] values;
    private final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Input distance between neighbouring samples; the table needs at least two entries.
        step = 1f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs at or past either end return exactly 0 or 1, whatever the first and last samples
        // hold.
        if (input >= 1) return 1;
        if (input <= 0) return 0;

        // With values {0, 0.5, 1} and input 0.75: index 1, t 0.5, result 0.75; the min keeps index
        // + 1 inside the array.
        int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float t = (input - (index * step)) / step;

        final float v1 = values[index];
        final float v2 = values[index + 1];
        return v1 + (v2 - v1) * t;
    }
}
