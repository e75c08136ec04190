/*
 * Reads the host app's version and compares dotted version strings segment by segment.
 * getAppVersion prefers the version set in the env service and falls back to the package version
 * name when that is empty. isCurrentVersionAtLeast feeds it into compareVersions, which returns 1,
 * -1 or 0.
 */
package com.baidu.bdtask.utils

import android.text.TextUtils
import com.baidu.bdtask.framework.service.ServiceLocator
import com.baidu.bdtask.framework.utils.AppUtils
import java.util.LinkedList

object AppVersionUtils {
    fun getAppVersion(): String {
        return if (ServiceLocator.envService.appVersion == "") {
            AppUtils.getVersionName()
        } else {
            ServiceLocator.envService.appVersion
        }
    }

    fun isCurrentVersionAtLeast(version: String): Boolean {
        return compareVersions(getAppVersion(), version) >= 0
    }

    /**
     * Inclusive: a deadline equal to the current epoch millisecond still counts as not passed.
     */
    fun isBeforeDeadline(deadlineTime: Long): Boolean {
        return System.currentTimeMillis() <= deadlineTime
    }

    @JvmStatic
    fun compareVersions(version1: String, version2: String): Int {
        val split1 = version1.trim().split(".")
        val split2 = version2.trim().split(".")

        val version1List = LinkedList<String>()
        val version2List = LinkedList<String>()

        // Empty segments are dropped, so "1..2" compares the same as "1.2".
        for (s in split1) {
            val cV = s.trim()
            if (cV != "") {
                version1List.add(cV)
            }
        }
        for (s in split2) {
            val cV = s.trim()
            if (cV != "") {
                version2List.add(cV)
            }
        }
        // The first unequal pair decides; for same-length digit segments the string comparison
        // matches numeric order, e.g. "12" vs "19" gives -1.
        while ((!version1List.isEmpty()) && (!version2List.isEmpty())) {
            val cV1 = version1List.pollFirst()!!
            val cV2 = version2List.pollFirst()!!
            // A segment with more digits is the larger number, so "10" comes after "9".
            val result = if (cV1.length != cV2.length) cV1.length - cV2.length else cV1.compareTo(cV2)
            if (result > 0) {
                return 1
            } else if (result < 0) {
                return -1
            }
        }
        if (!version1List.isEmpty() || !version2List.isEmpty()) {
            while (!version1List.isEmpty()) { //长度较长
                if (TextUtils.equals(version1List.pollFirst(), "0")) { //长度长但是变弱
                    continue
                } else {
                    return 1
                }
            }
            while (!version2List.isEmpty()) {
                if (TextUtils.equals(version2List.pollFirst(), "0")) { //长度长但是变弱
                    continue
                } else {
                    return -1
                }
            }
        }
        return 0
    }
}
