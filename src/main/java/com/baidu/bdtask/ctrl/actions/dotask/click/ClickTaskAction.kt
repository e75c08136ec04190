package com.baidu.bdtask.ctrl.actions.dotask.click

import com.baidu.bdtask.ctrl.TaskEventBase
import com.baidu.bdtask.ctrl.model.TaskStatus

/**
 * 上报一次行为，任务次数加一
 */
class ClickTaskAction(
    taskSingleKey: String,
    code: Int? = null,
    message: String? = null
) : TaskEventBase(taskSingleKey, code, message) {

    override fun getSingleKey(): String {
        return taskSingleKey
    }

    override fun getActionType(): Int {
        return TaskStatus.STATUS_DOING
    }
}
