// Stand-in for the sticker description of the AR face engine, passed to and from the recorder.
// No AR engine runs here, so the recorder never hands one back.
package com.baidu.minivideo.arface.bean;

public class Sticker {
}
