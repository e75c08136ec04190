/*
 * Defers findTaskStateByActionIdsAsync, spreading the stored array back into varargs; results
 * reach the stored callback.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEFindTaskStateByActionIdsAsyncClosure(private val callback: TaskStateCallback, private val actionIds: Array<String>) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.findTaskStateByActionIdsAsync(callback, *actionIds)
    }
}
