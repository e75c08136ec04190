/*
 * Action event asking to visit the task with the given key, after an optional delay that defaults
 * to zero.
 */
package com.baidu.bdtask.ctrl.actions.dotask.visit

import com.baidu.bdtask.ctrl.TaskEventBase

class VisitTaskAction(val delay: Long = 0, taskSingleKey: String, code: Int? = null, message: String? = null) : TaskEventBase(taskSingleKey, code, message) {

    override fun getSingleKey(): String {
        return taskSingleKey
    }

    override fun getActionType(): Int {
        return 8
    }


}
