/*
 * Defers findTaskStateByActionId and returns its possibly null TaskState from BDPTask.instance at
 * invoke time.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEFindTaskStateByActionIdClosure(private val actionId: String) : () -> TaskState? {
    override fun invoke(): TaskState? {
        return BDPTask.instance.findTaskStateByActionId(actionId)
    }
}
