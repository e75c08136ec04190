package com.baidu.bdtask.framework.utils

import com.baidu.bdtask.framework.service.ServiceLocator

object AppUtils {

    /**
     * 宿主应用的版本名，取不到时为空串
     */
    fun getVersionName(): String {
        return try {
            val context = ServiceLocator.envService.appContext
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
