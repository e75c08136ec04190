package com.baidu.bdtask.framework.service.env

import com.baidu.bdtask.framework.annotation.SourceKeep

/**
 * 任务SDK的运行环境
 */
@SourceKeep
class TaskEnv private constructor(val name: String) {

    override fun toString(): String = name

    companion object {
        @JvmStatic
        val ONLINE = TaskEnv("online")
    }
}
