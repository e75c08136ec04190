/*
 * Measures CPU throughput by starting a given number of worker threads, each running for up to
 * maxRunTime, and then joining them so the call blocks. Each worker reports its figure through a
 * callback. The callback adds that figure divided by the thread count, so the sum becomes the
 * mean. When the count of reports reaches the thread count, the mean goes to the
 * CpuBenchmarkListener. That listener must be set before a run, since it is called without a null
 * check. The counters and sums are instance state, reset at the start of each run.
 */
package com.valrorel.baseutil;

public class CpuBenchmark
{
    private static final String TAG = "CpuBenchmark";

    /**
     * Counts the workers that have reported in the current run, so the last report can be
     * detected.
     */
    private int FLOPSCnt = 0;
    private int IOPSCnt  = 0;

    /**
     * Running mean: each worker adds its own share, which is its value divided by the thread
     * count.
     */
    private double mCpuFLOPS;
    private double mCpuIOPS;

    private CpuBenchmarkListener mCpuBenchmarkListener = null;

    public void setCpuBenchmarkListener(CpuBenchmarkListener cpuBenchmarkListener)
    {
        this.mCpuBenchmarkListener = cpuBenchmarkListener;
    }

    public void FLOPSBenchmark(final int mTheadCnt, long maxRunTime)
    {
        FLOPSCnt = 0;
        mCpuFLOPS = 0;
        // With zero threads, nothing starts and the listener is never called. A negative count
        // throws when the array is created.
        final CpuFLOPSBenchmark[] mCpuFLOPSBenchmarks = new CpuFLOPSBenchmark[mTheadCnt];
        for (int i = 0; i < mTheadCnt; i++)
        {
            mCpuFLOPSBenchmarks[i] = new CpuFLOPSBenchmark(maxRunTime);
            mCpuFLOPSBenchmarks[i].setBenchmarkListener(new CpuFLOPSAndIOPSListener()
            {
                @Override
                public void CpuFLOPSFinish(final double mCpuFLOPS)
                {
                    // Workers call back from their own threads, so locking the outer instance
                    // keeps the count and the sum consistent.
                    synchronized (CpuBenchmark.this)
                    {
                    ++FLOPSCnt;
                    // For example, four threads reporting 2, 4, 6 and 8 add 0.5, 1, 1.5 and 2,
                    // which gives a mean of 5.
                    CpuBenchmark.this.mCpuFLOPS += mCpuFLOPS / mTheadCnt;

                    // Only the report that brings the count up to the thread count delivers the
                    // result.
                    if (FLOPSCnt == mTheadCnt)
                    {
                        mCpuBenchmarkListener.getCpuFLOPS(CpuBenchmark.this.mCpuFLOPS);
                        DebugLog.i(TAG, "The mCpuFLOPS is " + CpuBenchmark.this.mCpuFLOPS);
                    }
                    }
                }

                @Override
                public void CpuIOPSFinish(final double mCpuIOPS)
                {
                }
            });

            mCpuFLOPSBenchmarks[i].start();
        }


        // The joins make this method return only after every worker thread has ended.
        for (int i = 0; i < mTheadCnt; i++)
        {
            try
            {
                mCpuFLOPSBenchmarks[i].join();
            }
            catch (Exception e)
            {
                // A failed join is logged, and the loop goes on to the next thread.
                e.printStackTrace();
                DebugLog.i(TAG, "Interrupted !!!");
            }
        }
    }

    public void IOPSBenchmark(final int mThreadCnt, long maxRunTime)
    {
        // Resetting here lets a reused instance start its count and its mean from zero.
        IOPSCnt = 0;
        mCpuIOPS = 0;
        final CpuIOPSBenchmark[] mCpuIOPSBenchmarks = new CpuIOPSBenchmark[mThreadCnt];

        for (int i = 0; i < mThreadCnt; i++)
        {
            mCpuIOPSBenchmarks[i] = new CpuIOPSBenchmark(maxRunTime);

            mCpuIOPSBenchmarks[i].setBenchmarkListener(new CpuFLOPSAndIOPSListener()
            {
                @Override
                public void CpuFLOPSFinish(final double mCpuFLOPS)
                {
                }

                @Override
                public void CpuIOPSFinish(final double mCpuIOPS)
                {
                    ++IOPSCnt;
                    CpuBenchmark.this.mCpuIOPS += mCpuIOPS / mThreadCnt;

                    if (IOPSCnt == mThreadCnt)
                    {
                        mCpuBenchmarkListener.getCpuIOPS(CpuBenchmark.this.mCpuIOPS);
                        DebugLog.i(TAG, "The mCpuIOPS is " + CpuBenchmark.this.mCpuIOPS);
                    }
                }
            });

            mCpuIOPSBenchmarks[i].start();
        }

        for (int i = 0; i < mThreadCnt; i++)
        {
            try
            {
                mCpuIOPSBenchmarks[i].join();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                DebugLog.i(TAG, "Interrupted !!!");
            }
        }
    }
}
