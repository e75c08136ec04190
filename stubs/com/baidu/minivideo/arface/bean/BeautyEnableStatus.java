// Stand-in for the AR face engine's report of which beauty options are on, sent to
// RecordManager.OnLuaMsgCallback.onBeautyEnableChanged. No AR engine runs here, so none is sent.
package com.baidu.minivideo.arface.bean;

public class BeautyEnableStatus {
}
