/*
 * Defers removeTaskInterceptor for the action id on BDPTask.instance.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCERemoveTaskInterceptorClosure(private val actionId: String) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.removeTaskInterceptor(actionId)
    }
}
