package com.baidu.minivideo.arface.bean;

/**
 * Which beauty features the AR face engine reports as enabled; the app only receives it in callbacks.
 */
public class BeautyEnableStatus {
}
