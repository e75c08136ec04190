/*
 * Produces, only when invoked, an addDurationWithActionId text naming the task info, printing null
 * when absent.
 */
package com.baidu.bdtask

import com.baidu.bdtask.model.info.TaskInfo

internal class BDPTaskAddDurationWithActionIdClosure(private val taskInfo: TaskInfo?) : () -> String {
    override fun invoke(): String {
        return "addDurationWithActionId:$taskInfo"
    }
}
