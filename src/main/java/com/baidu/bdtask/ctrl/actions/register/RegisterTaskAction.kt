package com.baidu.bdtask.ctrl.actions.register

import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.TaskEventBase
import com.baidu.bdtask.ctrl.interceptor.BaseTaskInterceptor
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.model.info.TaskInfo

/**
 * 登记任务：清掉同key的旧任务后以运行状态重新登记
 */
class RegisterTaskAction(
    val taskInfo: TaskInfo,
    val callback: TaskCallback?,
    val interceptor: BaseTaskInterceptor?
) : TaskEventBase(taskInfo.singleKey, null, null) {

    override fun getSingleKey(): String {
        return taskInfo.singleKey
    }

    override fun getActionType(): Int {
        return TaskStatus.STATUS_RUNNING
    }
}
