package com.baidu.minivideo.arface.bean;

/**
 * A makeup effect of the AR face engine, as handed to the record controller.
 */
public class Makeup {
}
