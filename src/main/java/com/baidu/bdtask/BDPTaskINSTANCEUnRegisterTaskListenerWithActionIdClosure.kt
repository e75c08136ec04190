/*
 * Defers unRegisterTaskListenerWithActionId for actonId and a nullable callback, reading
 * BDPTask.instance at invocation time.
 */
package com.baidu.bdtask

import com.baidu.bdtask.callbacks.TaskCallback

internal class BDPTaskINSTANCEUnRegisterTaskListenerWithActionIdClosure(private val actonId: String, private val taskCallback: TaskCallback?) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.unRegisterTaskListenerWithActionId(actonId, taskCallback)
    }
}
