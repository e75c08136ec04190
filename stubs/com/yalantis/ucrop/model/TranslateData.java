// Stand-in for com.yalantis.ucrop.model.TranslateData of the uCrop fork the app was built with (the served
// com.yalantis:ucrop:2.2.0 has no such class): the translation state of a crop image, copied with clone().
package com.yalantis.ucrop.model;

public class TranslateData implements Cloneable {

    private float translateX;
    private float translateY;

    public float getTranslateX() {
        return translateX;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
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
