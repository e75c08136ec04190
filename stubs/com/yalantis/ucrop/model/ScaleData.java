// Stand-in for com.yalantis.ucrop.model.ScaleData of the uCrop fork the app was built with (the served
// com.yalantis:ucrop:2.2.0 has no such class): the scale state of a crop image, copied with clone().
package com.yalantis.ucrop.model;

public class ScaleData implements Cloneable {

    private float scaleValue = 1f;

    public float getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
