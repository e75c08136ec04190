package com.baidu.bdtask

/**
 * Runs every action waiting in the action queue.
 */
internal object BDPTaskInstanceDrain : Runnable {

    override fun run() {
        // Polls until empty, so actions queued while draining also run.
        while (!BDPTask.actionQueue.isEmpty()) {
            BDPTask.actionQueue.poll()?.invoke()
        }
    }
}
