/*
 * Receives the averaged FLOPS and IOPS results computed by CpuBenchmark.
 */
package com.valrorel.baseutil;

/**
 * 获取CPU的FLOPS和IOPS值接口
 */

public interface CpuBenchmarkListener
{
    void getCpuFLOPS(double CpuFLOPS);

    void getCpuIOPS(double CpuIOPS);
}
