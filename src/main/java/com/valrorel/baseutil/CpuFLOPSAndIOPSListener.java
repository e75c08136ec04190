/*
 * Callback pair through which the FLOPS and IOPS benchmark threads report their measured rates.
 */
package com.valrorel.baseutil;

/*
 * 基准测试线程结束后回调，参数为每纳秒完成的运算次数。
 * */
public interface CpuFLOPSAndIOPSListener {

	public void CpuFLOPSFinish(double FLOPS);

	public void CpuIOPSFinish(double IOPS);

}
