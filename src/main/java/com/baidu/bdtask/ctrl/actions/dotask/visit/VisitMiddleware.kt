/*
 * Builds a redux-style middleware that checks each VisitTaskAction against the stored task entry
 * before passing it on. An unregistered task gets code 303 and a message attached. Every other
 * action passes through unchanged.
 */
package com.baidu.bdtask.ctrl.actions.dotask.visit

import com.baidu.bdtask.ctrl.TaskStore
import com.baidu.bdtask.framework.redux.Action
import com.baidu.bdtask.framework.utils.DebugTrace

class VisitMiddleware {


    /**
     * The curried layers take dispatch and the state getter, then next, then the action; dispatch
     * is never used. A VisitTaskAction with no state or no matching entry is not forwarded at all.
     */
    fun createMiddleware(): (dispatch: (Action) -> Unit, getState: () -> TaskStore?) -> (next: (Action) -> Unit) -> (Action) -> Unit =
            { _, getState ->
                { next ->
                    { action ->
                        when (action) {
                            is VisitTaskAction -> {
                                getState()?.findEntry(action.getSingleKey())?.also {
                                    if (it.taskStatus.isUnRegistered) {
                                        DebugTrace.debug("task has been UnRegistered", "state")
                                        // error code for an unregistered task
                                        action.setCode(303)
                                        action.setMessage("task has been unregistered")
                                        // The marked action is still forwarded, so later stages
                                        // read the code instead of losing the action.
                                        next(action)
                                    } else {
                                        //继续传递
                                        next(action)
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
