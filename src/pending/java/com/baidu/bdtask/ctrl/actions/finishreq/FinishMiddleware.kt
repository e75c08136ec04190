/*
 * Turns a FinishTaskAction into a request through TaskRequester and forwards the action once the
 * result arrives. A task not yet completed is forwarded at once with code 302. For a completed
 * task, the key goes into runningKeys before the request and leaves it in both callbacks.
 * Meanwhile, a second finish action for the same key is not forwarded.
 */
package com.baidu.bdtask.ctrl.actions.finishreq

import com.baidu.bdtask.ctrl.TaskStore
import com.baidu.bdtask.ctrl.request.TaskRequestCallback
import com.baidu.bdtask.ctrl.request.TaskRequester
import com.baidu.bdtask.framework.redux.Action
import com.baidu.bdtask.model.response.TaskResponseData
import java.util.concurrent.CopyOnWriteArraySet

class FinishMiddleware {

    /**
     * Every middleware built by createMiddleware on this instance closes over this requester and
     * runningKeys, so they share in-flight state.
     */
    private val taskRunner = TaskRequester()
    // keys of tasks whose finish request is still in flight
    private var runningKeys: MutableSet<String> = CopyOnWriteArraySet()


    fun createMiddleware(): (dispatch: (Action) -> Unit, getState: () -> TaskStore?) -> (next: (Action) -> Unit) -> (Action) -> Unit =
            { _, getState ->
                { next ->
                    { action ->

                        when (action) {
                            is FinishTaskAction -> {
                                // With no state or no matching entry, the action is dropped and
                                // next is not called.
                                getState()?.findEntry(action.getSingleKey())?.also { entry ->
                                    val info = entry.taskInfo
                                    if (!entry.taskStatus.isCompleted()) {
                                        // error code for a task that is not completed yet
                                        action.setCode(302)
                                        action.setMessage("task has been not completed")
                                        next(action)
                                    } else {
                                        // For example, two finish actions for key A arrive while
                                        // A's request runs. The first starts the request; the
                                        // second finds A present and stops here.
                                        if (!runningKeys.contains(info.singleKey)) {
                                            runningKeys.add(info.singleKey)
                                            taskRunner.request(info, object : TaskRequestCallback {
                                                override fun onSuccess(data: TaskResponseData) {
                                                    runningKeys.remove(info.singleKey)
                                                    // The response is copied into the action. Next then
                                                    // runs on whichever thread invokes the callback.
                                                    action.responseData = data.copy()
                                                    next(action)
                                                }

                                                override fun onError(errmsg: String, code: Int) {
                                                    // The key is also removed on error, so a later
                                                    // finish action for this task can request again.
                                                    runningKeys.remove(info.singleKey)
                                                    action.setCode(code)
                                                    action.setMessage(errmsg)
                                                    //继续传递
                                                    next(action)
                                                }
                                            })
                                        }
                                    }
                                }

                            }

                            else -> {
                                //继续传递
                                next(action)
                            }
                        }
                    }
                }
            }


}
