/*
 * Runs a TaskCountDownTimer over a visit task's remaining stay time and tracks its lifecycle in
 * bit flags. Each start or resume builds a new timer ticking every 200 ms, forwarding its
 * callbacks to timerStatusListener. A timer started by resume reports its start as onResume. pause
 * acts only after start, and resume only after pause.
 */
package com.baidu.bdtask.component.buoy.timer

import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel
import com.baidu.bdtask.component.timer.StatusListener
import com.baidu.bdtask.component.timer.TaskCountDownTimer
import com.baidu.bdtask.model.info.TaskInfo

open class TimerBuoyViewModel(taskInfo: TaskInfo) : TaskBuoyViewModel(taskInfo), ITimer {

    companion object {
        // 自定义的计时器开始状态行为
        const val START = 0b1
        const val RESUME = 0b10
        const val PAUSE = 0b100
        const val STOP = 0b1000

        const val TIMER_INTERVAL = 200L
    }

    /**
     * Starts as STOP. Bits combine: pausing after start gives 0b101, and resuming then gives
     * 0b111.
     */
    private var status = 0b1000

    var timerStatusListener: StatusListener? = null

    private var timer: TaskCountDownTimer? = null

    private val total: Long = taskInfo.taskRule.stay

    private fun hasStarted() = (status.and(START) == START)

    private fun hasPaused() = (status.and(PAUSE) == PAUSE)

    private fun hasResumed() = (status.and(RESUME) == RESUME)

    private fun getTotalTime(): Long {
        val findTaskStateByActionId =
            BDPTask.findTaskStateByActionId(taskInfo.actionId)
        val process = findTaskStateByActionId?.taskStatus?.process
        // Example: stay 10000 ms with 4000 recorded leaves 6000 ms. A missing state counts as 0
        // recorded, and any overshoot clamps to 0.
        val totalTimerInterval = total - (process?.stayDurTimeMs ?: 0L)
        return if (totalTimerInterval < 0) 0 else totalTimerInterval
    }


    private fun timerStart() {
        // The previous timer is released before it is replaced, so the old instance is not left
        // running.
        timer?.release()
        timer = TaskCountDownTimer(
            getTotalTime(), TIMER_INTERVAL, object : StatusListener {
                override fun onTick(millisUntilFinished: Long, tickInterval: Long) {

                    timerStatusListener?.onTick(millisUntilFinished, tickInterval)
                }

                override fun onFinish() {
                    timerStatusListener?.onFinish()
                }

                override fun onStart() {

                    // Resume restarts through a fresh timer, so that timer's start is reported as
                    // a resume.
                    if (hasResumed()) {
                        timerStatusListener?.onResume()
                    } else {
                        timerStatusListener?.onStart()
                    }

                }

                override fun onPause() {
                    timerStatusListener?.onPause()
                }

                override fun onResume() {
                    timerStatusListener?.onResume()
                }

                override fun onCancel() {
                    timerStatusListener?.onCancel()
                }
            }
        )
        timer?.start()
    }

    override fun start() {
        status = START
        timerStart()
    }

    override fun pause() {
        if (hasStarted()) {
            status = status.or(PAUSE)
            timer?.pause()
        }
    }

    override fun resume() {
        if (hasPaused()) {
            status = status.or(RESUME)
            // Resuming builds a new timer rather than continuing the paused one, taking the
            // remaining time from the recorded duration.
            timerStart()
        }
    }

    override fun stop() {
        // STOP replaces all bits, so pause and resume are ignored until the next start.
        status = STOP
        timer?.cancel()
    }
}
