package com.baidu.bdtask.framework.utils

import android.util.Log

/**
 * 任务SDK的调试日志
 */
object DebugTrace {
    private const val TAG = "BDPTask"

    fun debug(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    /**
     * 日志内容由lambda生成，只在输出时才拼装
     */
    fun debug(msg: () -> String) {
        Log.d(TAG, msg())
    }
}
