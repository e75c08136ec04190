package com.baidu.bdtask.framework.service

import android.app.Activity
import android.content.Context
import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.framework.service.env.EnvService
import com.baidu.bdtask.framework.service.env.TaskEnv
import com.baidu.bdtask.framework.service.image.ImageService
import com.baidu.bdtask.framework.service.router.SchemeService
import com.lorrofen.flow.common.ContextHolder

/**
 * 接入方提供给任务SDK的服务；未接入配置时[envService]使用应用自身的默认环境
 */
class ServiceLocator(
    val envService: EnvService,
    val schemeService: SchemeService,
    val imageService: ImageService
) {
    /**
     * 未配置时的环境：应用Context、线上环境、不带接入方版本号
     */
    private object DefaultEnvService : EnvService {
        @Volatile
        private var curActivity: Activity? = null

        override fun getAppVersion(): String = ""

        override fun getCurActivity(): Activity? = curActivity

        override fun setCurActivity(context: Activity) {
            curActivity = context
        }

        override fun getEnv(): TaskEnv = TaskEnv.ONLINE

        override fun getSdkVersion(): String = "1.0.0"

        override fun isDebugAble(): Boolean = false

        override fun getAppContext(): Context = ContextHolder.getContext()
    }

    companion object {
        val envService: EnvService
            get() = BDPTask.serviceManager?.envService ?: DefaultEnvService
    }
}
