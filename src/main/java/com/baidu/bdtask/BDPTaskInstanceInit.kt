package com.baidu.bdtask

import android.os.SystemClock

import com.baidu.bdtask.framework.utils.DebugTrace
import com.baidu.bdtask.service.cache.TaskStateManager

/**
 * Creates the BDPTask instance, restores the cached task state and then runs the actions queued meanwhile.
 */
internal object BDPTaskInstanceInit : Runnable {

    override fun run() {
        val startTime = SystemClock.elapsedRealtime()
        // The instance is created before restoring state, because restoring calls into it.
        BDPTask.instance = BDPTask()

        val cachedDataFromFile = TaskStateManager.getInstance().loadTaskState()
        BDPTask.instance.taskStateRestore(cachedDataFromFile)

        // Set the loaded flag before waking waiters and draining the queue, so later calls run
        // directly.
        BDPTask.asyncLoaded = true
        BDPTask.asyncLockNotify()

        BDPTask.offerActionQueue()

        val costTime = SystemClock.elapsedRealtime() - startTime
        DebugTrace.debug("async init cost:${costTime}ms")
    }
}
