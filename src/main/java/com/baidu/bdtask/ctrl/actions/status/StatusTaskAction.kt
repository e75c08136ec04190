package com.baidu.bdtask.ctrl.actions.status

import com.baidu.bdtask.ctrl.TaskEventBase

/**
 * 直接把任务置为status，例如注销任务
 */
class StatusTaskAction(
    taskSingleKey: String,
    private val status: Int,
    code: Int? = null,
    message: String? = null
) : TaskEventBase(taskSingleKey, code, message) {

    override fun getSingleKey(): String {
        return taskSingleKey
    }

    override fun getActionType(): Int {
        return status
    }
}
