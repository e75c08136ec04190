/*
 * Defers registerTaskListenerWithActionId for actonId and a nullable callback, reading
 * BDPTask.instance at the moment of invocation.
 */
package com.baidu.bdtask

import com.baidu.bdtask.callbacks.TaskCallback

internal class BDPTaskINSTANCERegisterTaskListenerWithActionIdClosure(private val actonId: String, private val taskCallback: TaskCallback?) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.registerTaskListenerWithActionId(actonId, taskCallback)
    }
}
