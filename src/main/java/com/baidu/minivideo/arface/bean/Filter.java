package com.baidu.minivideo.arface.bean;

/**
 * A color filter of the AR face engine, as chosen in the camera page and handed to the record controller.
 */
public class Filter {
}
