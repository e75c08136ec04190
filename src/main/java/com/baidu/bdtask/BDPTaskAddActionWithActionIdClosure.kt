/*
 * Produces, only when invoked, an addActionWithActionId text naming the task info, which prints as
 * null when absent.
 */
package com.baidu.bdtask

import com.baidu.bdtask.model.info.TaskInfo

internal class BDPTaskAddActionWithActionIdClosure(private val taskInfo: TaskInfo?) : () -> String {
    override fun invoke(): String {
        return "addActionWithActionId:$taskInfo"
    }
}
