/*
 * Ties a countdown timer to a visit-duration task. It installs a listener on the view model that
 * adds each tick's interval to timeInterval and refreshes the buoy. On start, pause, resume or
 * finish, that listener reports the pending time to BDPTask.addDurationWithActionId, but only
 * while sync is on. The displayed rate is the stored stay duration plus the unreported local time,
 * divided by taskRule.stay and capped at 1. start and resume run only for a registered task, and
 * timerCallback receives each callback after the internal handling.
 */
package com.baidu.bdtask.component.buoy.timer

import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.component.buoy.BuoyComponent
import com.baidu.bdtask.component.buoy.ITimerBuoyComponent
import com.baidu.bdtask.component.buoy.TaskBuoyViewData
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel
import com.baidu.bdtask.component.timer.StatusListener
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView
import com.baidu.bdtask.model.info.TaskInfo

open class TimerBuoyComponent(
    private val view: BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel>,
    private val viewModel: TimerBuoyViewModel, private val taskInfo: TaskInfo
) :
    BuoyComponent(view, viewModel, taskInfo), ITimerBuoyComponent {

    /**
     * Holds the time ticked since the last report. Writes happen under synchronized(this), but
     * getCurProcessRate reads it without the lock, hence the volatile.
     */
    @Volatile
    private var timeInterval: Long = 0

    /**
     * Non-visit tasks have a total of 0; visit tasks use formatStay from the rule.
     */
    override fun getFormatTotal(
        taskInfo: TaskInfo,
        taskStatus: TaskStatus
    ): Long {
        if (!taskInfo.isVisitAction) {
            return 0
        }
        return taskInfo.taskRule.formatStay
    }

    // 显示进度初始值从Status里面获取
    override fun getCurProcessRate(info: TaskInfo, status: TaskStatus): Float {
        // Example: stay 10000 ms, stored stayDurTimeMs 4000 and local timeInterval 1000 give 0.5.
        // A stay of 0 yields 0 instead of dividing by zero.
        return if (info.isVisitAction) {
            val formatTotalVisitTime: Long = info.taskRule.stay
            if (formatTotalVisitTime != 0L) {
                var rate =
                    ((status.process.stayDurTimeMs + timeInterval) * 1f / formatTotalVisitTime).coerceAtMost(
                        1f
                    )
                rate
            } else {
                0f
            }
        } else {
            0f
        }
    }

    /**
     * Receives every timer callback after local time and the buoy have already been updated.
     */
    var timerCallback: StatusListener? = null

    /**
     * When false, lifecycle callbacks skip reporting and leave timeInterval untouched. pause(sync)
     * and stop(sync) set it; start and resume set it back to true.
     */
    private var sync: Boolean = true


    private fun syncVisitTime() {
        synchronized(this) {
            // Reading and zeroing share the lock with addLocalVisitTime, so no tick lands between
            // the read and the reset and gets lost.
            if (sync) {
                val curVisitTime = timeInterval
                timeInterval = 0L
                BDPTask.addDurationWithActionId(taskInfo.actionId, curVisitTime)
            }
        }
    }

    private fun isEnable(): Boolean {
        val findTaskStateByActionId = BDPTask.findTaskStateByActionId(taskInfo.actionId)
        // The component is disabled when no task state exists for the action id or its status is
        // unregistered.
        if (findTaskStateByActionId == null || findTaskStateByActionId.taskStatus.isUnRegistered) {
            return false
        }
        return true
    }

    private fun addLocalVisitTime(time: Long) {
        synchronized(this) {
            timeInterval += time
        }
    }

    private fun clearLocalVisitTime() {
        synchronized(this) {
            timeInterval = 0
        }
    }

    /**
     * 计时器监听回调，默认开启了同步数据功能
     */
    init {
        viewModel.timerStatusListener = object : StatusListener.DefaultStatusListener() {
            override fun onTick(millisUntilFinished: Long, tickInterval: Long) {
                addLocalVisitTime(tickInterval)
                // This runs after the interval is added, so the refreshed rate already includes
                // this tick.
                this@TimerBuoyComponent.updateBuoyViewWithClear(taskInfo)
                timerCallback?.onTick(millisUntilFinished, tickInterval)
            }

            override fun onFinish() {
                syncVisitTime()
                timerCallback?.onFinish()
            }

            override fun onStart() {
                syncVisitTime()
                timerCallback?.onStart()
            }

            override fun onPause() {
                syncVisitTime()
                timerCallback?.onPause()
            }

            override fun onResume() {
                syncVisitTime()
                timerCallback?.onResume()
            }
        }
    }


    override fun start() {
        if (isEnable()) {
            // Starting drops unreported local time, so a fresh run counts only the stored
            // duration; resume keeps it.
            clearLocalVisitTime()
            sync = true
            viewModel.start()
        }
    }

    override fun resume() {
        if (isEnable()) {
            sync = true
            viewModel.resume()
        }
    }

    override fun pause() {
        pause(true)
    }

    override fun pause(sync: Boolean) {
        // Passing false means the onPause callback will not report the accumulated time.
        this.sync = sync
        viewModel.pause()
    }

    override fun stop() {
        stop(true)
    }

    override fun stop(sync: Boolean) {
        this.sync = sync
        viewModel.stop()
        // Stopping also detaches the buoy view.
        detachFromWindow()
    }

    override fun onError(taskInfo: TaskInfo, code: Int, errorMsg: String) {
        // Any error except code 304 stops the timer with reporting on.
        if (code != 304) {
            stop(true)
        }
    }
}
