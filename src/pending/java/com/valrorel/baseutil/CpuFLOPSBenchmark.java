/*
 * Times a fixed loop of single-precision additions and subtractions on its own thread and reports
 * the rate to the CpuFLOPSAndIOPSListener set beforehand. run holds the lock on the class object,
 * so FLOPS runs from separate instances go one at a time. They can still overlap IOPS runs, which
 * lock a different class.
 */
package com.valrorel.baseutil;

public class CpuFLOPSBenchmark extends Thread {

	private CpuFLOPSAndIOPSListener BenchmarkListener;

	private float res;
	private long mLoopLength;

	public CpuFLOPSBenchmark(long loopLength) {
		mLoopLength = loopLength;
	}

	public void setBenchmarkListener(CpuFLOPSAndIOPSListener cpuListener) {
		this.BenchmarkListener = cpuListener;
	}

	private void doFLOPSCalculation() {
		CpuFth cpuFth = new CpuFth(1.0909f, 999.079f, 990f, 8889.087f);
		double initialTS = System.nanoTime();
		for (int i = 0; i < mLoopLength; i++) {
			// 每次循环 30 次运算
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
			res = cpuFth.fb + cpuFth.fc;
			res = cpuFth.fa - cpuFth.fb;
			res = cpuFth.fa + cpuFth.fd;
			res = cpuFth.fa + cpuFth.fb;
		}

		double elapseTime = System.nanoTime() - initialTS;

		// Each iteration counts as 30 operations, so 5000 iterations taking 75,000 ns report
		// 150,000 / 75,000 = 2.0 operations per nanosecond.
		double mFLOPS = (mLoopLength * 30) / (elapseTime);

		// Runs on this benchmark thread while the class lock is still held; a listener that was
		// never set makes this throw.
		BenchmarkListener.CpuFLOPSFinish(mFLOPS);

	}

	@Override
	public void run() {
		synchronized (CpuFLOPSBenchmark.class) {
			doFLOPSCalculation();

			return;
		}
	}

}
