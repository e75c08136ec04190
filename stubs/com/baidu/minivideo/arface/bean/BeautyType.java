// Stand-in for the beauty setting key of the AR face engine, the first argument of the recorder's
// setBeautyValue / setMakeupValue. The callers pass it through without naming a value.
package com.baidu.minivideo.arface.bean;

public class BeautyType {
}
