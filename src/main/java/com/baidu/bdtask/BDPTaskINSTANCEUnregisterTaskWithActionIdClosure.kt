/*
 * Defers unregisterTaskWithActionId for the action id, resolved against BDPTask.instance when
 * invoked.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEUnregisterTaskWithActionIdClosure(private val actionId: String) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.unregisterTaskWithActionId(actionId)
    }
}
