package com.baidu.minivideo.arface.bean;

/**
 * A sticker effect of the AR face engine, as handed to and read back from the record controller.
 */
public class Sticker {
}
