/*
 * Serializable record of an integer action between startPts and endPts, with a short text form.
 */
package com.valrorel.effect.gpufilter;

import java.io.Serializable;

public class BeatAction implements Serializable{
    public long startPts;
    public long endPts;
    public int action;

    @Override
    public String toString() {
        return "Beat:"+action+" S:"+startPts+" E:"+endPts;
    }
}
