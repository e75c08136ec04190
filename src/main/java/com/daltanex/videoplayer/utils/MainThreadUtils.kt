/*
 * Runs work on the main thread through one shared Handler bound to the main looper, and cancels it
 * one callback at a time or all at once. A single remembered runnable lets each sequential delayed
 * post cancel the one before it. Idle callbacks go straight onto the main looper's message queue.
 */
package com.daltanex.videoplayer.utils

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue

object MainThreadUtils {

    private fun setLastRunnable(runnable: Runnable) {
        lastRunnable = runnable
    }

    fun isMainThread(): Boolean {
        // Also false on a thread that has no looper, because myLooper() is then null.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    fun post(runnable: Runnable) {
        mainThreadHandler.post(runnable)
    }

    fun postDelayed(runnable: Runnable) {
        // Uses a fixed delay of 1000 ms.
        mainThreadHandler.postDelayed(runnable, 1000)
    }

    // When sequential, the previously remembered runnable is cancelled before posting
    @JvmOverloads
    fun postDelayed(runnable: Runnable, delay: Long, sequential: Boolean = false) {
        if (lastRunnable != null && sequential) {
            mainThreadHandler.removeCallbacks(lastRunnable)
            destroyLastRunnable()
        }
        mainThreadHandler.postDelayed(runnable, delay)
        if (sequential) {
            // Only sequential posts are remembered, so a later sequential call never cancels a
            // non-sequential post.
            setLastRunnable(runnable)
        }
    }

    fun runMessageQueueEmpty(handler: MessageQueue.IdleHandler) {
        try {
            // Reads the main looper's private queue to register the idle handler
            val field = Looper::class.java.getDeclaredField("mQueue")
            field.isAccessible = true
            val mQueue = field.get(Looper.getMainLooper()) as MessageQueue
            mQueue.addIdleHandler(handler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeCallbacksAndMessages() {
        // The null token clears every pending callback and message on this shared handler,
        // including ones posted by other callers, but it leaves lastRunnable set.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    fun removeCallbacks(runnable: Runnable?) {
        if (runnable != null) {
            mainThreadHandler.removeCallbacks(runnable)
        }
    }

    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private var lastRunnable: Runnable? = null

    fun destroyLastRunnable() {
        lastRunnable = null
    }
}
