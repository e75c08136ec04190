package com.lorrofen.flow.tool.helper;

import com.lorrofen.flow.listener.ChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll state of a music wave, counted in bars of a tenth of a second: the scroll listener adds
 * pixels to scrollOffset, moves currentPosition by whole bars and reports the start, in seconds,
 * to scaleListener.
 */
public class MusicScaleHelper {

    /** Pixels scrolled since the position last moved. */
    public int scrollOffset;
    /** The start of the wave window in bars (ten per second). */
    public double currentPosition;
    public ChangeListener<Double> scaleListener;

    /**
     * @param preferStart the song's chosen start, in seconds
     */
    public MusicScaleHelper(double preferStart) {
        this.currentPosition = preferStart * 10;
    }

    /**
     * The time in seconds of each bar of a song lasting musicDuration ms: ten bars per whole
     * second, a partial final second adds none.
     */
    public List<Double> getScales(long musicDuration) {
        long count = (musicDuration / 1000) * 10;
        List<Double> scales = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            scales.add(i / 10.0);
        }
        return scales;
    }
}
