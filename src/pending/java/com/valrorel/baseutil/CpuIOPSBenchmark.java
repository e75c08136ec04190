/*
 * Times a fixed loop of integer additions and subtractions on its own thread and reports the rate
 * to the CpuFLOPSAndIOPSListener set beforehand. run locks the CpuIOPSBenchmark class object, so
 * IOPS runs go one at a time. FLOPS runs lock their own class and can proceed alongside them.
 */
package com.valrorel.baseutil;

public class CpuIOPSBenchmark extends Thread {

	private CpuFLOPSAndIOPSListener BenchmarkListener;

	private float res;
	private long mLoopLength;

	public CpuIOPSBenchmark(long loopLength) {
		mLoopLength = loopLength;
	}

	public void setBenchmarkListener(CpuFLOPSAndIOPSListener cpuListener) {
		this.BenchmarkListener = cpuListener;
	}

	private void doIOPSCalculation() {
		CpuIth cpuIth = new CpuIth(10, 2001, 5002, 9456);
		double initialTS = System.nanoTime();
		for (int i = 0; i < mLoopLength; i++) {
			// 每次循环 30 次运算
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
			res = cpuIth.ib + cpuIth.ic;
			res = cpuIth.ia - cpuIth.ib;
			res = cpuIth.ia + cpuIth.id;
			res = cpuIth.ia + cpuIth.ib;
		}

		double elapseTime = System.nanoTime() - initialTS;

		// Uses the same measure as the FLOPS thread, 30 operations per iteration, so 5000
		// iterations in 100,000 ns give 150,000 / 100,000 = 1.5 per nanosecond.
		double mIOPS = (mLoopLength * 30) / (elapseTime);

		// Called on this thread with the class lock held; a listener that was never set makes this
		// throw.
		BenchmarkListener.CpuIOPSFinish(mIOPS);

	}

	@Override
	public void run() {
		synchronized (CpuIOPSBenchmark.class) {
			doIOPSCalculation();

			return;
		}

	}
}
