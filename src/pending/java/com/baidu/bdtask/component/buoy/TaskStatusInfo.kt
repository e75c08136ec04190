package com.baidu.bdtask.component.buoy

import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.annotation.SourceKeep
import com.baidu.bdtask.model.response.TaskProcessData

/**
 * 状态UI数据类
 * @param taskStatus 状态信息
 * @param uiConfig UI配置信息
 */
@SourceKeep
class TaskStatusInfo(
    val taskStatus: TaskStatus,
    val uiConfig: TaskBuoyUIConfig, val totalProcess: TaskProcessData?, val extra: String = ""
)
