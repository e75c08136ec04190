package com.baidu.minivideo.arface.bean;

/**
 * Key of a beauty or makeup parameter of the AR face engine; the app only hands keys on to the
 * record controller.
 */
public enum BeautyType {
}
