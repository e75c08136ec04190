/*
 * Callback interface that reports whether a device supports HEVC, and its score.
 */
package com.valrorel.baseutil;

public interface CpuBenchmarkCallBack
{

    /**
     * 检测该设备是否支持HEVC
     */
    void isSupportHEVC(boolean support);

    /**
     * 支持HEVC的等级程度
     */
    void supportHEVCLevel(int score);

}
