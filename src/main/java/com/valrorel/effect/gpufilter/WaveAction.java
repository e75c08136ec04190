/*
 * Serializable holder of two public integers, value and value2.
 */
package com.valrorel.effect.gpufilter;

import java.io.Serializable;

public class WaveAction implements Serializable{
    public int value;
    public int value2;
}
