/*
 * Decides whether a device should decode HEVC (H.265) and at what level, and reports both answers
 * through a CpuBenchmarkCallBack. calculateCpuPerformance runs six rounds of CpuBenchmark FLOPS
 * and IOPS tests and keeps the mean of the last three rounds in mFlops and mIops. It then hands
 * those totals to the two decision methods. Each decision first looks up the name from
 * CPUManager.getCpuModel in the CpuModelInfo lists. Otherwise it pairs the benchmark sum with a
 * hardware tier built from core count, maximum frequency, SDK level and, in the newer rules,
 * memory.
 */
package com.valrorel.baseutil;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class CpuBenchmarkUtils {

    private CpuBenchmarkCallBack cpuBenchmarkCallBack;

    /**
     * Level codes whose numbers do not follow rank: HIGH is 1 and LOWER is 3, and SUPER_CPU_LEVEL
     * appears in the tier rules only as the core-count bound 4.
     */
    private static final int HIGH_CPU_LEVEL = 1;
    private static final int MEDIUM_CPU_LEVEL = 2;
    private static final int LOWER_CPU_LEVEL = 3;
    private static final int SUPER_CPU_LEVEL = 4;
    private static final int NO_SUPPORT = 0;
    private static final int NO_KNOWN = -1;

	/*注意事项：
	 * CPU等级综合评估两部分：1. 取决于CPU类型、核心个数、频率和内存
	 * 2. FLOPS和IOPS值综合
	 * */

    public void setCpuBenchmarkCallBack(CpuBenchmarkCallBack cpuBenchmarkCallBack) {
        // calculateCpuPerformance calls this callback with no null check, so it must be set before
        // the benchmark runs.
        this.cpuBenchmarkCallBack = cpuBenchmarkCallBack;
    }

    private double mFlops;
    private double mIops;
    /**
     * Shared with the listeners below: the loop advances it and each callback reads it when
     * called, so a result counts only if i exceeds 2 at that moment.
     */
    private int i = 0;
    private int mSupportH265CpuLevel;

    public void calculateCpuPerformance() {
        calculateCpuPerformance(false);
    }

    public void calculateCpuPerformance(boolean NewCpuHeaderLevelLogic) {

        for (i = 0; i <= 5; i++) {
            CpuBenchmark mCpuBenchmark = new CpuBenchmark();
            mCpuBenchmark.setCpuBenchmarkListener(new CpuBenchmarkListener() {

                // 只累计后三轮的结果并取平均
                @Override
                public void getCpuIOPS(double iops) {
                    if (i > 2) {
                        // Scaling by 1000 turns the per-nanosecond rate into a per-microsecond
                        // one, and dividing by 3 makes three rounds sum to their mean; for example
                        // 0.0021, 0.0018 and 0.0021 add 0.7 + 0.6 + 0.7 = 2.0.
                        mIops += (iops * 1000) / 3;
                    }
                }

                @Override
                public void getCpuFLOPS(double flops) {
                    if (i > 2) {
                        mFlops += (flops * 1000) / 3;
                    }
                }

            });

            mCpuBenchmark.FLOPSBenchmark(CPUManager.getNumCores(), 5000);
            mCpuBenchmark.IOPSBenchmark(CPUManager.getNumCores(), 5000);
        }

        // The level always uses the newer tier rules, while the yes/no answer follows
        // NewCpuHeaderLevelLogic, so the two answers can disagree.
        mSupportH265CpuLevel = supportHEVCLevel(mFlops, mIops);
        final boolean isSupportHEVC = isSupportHEVC(mFlops, mIops, 5, NewCpuHeaderLevelLogic);

        cpuBenchmarkCallBack.isSupportHEVC(isSupportHEVC);
        cpuBenchmarkCallBack.supportHEVCLevel(mSupportH265CpuLevel);
    }

    /**
     * Returns true at once for a model in the 720p list. Otherwise it needs a benchmark sum of at
     * least Cpups and a MEDIUM or HIGH tier, so a model in the no-support list is judged by that
     * same test. Example: 3.1 + 2.2 = 5.3 ≥ 5 with a MEDIUM tier gives true.
     */
    private boolean isSupportHEVC(double mFlops, double mIops, double Cpups, boolean NewCpuHeaderLevelLogic) {
        boolean IsSupportHEVC = true;

        if (CPUManager.getCpuModel() != null && isContainsCpuModelInfo() && getCpuLevelBasedModel() == HIGH_CPU_LEVEL) {
            return IsSupportHEVC;
        }

        int cpu_level;
        if (NewCpuHeaderLevelLogic) {
            cpu_level = getCpuLevel();
        } else {
            cpu_level = getCpuLevelOldLogic();
        }

        if ((mFlops + mIops) >= Cpups && ((cpu_level == MEDIUM_CPU_LEVEL || cpu_level == HIGH_CPU_LEVEL))) {
            IsSupportHEVC = true;
        } else {
            IsSupportHEVC = false;
        }

        return IsSupportHEVC;
    }

    /**
     * A listed model takes its level straight from the lists. Any other model needs a sum of 5, 4
     * or 3 together with exactly the HIGH, MEDIUM or LOWER tier.
     */
    private int supportHEVCLevel(double mFlops, double mIops) {
        int SupportHEVCLevel = NO_SUPPORT;

        if (CPUManager.getCpuModel() != null && isContainsCpuModelInfo()) {
            SupportHEVCLevel = getCpuLevelBasedModel();
            if (SupportHEVCLevel != NO_KNOWN) {
                return SupportHEVCLevel;
            }
        }

        int CpuLevel = getCpuLevel();
        double CpuPS = 0;
        CpuPS = mFlops + mIops;

        // The tier must match exactly: a HIGH tier with a sum of 4.5 fails here, and the later
        // tests need other tiers, so it ends as NO_SUPPORT.
        if (CpuPS >= 5 && CpuLevel == HIGH_CPU_LEVEL) {
            SupportHEVCLevel = HIGH_CPU_LEVEL;
        } else if (CpuPS >= 4 && CpuLevel == MEDIUM_CPU_LEVEL) {
            SupportHEVCLevel = MEDIUM_CPU_LEVEL;
        } else if (CpuPS >= 3 && CpuLevel == LOWER_CPU_LEVEL) {
            SupportHEVCLevel = LOWER_CPU_LEVEL;
        } else {
            SupportHEVCLevel = NO_SUPPORT;
        }

        return SupportHEVCLevel;

    }

    private int getCpuLevelOldLogic() {
        // Never returns NO_SUPPORT, and below SDK 21 every device is LOWER. Example: 8 cores at
        // 2.0 misses HIGH, which needs 2.2, but meets the 8-core MEDIUM rule of 1.8.
        if (CPUManager.getMaxCpuFrequence() >= 2.2 && CPUManager.getNumCores() >= 8 && android.os.Build.VERSION.SDK_INT >= 21) {
            return HIGH_CPU_LEVEL;
        } else if ((SUPER_CPU_LEVEL <= CPUManager.getNumCores() && CPUManager.getNumCores() < 8) && (CPUManager.getMaxCpuFrequence() >= 2.0 && android.os.Build.VERSION.SDK_INT >= 21) || (CPUManager.getNumCores() >= 8 && CPUManager.getMaxCpuFrequence() >= 1.8 && android.os.Build.VERSION.SDK_INT >= 21)) {
            return MEDIUM_CPU_LEVEL;
        } else {
            return LOWER_CPU_LEVEL;
        }
    }

    private int getCpuLevel() {
        // Fewer than 4 cores always gives NO_SUPPORT. Memory / 1024 must exceed 2 for HIGH or
        // MEDIUM and 1 for LOWER, so a value of exactly 2048 gives 2.0 and is not enough for those
        // two tiers.
        if (((CPUManager.getMaxCpuFrequence() >= 1.8 && CPUManager.getNumCores() >= 8 && android.os.Build.VERSION.SDK_INT >= 19) || (CPUManager.getMaxCpuFrequence() >= 2.2 && (SUPER_CPU_LEVEL <= CPUManager.getNumCores()) && CPUManager.getNumCores() < 8 && android.os.Build.VERSION.SDK_INT >= 21)) && CPUManager.getTotalMemory() / 1024f > 2) {
            return HIGH_CPU_LEVEL;
        } else if (((SUPER_CPU_LEVEL <= CPUManager.getNumCores() && CPUManager.getNumCores() < 8) && (CPUManager.getMaxCpuFrequence() >= 1.8 && android.os.Build.VERSION.SDK_INT >= 21) || (CPUManager.getNumCores() >= 8 && CPUManager.getMaxCpuFrequence() >= 1.7 && android.os.Build.VERSION.SDK_INT >= 19)) && CPUManager.getTotalMemory() / 1024f > 2) {
            return MEDIUM_CPU_LEVEL;
        } else if (((SUPER_CPU_LEVEL <= CPUManager.getNumCores() && CPUManager.getNumCores() < 8) && (CPUManager.getMaxCpuFrequence() >= 1.5 && android.os.Build.VERSION.SDK_INT >= 19) || (CPUManager.getNumCores() >= 8 && CPUManager.getMaxCpuFrequence() >= 1.4 && android.os.Build.VERSION.SDK_INT >= 16)) && CPUManager.getTotalMemory() / 1024f > 1) {
            return LOWER_CPU_LEVEL;
        } else {
            return NO_SUPPORT;
        }
    }

    private boolean isContainsCpuModelInfo() {
        String CpuModel = CPUManager.getCpuModel();

        List<String> SupportList = Arrays.asList(CpuModelInfo.IsSupport720p);
        List<String> DoubtList = Arrays.asList(CpuModelInfo.IsSupport540p);
        List<String> SupportList360p = Arrays.asList(CpuModelInfo.IsSupport360p);
        List<String> NoSupportList = Arrays.asList(CpuModelInfo.IsNoSupport);

        // Matching is a case-insensitive comparison against whole list entries.
        if (containsModel(SupportList, CpuModel) ||
                containsModel(DoubtList, CpuModel) ||
                containsModel(SupportList360p, CpuModel) ||
                containsModel(NoSupportList, CpuModel)) {
            return true;
        }

        return false;
    }

    private int getCpuLevelBasedModel() {
        String CpuModel = CPUManager.getCpuModel();

        List<String> SupportList = Arrays.asList(CpuModelInfo.IsSupport720p);
        List<String> DoubtList = Arrays.asList(CpuModelInfo.IsSupport540p);
        List<String> SupportList360p = Arrays.asList(CpuModelInfo.IsSupport360p);
        List<String> NoSupportList = Arrays.asList(CpuModelInfo.IsNoSupport);

        // The first match wins, best list first: "Exynos 8895" sits in both the 720p and
        // no-support lists and so yields HIGH.
        if (containsModel(SupportList, CpuModel)) {
            return HIGH_CPU_LEVEL;
        } else if (containsModel(DoubtList, CpuModel)) {
            return MEDIUM_CPU_LEVEL;
        } else if (containsModel(SupportList360p, CpuModel)) {
            return LOWER_CPU_LEVEL;
        } else if (containsModel(NoSupportList, CpuModel)) {
            return NO_SUPPORT;
        } else {
            return NO_KNOWN;
        }
    }

    /**
     * model must be non-null; both callers check CPUManager.getCpuModel for null before reaching
     * here. An empty list gives false.
     */
    private static boolean containsModel(List<String> list, String model) {
        for (String entry : list) {
            if (model.equalsIgnoreCase(entry)) {
                return true;
            }
        }
        return false;
    }

}
