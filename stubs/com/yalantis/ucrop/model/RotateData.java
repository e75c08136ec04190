// Stand-in for com.yalantis.ucrop.model.RotateData of the uCrop fork the app was built with (the served
// com.yalantis:ucrop:2.2.0 has no such class): the rotation state of a crop image, copied with clone().
package com.yalantis.ucrop.model;

public class RotateData implements Cloneable {

    /** The free rotation angle set with the wheel, in degrees. */
    private float rotateValue;
    /** The sum of the quarter turns applied, in degrees. */
    private float totalRotate90Value;

    public float getRotateValue() {
        return rotateValue;
    }

    public void setRotateValue(float rotateValue) {
        this.rotateValue = rotateValue;
    }

    public float getTotalRotate90Value() {
        return totalRotate90Value;
    }

    public void setTotalRotate90Value(float totalRotate90Value) {
        this.totalRotate90Value = totalRotate90Value;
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
