/*
 * Defers findTaskStateByActionIdAsync; the answer goes to the stored callback rather than being
 * returned here.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEFindTaskStateByActionIdAsyncClosure(private val actionId: String, private val callback: TaskStateCallback) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.findTaskStateByActionIdAsync(actionId, callback)
    }
}
