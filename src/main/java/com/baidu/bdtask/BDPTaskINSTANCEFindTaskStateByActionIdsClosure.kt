/*
 * Defers findTaskStateByActionIds, spreading the stored array into varargs, and returns its
 * nullable TaskState.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEFindTaskStateByActionIdsClosure(private val actionIds: Array<String>) : () -> TaskState? {
    override fun invoke(): TaskState? {
        return BDPTask.instance.findTaskStateByActionIds(*actionIds)
    }
}
