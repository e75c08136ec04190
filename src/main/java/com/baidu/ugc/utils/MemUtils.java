/*
 * Reads /proc/meminfo through the hidden android.os.Process.readProcLines method, found by
 * reflection, and reports total, free, buffers and cached memory in MB. Those figures are turned
 * into a used-memory fraction.
 */
package com.baidu.ugc.utils;

import java.lang.reflect.Method;

public class MemUtils {

    public static long[] getMemInfo() {
        // The slots keep the order of memInfoFields below, and any failure leaves all four at 0.
        long[] sysMemInfo = new long[4]; // total,free,buffers,cached

        try {
            Class<?> clazz = Class.forName("android.os.Process");
            Method method = clazz.getMethod("readProcLines", new Class[]{
                    String.class, String[].class, long[].class});

            String[] memInfoFields = new String[]{"MemTotal:", "MemFree:", "Buffers:", "Cached:"};
            long[] memInfoSizes = new long[memInfoFields.length];
            memInfoSizes[0] = 30;
            memInfoSizes[1] = -30;

            try {
                method.invoke(null, new Object[]{
                        "/proc/meminfo", memInfoFields, memInfoSizes});

                for (int i = 0; i < memInfoSizes.length; i++) {
                    // /proc/meminfo reports kB, so dividing by 1024 gives MB, truncated.
                    sysMemInfo[i] = memInfoSizes[i] / 1024;
                }
            } catch (Exception e) {
                e.printStackTrace(); // System method cannot be accessed.
            }
        } catch (Exception e) {
            e.printStackTrace(); // Method cannot be found
        }

        return sysMemInfo;
    }

    /**
     * Returns 1 minus (free + buffers + cached) / total. With total 4000, free 1000, buffers 200
     * and cached 800, that is 1 - 2000/4000 = 0.5. A failed read gives total 0 and therefore 0.
     */
    public static float getFreeAndTotalMem() {
        float ret = 0;
        long[] infos = getMemInfo();
        if (infos[0] > 0) {
            ret = 1.0f - (float) (infos[1] + infos[2] + infos[3]) / infos[0];
        }
        return ret;
    }

}
