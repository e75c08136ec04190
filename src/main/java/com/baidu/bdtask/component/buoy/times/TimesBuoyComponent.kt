/*
 * Drives a buoy whose progress counts repeated actions, but only for click-action tasks; other
 * tasks get a rate and total of zero. The rate divides the recorded repeat times by the rule's
 * repeat count, and the total is that repeat count. Adding a count first looks up the task state
 * asynchronously, and the action is recorded only when the callback sees a task that is
 * registered. Errors with any code other than 304 detach the view.
 */
package com.baidu.bdtask.component.buoy.times

import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.TaskState
import com.baidu.bdtask.TaskStateCallback
import com.baidu.bdtask.component.buoy.BuoyComponent
import com.baidu.bdtask.component.buoy.ITimesBuoyComponent
import com.baidu.bdtask.component.buoy.TaskBuoyViewData
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView
import com.baidu.bdtask.framework.utils.DebugTrace
import com.baidu.bdtask.model.info.TaskInfo

class TimesBuoyComponent(
        private val view: BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel>,
        private val viewModel: TaskBuoyViewModel,
        private val taskInfo: TaskInfo
) : BuoyComponent(view, viewModel, taskInfo), ITimesBuoyComponent {

    /**
     * For a click task with repeat 5 and 2 recorded repeats this returns 0.4. A repeat of 0
     * returns 0 instead of dividing by zero. The result is not capped, so more repeats than the
     * rule allows give a value above 1.
     */
    override fun getCurProcessRate(taskInfo: TaskInfo, taskStatus: TaskStatus): Float {
        return if (taskInfo.isClickAction) {
            val repeat = taskInfo.taskRule.repeat
            if (repeat != 0) {
                taskStatus.process.repeatTimes.toFloat() / repeat
            } else {
                0f
            }
        } else {
            0f
        }
    }

    override fun getFormatTotal(taskInfo: TaskInfo, taskStatus: TaskStatus): Long {
        return if (taskInfo.isClickAction) {
            taskInfo.taskRule.repeat.toLong()
        } else {
            0L
        }
    }

    override fun addOnce(actionId: String) {
        BDPTask.INSTANCE.findTaskStateByActionIdAsync(actionId, AddOnceCallback(actionId))
    }

    /**
     * Looks up the state by this component's own task action id and passes duplicate on to the
     * callback.
     */
    override fun addOnce(actionId: String, duplicate: String) {
        BDPTask.INSTANCE.findTaskStateByActionIdAsync(taskInfo.actionId, DuplicateAddOnceCallback(duplicate))
    }

    override fun onError(taskInfo: TaskInfo, code: Int, errorMsg: String) {
        if(code != 304) {
            detachFromWindow()
        }
    }

    private class AddOnceCallback(private val actionId: String) : TaskStateCallback {
        override fun onInvoke(taskState: TaskState?) {
            DebugTrace.debug { "addOnce:taskStatus:$taskState" }
            taskState?.apply {
                // A null state or an unregistered task drops the action without any call or error.
                if (!this.taskStatus.isUnRegistered) {
                    BDPTask.INSTANCE.addActionWithActionId(actionId)
                }
            }
        }
    }

    /**
     * An inner class so it can read the enclosing component's taskInfo. When the rule needs
     * uniqueness, the duplicate key is sent along with the action id; otherwise the action is
     * added without it.
     */
    private inner class DuplicateAddOnceCallback(private val duplicate: String) : TaskStateCallback {
        override fun onInvoke(taskState: TaskState?) {
            DebugTrace.debug { "addOnce with duplicate $duplicate:taskStatus:$taskState" }
            taskState?.apply {
                if (!this.taskStatus.isUnRegistered) {
                    if (this@TimesBuoyComponent.taskInfo.taskRule.isNeedUnique) {
                        BDPTask.INSTANCE.addActionWithActionId(this@TimesBuoyComponent.taskInfo.actionId, duplicate)
                    } else {
                        BDPTask.INSTANCE.addActionWithActionId(this@TimesBuoyComponent.taskInfo.actionId)
                    }
                }
            }
        }
    }
}
