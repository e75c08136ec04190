/*
 * Action event for finishing a keyed task. FinishMiddleware fills responseData on success, or code
 * and message on error, before forwarding it.
 */
package com.baidu.bdtask.ctrl.actions.finishreq

import com.baidu.bdtask.ctrl.TaskEventBase
import com.baidu.bdtask.model.response.TaskResponseData

class FinishTaskAction : TaskEventBase {
    var responseData: TaskResponseData?

    constructor(taskSingleKey: String, responseData: TaskResponseData? = null, code: Int? = null, message: String? = null) : super(taskSingleKey, code, message) {
        this.responseData = responseData
    }

    override fun getSingleKey(): String {
        return taskSingleKey
    }

    override fun getActionType(): Int {
        return 22
    }

}
