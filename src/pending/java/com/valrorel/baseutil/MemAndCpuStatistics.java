/*
 * Samples this process's CPU share and its memory (PSS in MB) every 10 seconds on its own
 * background thread, and keeps the latest values for getCPUandMemStatistics. The lazily created
 * singleton starts that thread in its constructor. init must supply a Context before sampling,
 * because memory reads use the ActivityManager it obtains; without it, memory reads as 0. start
 * sets the flag and posts the first message, and each handled message schedules the next. stop
 * only clears the flag, so the loop keeps running but no longer samples.
 */
package com.valrorel.baseutil;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class MemAndCpuStatistics implements Handler.Callback {

	/**
	 * Message code for the periodic sample.
	 */
	private static final int GET_NEW_CPU_MEM_INFO = 256;

	/**
	 * Totals from the previous sample. They stay null until the first sample, which only primes
	 * them.
	 */
	private Long lastCpuTime;
	private Long lastAppCpuTime;

    /**
     * Kept open between samples and rewound to the start before each read.
     */
    private RandomAccessFile procStatFile;
    private RandomAccessFile appStatFile;

	private double mCpu = 0;
	private double mMem = 0;
	
	private volatile boolean mInitFlag = false;
	private ActivityManager activityManager;

	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * object.
	 */
	private volatile static MemAndCpuStatistics instance = null;

	private HandlerThread handlerThread = null;
	private Handler handler = null;

	private MemAndCpuStatistics() {
		handlerThread = new HandlerThread("MemAndCpuStatistics");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper(), this);
		DebugLog.d("jzheng", " get new MemAndCpuStatistics " + this);
	}

	public static MemAndCpuStatistics getInstance() {
		if (instance == null) {
			synchronized (MemAndCpuStatistics.class) {
				if (instance == null)
					instance = new MemAndCpuStatistics();
			}
		}
		return instance;
	}
	
	/**
	 * Produces "cpu,mem" truncated to ints; for example, 12.7 and 85.4 give "12,85". A CPU value
	 * outside 0..100 is reported as 0.
	 */
	public String getCPUandMemStatistics() {
		int cpu = ((int) mCpu);
		if (cpu > 100 || cpu < 0) {
			cpu = 0;
		}
		String cpuAndMemString = String.valueOf(cpu) + "," + String.valueOf((int) mMem);

		return cpuAndMemString;
	}

	public void init(Context context) {
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public void start() {
		mInitFlag = true;
		handler.sendEmptyMessage(GET_NEW_CPU_MEM_INFO);
	}

	public void stop() {
		mInitFlag = false;
	}

	/**
	 * The first sample only records the totals and returns 0. Later samples return the process's
	 * ticks over all-CPU ticks since the previous sample, as a percentage. Example: the process
	 * gains 5 ticks while the system gains 200, giving 2.5. Results of 100 or more become 0, and
	 * any exception leaves the result at 0.
	 */
	private double sampleCPU() {
        double cpuUsage = 0.0;
        int cpuPercent = 0;
        try {
            if (procStatFile == null || appStatFile == null) {
                procStatFile = new RandomAccessFile("/proc/stat", "r");
                appStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            } else {
                procStatFile.seek(0L);
                appStatFile.seek(0L);
            }

            String procStatString = procStatFile.readLine();
            String appStatString = appStatFile.readLine();
            String procStats[] = procStatString.split(" ");
            String appStats[] = appStatString.split(" ");

			// The first line of /proc/stat is "cpu  ..." with two spaces, so the values start at index 2
			long cpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4])
					+ Long.parseLong(procStats[5]) + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7])
					+ Long.parseLong(procStats[8]);
			// utime + stime of this process
			long appTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);
			
			if (lastCpuTime == null && lastAppCpuTime == null) {
				lastCpuTime = cpuTime;
				lastAppCpuTime = appTime;
			} else {
				cpuUsage = (double) (appTime - lastAppCpuTime) / (double) (cpuTime - lastCpuTime) * 100.0;
				cpuPercent = (int) cpuUsage;
				if (cpuPercent >= 100) {
					cpuUsage = 0;
				}

				lastCpuTime = cpuTime;
				lastAppCpuTime = appTime;
			}
        } catch (FileNotFoundException e) {
            cpuUsage = 0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

		return cpuUsage;
	}

	/**
	 * Reads total PSS in kilobytes for this pid and converts it to megabytes; for example, 87040
	 * kB gives 85.0. A negative PSS, an empty result or an exception gives 0.
	 */
	private double sampleMemory() {
		double result = 0.0;
		try {
			int[] myMempid = new int[] { android.os.Process.myPid() };
			android.os.Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(myMempid);
			if (memoryInfo.length > 0) {
				int totalPss = memoryInfo[0].getTotalPss();
				if (totalPss >= 0) {
					result = totalPss / 1024.0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Pending copies are removed first, so repeated start() calls merge into one loop. The next
	 * run is always queued 10 s later whatever the flag, so start can resume sampling after stop.
	 * Returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case GET_NEW_CPU_MEM_INFO:
				handler.removeMessages(GET_NEW_CPU_MEM_INFO);
				if(mInitFlag) {
					mCpu = sampleCPU();
					mMem = sampleMemory();
				}
				handler.sendEmptyMessageDelayed(GET_NEW_CPU_MEM_INFO, 10000);
				break;
		}
		return false;
	}
}
