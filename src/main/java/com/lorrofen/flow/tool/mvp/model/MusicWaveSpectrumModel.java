/*
 * Serializable data for one bar of a music waveform: a height, a value and a drawable resource id
 * for its background.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.R;

import java.io.Serializable;

public class MusicWaveSpectrumModel implements Serializable {

    private double scaleValue;
    private int scaleHeight;
    /**
     * Defaults to the gray scale drawable unless the three-argument constructor or setColorResId
     * supplies another.
     */
    private int colorResId = R.drawable.shape_item_scale_gray_bg;

    public double getScaleValue() {
        return scaleValue;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    /**
     * Takes height before value and keeps the default gray color resource.
     */
    public MusicWaveSpectrumModel(int scaleHeight, double scaleValue) {
        this.scaleValue = scaleValue;
        this.scaleHeight = scaleHeight;
    }

    public MusicWaveSpectrumModel(int scaleHeight, double scaleValue, int colorResId) {
        this.scaleValue = scaleValue;
        this.scaleHeight = scaleHeight;
        this.colorResId = colorResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }
}
