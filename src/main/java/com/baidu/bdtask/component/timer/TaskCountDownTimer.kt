package com.baidu.bdtask.component.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 在主线程上按interval毫秒tick的倒计时，总时长为total毫秒；可暂停、取消，release后不再回调
 */
class TaskCountDownTimer(
    private val total: Long,
    private val interval: Long,
    private var listener: StatusListener?
) {
    private val handler = Handler(Looper.getMainLooper())

    private var remaining = total

    private var lastTickTime = 0L

    private var running = false

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running) {
                return
            }
            val now = SystemClock.elapsedRealtime()
            val elapsed = (now - lastTickTime).coerceAtMost(remaining)
            lastTickTime = now
            remaining -= elapsed
            listener?.onTick(remaining, elapsed)
            if (remaining <= 0L) {
                running = false
                listener?.onFinish()
            } else {
                handler.postDelayed(this, interval.coerceAtMost(remaining))
            }
        }
    }

    fun start() {
        if (running) {
            return
        }
        listener?.onStart()
        if (remaining <= 0L) {
            listener?.onFinish()
            return
        }
        running = true
        lastTickTime = SystemClock.elapsedRealtime()
        handler.postDelayed(tickRunnable, interval.coerceAtMost(remaining))
    }

    fun pause() {
        if (!running) {
            return
        }
        remaining -= (SystemClock.elapsedRealtime() - lastTickTime).coerceAtMost(remaining)
        running = false
        handler.removeCallbacks(tickRunnable)
        listener?.onPause()
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tickRunnable)
        listener?.onCancel()
    }

    fun release() {
        running = false
        handler.removeCallbacks(tickRunnable)
        listener = null
    }
}
